package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Typed references to the views of the scanned pages review screen (layout activity_scanned_images). Instances come only from bind, which
 * requires every view to be present.
 */
public final class ActivityScannedImagesBinding {

    private final FrameLayout rootView;

    public final ViewPager2 viewPager;

    public final View btnClose;

    private ActivityScannedImagesBinding(FrameLayout rootView, ViewPager2 viewPager, View btnClose) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.btnClose = btnClose;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityScannedImagesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityScannedImagesBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_scanned_images, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static ActivityScannedImagesBinding bind(View view) {
        ViewPager2 viewPager = ViewBindings.findChildViewById(view, R.id.viewPager);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.viewPager)));
        }
        View btnClose = ViewBindings.findChildViewById(view, R.id.btnClose);
        if (btnClose == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btnClose)));
        }
        return new ActivityScannedImagesBinding((FrameLayout) view, viewPager, btnClose);
    }
}
