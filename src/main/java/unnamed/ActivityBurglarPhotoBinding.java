/*
 * Keeps the inflated activity_burglar_photo tree and its two image views. Both inflate overloads
 * end in bind, which constructs the object only once photo and btnClose are both found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of the full-screen intruder photo (layout activity_burglar_photo).
 */
public final class ActivityBurglarPhotoBinding {

    /**
     * Reached through getRoot. bind casts the view to FrameLayout, so a different root class
     * throws ClassCastException.
     */
    private final FrameLayout rootView;

    public final ImageView photo;

    public final ImageView btnClose;

    private ActivityBurglarPhotoBinding(FrameLayout rootView, ImageView photo, ImageView btnClose) {
        this.rootView = rootView;
        this.photo = photo;
        this.btnClose = btnClose;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityBurglarPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBurglarPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only shapes the root's layout parameters. Attaching happens through
        // addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_burglar_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static ActivityBurglarPhotoBinding bind(@NonNull View view) {
        // Holds the id of the latest lookup, so the error after a failed check names that view.
        // With photo missing, btnClose is never looked up and the message names photo.
        int id;
        id = R.id.photo;
        ImageView photo = ViewBindings.findChildViewById(view, id);
        if (photo != null) {
            id = R.id.btnClose;
            ImageView btnClose = ViewBindings.findChildViewById(view, id);
            if (btnClose != null) {
                return new ActivityBurglarPhotoBinding((FrameLayout) view, photo, btnClose);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
