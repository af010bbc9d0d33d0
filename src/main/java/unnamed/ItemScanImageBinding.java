package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of one scanned page of the review pager (layout item_scan_image). Instances come only from bind, which
 * requires every view to be present.
 */
public final class ItemScanImageBinding {

    private final FrameLayout rootView;

    public final ScanCornersImageView ivScannedImage;

    public final View btnDelete;

    private ItemScanImageBinding(FrameLayout rootView, ScanCornersImageView ivScannedImage, View btnDelete) {
        this.rootView = rootView;
        this.ivScannedImage = ivScannedImage;
        this.btnDelete = btnDelete;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemScanImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemScanImageBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_scan_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static ItemScanImageBinding bind(View view) {
        ScanCornersImageView ivScannedImage = ViewBindings.findChildViewById(view, R.id.ivScannedImage);
        if (ivScannedImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivScannedImage)));
        }
        View btnDelete = ViewBindings.findChildViewById(view, R.id.btnDelete);
        if (btnDelete == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btnDelete)));
        }
        return new ItemScanImageBinding((FrameLayout) view, ivScannedImage, btnDelete);
    }
}
