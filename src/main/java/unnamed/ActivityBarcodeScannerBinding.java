/*
 * Binds activity_barcode_scanner. inflate creates the tree, and bind finds the scanner, close and
 * skip views in that order through the helper required. The constructor then stores them with the
 * FrameLayout root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBindings;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Typed references to the views of activity_barcode_scanner: the camera scanner view, skip and close.
 */
public final class ActivityBarcodeScannerBinding {

    /**
     * bind casts the passed view to FrameLayout, so a root of another class throws
     * ClassCastException.
     */
    private final FrameLayout rootView;

    public final ZXingScannerView scanner;

    public final ImageView closeButton;

    public final Button skipButton;

    private ActivityBarcodeScannerBinding(FrameLayout rootView, ZXingScannerView scanner, ImageView closeButton, Button skipButton) {
        this.rootView = rootView;
        this.scanner = scanner;
        this.closeButton = closeButton;
        this.skipButton = skipButton;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityBarcodeScannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so the parent only provides layout parameters. attachToParent
     * true calls addView on the parent and therefore needs it non-null.
     */
    public static ActivityBarcodeScannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_barcode_scanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static ActivityBarcodeScannerBinding bind(View view) {
        // The checks run in the order scanner, close_button, skip_button, so when several views
        // are absent the exception names the earliest.
        ZXingScannerView scanner = required(view, R.id.scanner);
        ImageView closeButton = required(view, R.id.close_button);
        Button skipButton = required(view, R.id.skip_button);
        return new ActivityBarcodeScannerBinding((FrameLayout) view, scanner, closeButton, skipButton);
    }

    /**
     * T is inferred from the caller's assignment target. A view whose class does not match fails
     * with ClassCastException at that assignment rather than here, because the generic cast is
     * erased.
     */
    private static <T extends View> T required(View view, int id) {
        T found = ViewBindings.findChildViewById(view, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return found;
    }
}
