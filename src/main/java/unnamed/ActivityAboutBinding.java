/*
 * Holds the inflated activity_about tree and its three named children as fields. An instance is
 * made only in bind, after all three lookups succeed. Both inflate overloads inflate the layout
 * and then pass its root to bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of the about screen (layout activity_about).
 */
public final class ActivityAboutBinding {

    /**
     * Exposed through getRoot. bind casts the given view to LinearLayout, so another root class
     * throws ClassCastException.
     */
    private final LinearLayout rootView;

    public final Toolbar toolbar;

    public final TextView tvAppName;

    public final TextView tvVersion;

    private ActivityAboutBinding(LinearLayout rootView, Toolbar toolbar, TextView tvAppName, TextView tvVersion) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvAppName = tvAppName;
        this.tvVersion = tvVersion;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the parent only supplies layout parameters. The optional
        // addView does the attaching, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static ActivityAboutBinding bind(@NonNull View view) {
        // Updated before each lookup so the thrown message names the first missing id. If
        // tvAppName is found but tvVersion is not, the message gives tvVersion's resource name.
        int id;
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.tvAppName;
            TextView tvAppName = ViewBindings.findChildViewById(view, id);
            if (tvAppName != null) {
                id = R.id.tvVersion;
                TextView tvVersion = ViewBindings.findChildViewById(view, id);
                if (tvVersion != null) {
                    return new ActivityAboutBinding((LinearLayout) view, toolbar, tvAppName, tvVersion);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
