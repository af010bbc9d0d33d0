package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of the toolbar shadow included under a screen's toolbar (layout layout_app_bar_shadow).
 */
public final class LayoutAppBarShadowBinding {

    private final FrameLayout rootView;

    public final View shadow;

    private LayoutAppBarShadowBinding(FrameLayout rootView, View shadow) {
        this.rootView = rootView;
        this.shadow = shadow;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutAppBarShadowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutAppBarShadowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_app_bar_shadow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static LayoutAppBarShadowBinding bind(@NonNull View view) {
        int id;
        id = R.id.shadow;
        View shadow = ViewBindings.findChildViewById(view, id);
        if (shadow != null) {
            return new LayoutAppBarShadowBinding((FrameLayout) view, shadow);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
