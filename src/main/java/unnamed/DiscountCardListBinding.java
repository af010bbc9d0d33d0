/*
 * Binds the views of the fragment_discount_card_list layout to typed fields once, when the binding
 * is created. inflate() builds the layout and passes its root to bind(). bind() finds each
 * required view by id in a fixed order and stops with a NullPointerException naming the first view
 * that is absent. The bottom bar is an included layout and gets its own LayoutBottomBarBinding.
 * Callers keep the binding and reach the views through its final fields and getRoot().
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of fragment_discount_card_list: the discount-card grid with its sort row and global-search sections.
 */
public final class DiscountCardListBinding {

    /**
     * Private, so the root is reached only through getRoot(); it is the view passed to bind(),
     * cast to FrameLayout.
     */
    private final FrameLayout rootView;

    public final TextView tvOrder;

    public final RecyclerView recyclerViewDiscountCards;

    public final TextView passwordsHeader;

    public final RecyclerView recyclerViewPasswords;

    public final TextView cardsHeader;

    public final RecyclerView recyclerViewCards;

    public final TextView notesHeader;

    public final RecyclerView recyclerViewNotes;

    public final TextView filesHeader;

    public final RecyclerView recyclerViewFiles;

    /**
     * layoutEmpty, emptyListView and emptySearchView are three separate containers, each looked up
     * by its own id.
     */
    public final LinearLayout layoutEmpty;

    public final LinearLayout emptyListView;

    public final LinearLayout emptySearchView;

    public final TextView tvEmptyMessage;

    public final Button btnAdd;

    /**
     * Nested binding for the included bottom-bar layout, built in bind() from the view with id
     * bottomBar.
     */
    public final LayoutBottomBarBinding bottomBar;

    /**
     * Private, so instances come only from bind(), and every field is non-null once construction
     * returns.
     */
    private DiscountCardListBinding(FrameLayout rootView, TextView tvOrder, RecyclerView recyclerViewDiscountCards, TextView passwordsHeader, RecyclerView recyclerViewPasswords, TextView cardsHeader, RecyclerView recyclerViewCards, TextView notesHeader, RecyclerView recyclerViewNotes, TextView filesHeader, RecyclerView recyclerViewFiles, LinearLayout layoutEmpty, LinearLayout emptyListView, LinearLayout emptySearchView, TextView tvEmptyMessage, Button btnAdd, LayoutBottomBarBinding bottomBar) {
        this.rootView = rootView;
        this.tvOrder = tvOrder;
        this.recyclerViewDiscountCards = recyclerViewDiscountCards;
        this.passwordsHeader = passwordsHeader;
        this.recyclerViewPasswords = recyclerViewPasswords;
        this.cardsHeader = cardsHeader;
        this.recyclerViewCards = recyclerViewCards;
        this.notesHeader = notesHeader;
        this.recyclerViewNotes = recyclerViewNotes;
        this.filesHeader = filesHeader;
        this.recyclerViewFiles = recyclerViewFiles;
        this.layoutEmpty = layoutEmpty;
        this.emptyListView = emptyListView;
        this.emptySearchView = emptySearchView;
        this.tvEmptyMessage = tvEmptyMessage;
        this.btnAdd = btnAdd;
        this.bottomBar = bottomBar;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated with attachToParent false and added by hand afterwards. That way the
     * inflater returns the layout's own root rather than the parent, and bind() receives that
     * root. Passing true with a null parent fails at parent.addView.
     */
    public static DiscountCardListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_discount_card_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Inflates with no parent, so the root's layout parameters are not resolved against any
     * container and the view stays detached until the caller adds it.
     */
    public static DiscountCardListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Looks up every view by id; the first missing one fails with its resource name. */
    public static DiscountCardListBinding bind(View view) {
        // The current lookup's id is kept in one variable, so missing() reports exactly the id
        // whose lookup failed.
        int id;
        id = R.id.tvOrder;
        // findChildViewById searches the given view's descendants. A view with this id but another
        // type throws ClassCastException at the cast and never reaches the null check.
        TextView tvOrder = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvOrder == null) {
            throw missing(view, id);
        }
        id = R.id.recyclerViewDiscountCards;
        RecyclerView recyclerViewDiscountCards = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerViewDiscountCards == null) {
            throw missing(view, id);
        }
        id = R.id.passwordsHeader;
        TextView passwordsHeader = (TextView) ViewBindings.findChildViewById(view, id);
        if (passwordsHeader == null) {
            throw missing(view, id);
        }
        id = R.id.recyclerViewPasswords;
        RecyclerView recyclerViewPasswords = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerViewPasswords == null) {
            throw missing(view, id);
        }
        id = R.id.cardsHeader;
        TextView cardsHeader = (TextView) ViewBindings.findChildViewById(view, id);
        if (cardsHeader == null) {
            throw missing(view, id);
        }
        id = R.id.recyclerViewCards;
        RecyclerView recyclerViewCards = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerViewCards == null) {
            throw missing(view, id);
        }
        id = R.id.notesHeader;
        TextView notesHeader = (TextView) ViewBindings.findChildViewById(view, id);
        if (notesHeader == null) {
            throw missing(view, id);
        }
        id = R.id.recyclerViewNotes;
        RecyclerView recyclerViewNotes = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerViewNotes == null) {
            throw missing(view, id);
        }
        id = R.id.filesHeader;
        TextView filesHeader = (TextView) ViewBindings.findChildViewById(view, id);
        if (filesHeader == null) {
            throw missing(view, id);
        }
        id = R.id.recyclerViewFiles;
        RecyclerView recyclerViewFiles = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerViewFiles == null) {
            throw missing(view, id);
        }
        // layoutEmpty, emptyListView and emptySearchView are each required, so the layout must
        // declare all three even when only one is shown.
        id = R.id.layoutEmpty;
        LinearLayout layoutEmpty = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (layoutEmpty == null) {
            throw missing(view, id);
        }
        id = R.id.emptyListView;
        LinearLayout emptyListView = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (emptyListView == null) {
            throw missing(view, id);
        }
        id = R.id.emptySearchView;
        LinearLayout emptySearchView = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (emptySearchView == null) {
            throw missing(view, id);
        }
        id = R.id.tvEmptyMessage;
        TextView tvEmptyMessage = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvEmptyMessage == null) {
            throw missing(view, id);
        }
        id = R.id.btnAdd;
        Button btnAdd = (Button) ViewBindings.findChildViewById(view, id);
        if (btnAdd == null) {
            throw missing(view, id);
        }
        id = R.id.bottomBar;
        // Looked up as a plain View, because only LayoutBottomBarBinding.bind needs it, not a
        // specific view type.
        View bottomBarView = ViewBindings.findChildViewById(view, id);
        if (bottomBarView == null) {
            throw missing(view, id);
        }
        LayoutBottomBarBinding bottomBar = LayoutBottomBarBinding.bind(bottomBarView);
        // The root must itself be a FrameLayout, or this cast throws ClassCastException.
        return new DiscountCardListBinding((FrameLayout) view, tvOrder, recyclerViewDiscountCards, passwordsHeader, recyclerViewPasswords, cardsHeader, recyclerViewCards, notesHeader, recyclerViewNotes, filesHeader, recyclerViewFiles, layoutEmpty, emptyListView, emptySearchView, tvEmptyMessage, btnAdd, bottomBar);
    }

    private static NullPointerException missing(View view, int id) {
        // getResourceName turns the numeric id into its resource name, so a missing btnAdd is
        // reported by name rather than as a bare integer.
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
