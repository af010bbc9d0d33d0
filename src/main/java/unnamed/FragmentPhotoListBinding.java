/*
 * Builds a binding that holds the photo list's root FrameLayout and nine child views as typed
 * fields. Both inflate overloads create the tree detached and end in bind, which checks the views
 * one at a time in field order and stops at the first missing one. Every failure goes through
 * missing, which only builds the exception, so each call site reads as a throw and the compiler
 * sees that branch end.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of fragment_photo_list: the files vault grid with its folder header, sort row and empty state.
 */
public final class FragmentPhotoListBinding {

    /**
     * Private and exposed only through getRoot; bind fixes its type by casting the passed view to
     * FrameLayout.
     */
    private final FrameLayout rootView;

    public final ImageView ivBackArrow;

    public final TextView tvFolderTitle;

    public final TextView tvItemCount;

    public final TextView tvOrder;

    public final RecyclerView recyclerView;

    public final TextView emptyTitle;

    public final TextView emptyStateView;

    public final Button btnBottom;

    public final ProgressBar loadingIndicator;

    private FragmentPhotoListBinding(FrameLayout rootView, ImageView ivBackArrow, TextView tvFolderTitle, TextView tvItemCount, TextView tvOrder, RecyclerView recyclerView, TextView emptyTitle, TextView emptyStateView, Button btnBottom, ProgressBar loadingIndicator) {
        this.rootView = rootView;
        this.ivBackArrow = ivBackArrow;
        this.tvFolderTitle = tvFolderTitle;
        this.tvItemCount = tvItemCount;
        this.tvOrder = tvOrder;
        this.recyclerView = recyclerView;
        this.emptyTitle = emptyTitle;
        this.emptyStateView = emptyStateView;
        this.btnBottom = btnBottom;
        this.loadingIndicator = loadingIndicator;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * A true attachToParent needs a non-null parent, since addView is called on it; passing the
     * parent with attach false still lets the inflater build layout params for it.
     */
    public static FragmentPhotoListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_photo_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With a null parent the inflater has no parent to build layout params from, so the root's
     * layout_ attributes from the XML are not turned into params and the caller must place the
     * root itself.
     */
    public static FragmentPhotoListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Looks up every view by id; the first missing one fails with its resource name. */
    public static FragmentPhotoListBinding bind(View view) {
        // Reassigned before each lookup, so the id passed to missing is always the one that just
        // came back null.
        int id;
        id = R.id.ivBackArrow;
        // The cast runs before the null check: casting null is allowed, while a found view of
        // another class fails here with ClassCastException instead of reaching missing.
        ImageView ivBackArrow = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivBackArrow == null) {
            throw missing(view, id);
        }
        id = R.id.tvFolderTitle;
        TextView tvFolderTitle = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvFolderTitle == null) {
            throw missing(view, id);
        }
        id = R.id.tvItemCount;
        TextView tvItemCount = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvItemCount == null) {
            throw missing(view, id);
        }
        id = R.id.tvOrder;
        TextView tvOrder = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvOrder == null) {
            throw missing(view, id);
        }
        id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            throw missing(view, id);
        }
        id = R.id.emptyTitle;
        TextView emptyTitle = (TextView) ViewBindings.findChildViewById(view, id);
        if (emptyTitle == null) {
            throw missing(view, id);
        }
        id = R.id.emptyStateView;
        TextView emptyStateView = (TextView) ViewBindings.findChildViewById(view, id);
        if (emptyStateView == null) {
            throw missing(view, id);
        }
        id = R.id.btnBottom;
        Button btnBottom = (Button) ViewBindings.findChildViewById(view, id);
        if (btnBottom == null) {
            throw missing(view, id);
        }
        id = R.id.loadingIndicator;
        ProgressBar loadingIndicator = (ProgressBar) ViewBindings.findChildViewById(view, id);
        if (loadingIndicator == null) {
            throw missing(view, id);
        }
        // Reached only when all nine lookups found a view; a root that is not a FrameLayout fails
        // on this cast.
        return new FragmentPhotoListBinding((FrameLayout) view, ivBackArrow, tvFolderTitle, tvItemCount, tvOrder, recyclerView, emptyTitle, emptyStateView, btnBottom, loadingIndicator);
    }

    /**
     * Returns rather than throws, so callers write throw missing(view, id) and each branch visibly
     * ends. The message appends the id's resource name as getResourceName gives it.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
