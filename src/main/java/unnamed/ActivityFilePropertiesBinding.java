/*
 * Binds the file properties layout, whose root is itself a CoordinatorLayout, to typed fields.
 * inflate builds the tree and passes its root to bind, which fails fast on the first missing
 * child.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of the file properties screen (layout activity_file_properties). Instances come only from bind, which
 * requires every view to be present.
 */
public final class ActivityFilePropertiesBinding {

    private final CoordinatorLayout rootView;

    /**
     * Not looked up: bind stores the root view here too, so coordinator and getRoot return the
     * same object.
     */
    public final CoordinatorLayout coordinator;

    public final Toolbar toolbar;

    public final RecyclerView rvProperties;

    private ActivityFilePropertiesBinding(CoordinatorLayout rootView, CoordinatorLayout coordinator, Toolbar toolbar, RecyclerView rvProperties) {
        this.rootView = rootView;
        this.coordinator = coordinator;
        this.toolbar = toolbar;
        this.rvProperties = rvProperties;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityFilePropertiesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFilePropertiesBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False lets parent supply layout params without attaching. The manual addView below keeps
        // root as the layout's own root, and it requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_file_properties, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static ActivityFilePropertiesBinding bind(View view) {
        // Lookups run in field order, so when both views are absent the error names toolbar.
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbar)));
        }
        RecyclerView rvProperties = ViewBindings.findChildViewById(view, R.id.rvProperties);
        if (rvProperties == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rvProperties)));
        }
        // Both casts assume the root is a CoordinatorLayout and throw ClassCastException
        // otherwise.
        return new ActivityFilePropertiesBinding((CoordinatorLayout) view, (CoordinatorLayout) view, toolbar, rvProperties);
    }
}
