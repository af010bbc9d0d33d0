/*
 * Holds typed references to the card-list layout's views, built once by bind() from an inflated or
 * existing root. inflate() inflates fragment_card_list, attaches it when asked, then calls bind(),
 * which looks up each required child by id in a fixed order and throws on the first one absent.
 * The included scroll-shadow layout is bound through its own binding class, and the root is
 * exposed as a FrameLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of fragment_card_list: the bank-card list and its global-search sections.
 */
public final class FragmentCardListBinding {

    /**
     * The same view that was passed to bind(), cast to FrameLayout; it is reached through
     * getRoot().
     */
    private final FrameLayout rootView;

    public final RecyclerView cardsRecyclerView;

    public final TextView passwordsTitleView;

    public final RecyclerView passwordsRecyclerView;

    public final TextView notesTitleView;

    public final RecyclerView notesRecyclerView;

    public final LinearLayout discountSectionView;

    public final TextView discountTitleView;

    public final RecyclerView discountRecyclerView;

    public final RecyclerView filesRecyclerView;

    public final TextView emptyMessageView;

    public final Button emptyListAddButton;

    public final Button addCardButton;

    public final Button addButton;

    public final ProgressBar loadingView;

    /**
     * A nested binding over the included layout's root rather than a plain View, so that layout's
     * children are reached through it.
     */
    public final ViewScrollShadowBinding includedLayout;

    /**
     * Private, so instances come only from bind(), after every view lookup has succeeded.
     */
    private FragmentCardListBinding(FrameLayout rootView, RecyclerView cardsRecyclerView, TextView passwordsTitleView, RecyclerView passwordsRecyclerView, TextView notesTitleView, RecyclerView notesRecyclerView, LinearLayout discountSectionView, TextView discountTitleView, RecyclerView discountRecyclerView, RecyclerView filesRecyclerView, TextView emptyMessageView, Button emptyListAddButton, Button addCardButton, Button addButton, ProgressBar loadingView, ViewScrollShadowBinding includedLayout) {
        this.rootView = rootView;
        this.cardsRecyclerView = cardsRecyclerView;
        this.passwordsTitleView = passwordsTitleView;
        this.passwordsRecyclerView = passwordsRecyclerView;
        this.notesTitleView = notesTitleView;
        this.notesRecyclerView = notesRecyclerView;
        this.discountSectionView = discountSectionView;
        this.discountTitleView = discountTitleView;
        this.discountRecyclerView = discountRecyclerView;
        this.filesRecyclerView = filesRecyclerView;
        this.emptyMessageView = emptyMessageView;
        this.emptyListAddButton = emptyListAddButton;
        this.addCardButton = addCardButton;
        this.addButton = addButton;
        this.loadingView = loadingView;
        this.includedLayout = includedLayout;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentCardListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still uses parent to build the root's layout params,
        // and it returns the inflated root rather than the parent, so bind() always receives the
        // layout's own root.
        View root = inflater.inflate(R.layout.fragment_card_list, parent, false);
        // Attaching calls parent.addView, so a caller passing true must also pass a non-null
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCardListBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    /** Looks up every view by id; the first missing one fails with its resource name. */
    public static FragmentCardListBinding bind(View view) {
        // One id variable is reused for every lookup so that the shared missing() call reports
        // whichever id failed; the order below decides which view is named when several are
        // absent.
        int id;
        id = R.id.cardsRecyclerView;
        // Each cast assumes the view with this id has the declared type; a different widget type
        // fails with ClassCastException instead of the missing-view error.
        RecyclerView cardsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (cardsRecyclerView == null) {
            throw missing(view, id);
        }
        id = R.id.passwordsTitleView;
        TextView passwordsTitleView = (TextView) ViewBindings.findChildViewById(view, id);
        if (passwordsTitleView == null) {
            throw missing(view, id);
        }
        id = R.id.passwordsRecyclerView;
        RecyclerView passwordsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (passwordsRecyclerView == null) {
            throw missing(view, id);
        }
        id = R.id.notesTitleView;
        TextView notesTitleView = (TextView) ViewBindings.findChildViewById(view, id);
        if (notesTitleView == null) {
            throw missing(view, id);
        }
        id = R.id.notesRecyclerView;
        RecyclerView notesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (notesRecyclerView == null) {
            throw missing(view, id);
        }
        id = R.id.discountSectionView;
        LinearLayout discountSectionView = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (discountSectionView == null) {
            throw missing(view, id);
        }
        id = R.id.discountTitleView;
        TextView discountTitleView = (TextView) ViewBindings.findChildViewById(view, id);
        if (discountTitleView == null) {
            throw missing(view, id);
        }
        id = R.id.discountRecyclerView;
        RecyclerView discountRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (discountRecyclerView == null) {
            throw missing(view, id);
        }
        id = R.id.filesRecyclerView;
        RecyclerView filesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (filesRecyclerView == null) {
            throw missing(view, id);
        }
        id = R.id.emptyMessageView;
        TextView emptyMessageView = (TextView) ViewBindings.findChildViewById(view, id);
        if (emptyMessageView == null) {
            throw missing(view, id);
        }
        id = R.id.emptyListAddButton;
        Button emptyListAddButton = (Button) ViewBindings.findChildViewById(view, id);
        if (emptyListAddButton == null) {
            throw missing(view, id);
        }
        id = R.id.addCardButton;
        Button addCardButton = (Button) ViewBindings.findChildViewById(view, id);
        if (addCardButton == null) {
            throw missing(view, id);
        }
        id = R.id.addButton;
        Button addButton = (Button) ViewBindings.findChildViewById(view, id);
        if (addButton == null) {
            throw missing(view, id);
        }
        id = R.id.loadingView;
        ProgressBar loadingView = (ProgressBar) ViewBindings.findChildViewById(view, id);
        if (loadingView == null) {
            throw missing(view, id);
        }
        id = R.id.includedLayout;
        // Looked up as a plain View because the included layout decides its type;
        // ViewScrollShadowBinding.bind then binds that layout's own children.
        View includedLayoutView = ViewBindings.findChildViewById(view, id);
        if (includedLayoutView == null) {
            throw missing(view, id);
        }
        ViewScrollShadowBinding includedLayout = ViewScrollShadowBinding.bind(includedLayoutView);
        // The cast requires the root of fragment_card_list to be a FrameLayout; any other root
        // fails here, after all the lookups have succeeded.
        return new FragmentCardListBinding((FrameLayout) view, cardsRecyclerView, passwordsTitleView, passwordsRecyclerView, notesTitleView, notesRecyclerView, discountSectionView, discountTitleView, discountRecyclerView, filesRecyclerView, emptyMessageView, emptyListAddButton, addCardButton, addButton, loadingView, includedLayout);
    }

    /**
     * Returns the exception for the caller to throw, so every check stays a single throw
     * statement. The message carries the full resource name, the package name followed by
     * :id/loadingView when that view is absent.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
