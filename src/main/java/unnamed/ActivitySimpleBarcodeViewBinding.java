/*
 * Binds the activity_simple_barcode_view tree to a FrameLayout root and two ImageViews. inflate
 * creates the tree and passes its root to bind. bind fetches each child through required and
 * builds the instance only when both exist.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of activity_simple_barcode_view: the full-screen barcode image and its close button.
 */
public final class ActivitySimpleBarcodeViewBinding {

    private final FrameLayout rootView;

    public final ImageView image;

    public final ImageView btnClose;

    private ActivitySimpleBarcodeViewBinding(FrameLayout rootView, ImageView image, ImageView btnClose) {
        this.rootView = rootView;
        this.image = image;
        this.btnClose = btnClose;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySimpleBarcodeViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySimpleBarcodeViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation; the parent, when given, only shapes the
        // root's layout params, and must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.activity_simple_barcode_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static ActivitySimpleBarcodeViewBinding bind(View view) {
        ImageView image = required(view, R.id.image);
        ImageView btnClose = required(view, R.id.btn_close);
        return new ActivitySimpleBarcodeViewBinding((FrameLayout) view, image, btnClose);
    }

    /**
     * Generic over the expected view type, so the caller's variable decides T. A found view of
     * another class fails with ClassCastException at the caller's assignment; an absent one throws
     * NullPointerException with the id's resource name.
     */
    private static <T extends View> T required(View view, int id) {
        T found = ViewBindings.findChildViewById(view, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return found;
    }
}
