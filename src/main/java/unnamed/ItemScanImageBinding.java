package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Typed references to the views of one scanned page (layout item_scan_image). Instances come only
 * from bind, which requires every view to be present.
 */
public final class ItemScanImageBinding {

    private final FrameLayout rootView;

    public final ImageView btnDelete;

    public final ContourImageView ivScannedImage;

    private ItemScanImageBinding(FrameLayout rootView, ImageView btnDelete, ContourImageView ivScannedImage) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.ivScannedImage = ivScannedImage;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static ItemScanImageBinding bind(View view) {
        int id;
        id = R.id.btnDelete;
        ImageView btnDelete = ViewBindings.findChildViewById(view, id);
        if (btnDelete != null) {
            id = R.id.ivScannedImage;
            ContourImageView ivScannedImage = ViewBindings.findChildViewById(view, id);
            if (ivScannedImage != null) {
                return new ItemScanImageBinding((FrameLayout) view, btnDelete, ivScannedImage);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
