package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of view_scroll_shadow, the thin shadow shown under a toolbar while a list is scrolled.
 */
public final class ViewScrollShadowBinding {

    private final FrameLayout rootView;

    public final View scrollShadow;

    private ViewScrollShadowBinding(FrameLayout rootView, View scrollShadow) {
        this.rootView = rootView;
        this.scrollShadow = scrollShadow;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ViewScrollShadowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_scroll_shadow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewScrollShadowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Looks up every view by id; the first missing one fails with its resource name. */
    public static ViewScrollShadowBinding bind(View view) {
        int id;
        id = R.id.scrollShadow;
        View scrollShadow = ViewBindings.findChildViewById(view, id);
        if (scrollShadow == null) {
            throw missing(view, id);
        }
        return new ViewScrollShadowBinding((FrameLayout) view, scrollShadow);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
