/*
 * Resolves the move-to-folder layout's views into typed fields. inflate creates the tree from
 * activity_move_file without attaching it, adds it to the parent when asked, and hands it to bind.
 * bind looks up six child ids one after another and throws on the first one absent. The root view
 * is stored twice: once privately for getRoot and once as the public container field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Typed references to the views of the move-to-folder screen (layout activity_move_file). Instances come only from bind, which
 * requires every view to be present.
 */
public final class MoveFileBinding {

    /**
     * The same object as container, returned by getRoot.
     */
    private final CoordinatorLayout rootView;

    /**
     * Taken from the root view itself rather than from a child lookup, so it is present whenever
     * the root is.
     */
    public final CoordinatorLayout container;

    public final Toolbar toolbar;

    public final RecyclerView recyclerView;

    public final View emptyView;

    public final View progressView;

    public final TextView emptyListHint;

    public final FloatingActionButton fabAddElement;

    private MoveFileBinding(CoordinatorLayout rootView, CoordinatorLayout container, Toolbar toolbar, RecyclerView recyclerView, View emptyView, View progressView, TextView emptyListHint, FloatingActionButton fabAddElement) {
        this.rootView = rootView;
        this.container = container;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.progressView = progressView;
        this.emptyListHint = emptyListHint;
        this.fabAddElement = fabAddElement;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static MoveFileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. A non-null parent is still passed to
     * inflate so the root gets layout params from it.
     */
    public static MoveFileBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the layout's own root, which bind needs; attaching is done
        // by hand below.
        View root = inflater.inflate(R.layout.activity_move_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static MoveFileBinding bind(View view) {
        // The lookups run in a fixed order, so when several views are missing, only the first in
        // this order is reported.
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            // getResourceName gives the id's full resource name, so the message names the missing
            // view.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbar)));
        }
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recyclerView)));
        }
        View emptyView = ViewBindings.findChildViewById(view, R.id.emptyView);
        if (emptyView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.emptyView)));
        }
        View progressView = ViewBindings.findChildViewById(view, R.id.progressView);
        if (progressView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.progressView)));
        }
        TextView emptyListHint = ViewBindings.findChildViewById(view, R.id.emptyListHint);
        if (emptyListHint == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.emptyListHint)));
        }
        FloatingActionButton fabAddElement = ViewBindings.findChildViewById(view, R.id.fabAddElement);
        if (fabAddElement == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.fabAddElement)));
        }
        // Both casts throw a ClassCastException unless the layout's root is a CoordinatorLayout.
        return new MoveFileBinding((CoordinatorLayout) view, (CoordinatorLayout) view, toolbar, recyclerView, emptyView, progressView, emptyListHint, fabAddElement);
    }
}
