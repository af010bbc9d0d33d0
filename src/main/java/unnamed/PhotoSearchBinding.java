package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of the vault search screen (layout activity_photo_search): the
 * searchable toolbar, the files list and one header and list per other section. Instances come
 * only from bind, which requires every view to be present.
 */
public final class PhotoSearchBinding {

    private final LinearLayout rootView;

    public final ToolbarSearchBinding toolbarLayout;

    public final View contentLayout;

    public final RecyclerView recyclerView;

    public final View passwordsHeader;

    public final RecyclerView passwordsList;

    public final View cardsHeader;

    public final RecyclerView cardsList;

    public final View discountCardsHeader;

    public final RecyclerView discountCardsList;

    public final View notesHeader;

    public final RecyclerView notesList;

    private PhotoSearchBinding(LinearLayout rootView, ToolbarSearchBinding toolbarLayout, View contentLayout, RecyclerView recyclerView, View passwordsHeader, RecyclerView passwordsList, View cardsHeader, RecyclerView cardsList, View discountCardsHeader, RecyclerView discountCardsList, View notesHeader, RecyclerView notesList) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.passwordsHeader = passwordsHeader;
        this.passwordsList = passwordsList;
        this.cardsHeader = cardsHeader;
        this.cardsList = cardsList;
        this.discountCardsHeader = discountCardsHeader;
        this.discountCardsList = discountCardsList;
        this.notesHeader = notesHeader;
        this.notesList = notesList;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PhotoSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PhotoSearchBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_photo_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static PhotoSearchBinding bind(View view) {
        int[] ids = {R.id.toolbarLayout, R.id.contentLayout, R.id.recyclerView, R.id.passwordsHeader, R.id.passwordsList,
                R.id.cardsHeader, R.id.cardsList, R.id.discountCardsHeader, R.id.discountCardsList, R.id.notesHeader, R.id.notesList};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new PhotoSearchBinding((LinearLayout) view, ToolbarSearchBinding.bind(views[0]), views[1],
                (RecyclerView) views[2], views[3], (RecyclerView) views[4], views[5], (RecyclerView) views[6],
                views[7], (RecyclerView) views[8], views[9], (RecyclerView) views[10]);
    }
}
