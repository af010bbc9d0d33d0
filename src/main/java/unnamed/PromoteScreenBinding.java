/*
 * Holds typed references to the seven child views of the promote_screen layout plus its
 * FrameLayout root. inflate inflates the layout with no parent and hands the result to bind. bind
 * resolves each child by id in a fixed order and casts the results by position into the private
 * constructor, so a binding exists only when every view was found with the expected type.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Typed references to the views of the promote carousel (layout promote_screen,
 * PromoteScreenActivity). Instances come only from inflate or bind, which require every view.
 */
public final class PromoteScreenBinding {

    /**
     * Kept private and exposed through getRoot; bind casts the view it receives to FrameLayout, so
     * a root of any other type fails there with ClassCastException.
     */
    private final FrameLayout rootView;

    public final ImageView ivBackground;

    public final ImageView ivPromo1;

    public final ImageView ivPromo2;

    public final ImageView ivDeviceImage;

    public final TextView titleView;

    public final TextView subtitleView;

    public final Button btnContinue;

    private PromoteScreenBinding(FrameLayout rootView, ImageView ivBackground, ImageView ivPromo1, ImageView ivPromo2,
                                 ImageView ivDeviceImage, TextView titleView, TextView subtitleView, Button btnContinue) {
        this.rootView = rootView;
        this.ivBackground = ivBackground;
        this.ivPromo1 = ivPromo1;
        this.ivPromo2 = ivPromo2;
        this.ivDeviceImage = ivDeviceImage;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.btnContinue = btnContinue;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static PromoteScreenBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the inflated root detached, so whoever
        // receives getRoot must attach it themselves.
        return bind(inflater.inflate(R.layout.promote_screen, null, false));
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static PromoteScreenBinding bind(View view) {
        // The order of ids matters: the constructor call below reads views[0] to views[6] by
        // index, so index 4 must stay titleView and index 6 btnContinue. Adding a view means
        // extending this array and the cast list together.
        int[] ids = {R.id.ivBackground, R.id.ivPromo1, R.id.ivPromo2, R.id.ivDeviceImage, R.id.titleView,
                R.id.subtitleView, R.id.btnContinue};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // The loop stops at the first gap, so a layout missing both ivPromo1 and
                // btnContinue reports only ivPromo1, at index 1.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast must match the widget class in the layout; a mismatch throws
        // ClassCastException rather than the NullPointerException above.
        return new PromoteScreenBinding((FrameLayout) view, (ImageView) views[0], (ImageView) views[1],
                (ImageView) views[2], (ImageView) views[3], (TextView) views[4], (TextView) views[5], (Button) views[6]);
    }
}
