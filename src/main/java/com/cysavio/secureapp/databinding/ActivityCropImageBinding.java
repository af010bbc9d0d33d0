/*
 * Gives the crop screen typed access to its views. Both inflate methods build activity_crop_image
 * and pass its root to bind, which finds the toolbar, the cropper and six buttons among the root's
 * children and keeps them in final fields. The root itself is cast to LinearLayout and returned by
 * getRoot. A layout missing any of these ids, or with another root class, fails as soon as bind
 * runs, not later when a field is used.
 */
package com.cysavio.secureapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.cysavio.secureapp.R;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Typed references to the views of activity_crop_image: the toolbar, the cropper and its buttons.
 */
public final class ActivityCropImageBinding {

    private final LinearLayout rootView;

    public final Toolbar toolbar;

    public final CropImageView cropImageView;

    public final ImageView btnRotateLeft;

    public final ImageView btnRotateRight;

    public final ImageView btnUndo;

    public final ImageView btnRestore;

    public final Button btnCancel;

    public final Button btnSave;

    private ActivityCropImageBinding(LinearLayout rootView, Toolbar toolbar, CropImageView cropImageView, ImageView btnRotateLeft, ImageView btnRotateRight, ImageView btnUndo, ImageView btnRestore, Button btnCancel, Button btnSave) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.cropImageView = cropImageView;
        this.btnRotateLeft = btnRotateLeft;
        this.btnRotateRight = btnRotateRight;
        this.btnUndo = btnUndo;
        this.btnRestore = btnRestore;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCropImageBinding inflate(LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes have no container to apply to and are
        // ignored.
        return inflate(inflater, null, false);
    }

    public static ActivityCropImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached, so the parent only supplies layout params. It is
        // added by hand only when asked, which leaves the returned root equal to the inflated
        // layout.
        View root = inflater.inflate(R.layout.activity_crop_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static ActivityCropImageBinding bind(View view) {
        Toolbar toolbar = required(view, R.id.toolbar);
        CropImageView cropImageView = required(view, R.id.crop_image_view);
        ImageView btnRotateLeft = required(view, R.id.btn_rotate_left);
        ImageView btnRotateRight = required(view, R.id.btn_rotate_right);
        ImageView btnUndo = required(view, R.id.btn_undo);
        ImageView btnRestore = required(view, R.id.btn_restore);
        Button btnCancel = required(view, R.id.btn_cancel);
        Button btnSave = required(view, R.id.btn_save);
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        return new ActivityCropImageBinding((LinearLayout) view, toolbar, cropImageView, btnRotateLeft, btnRotateRight, btnUndo, btnRestore, btnCancel, btnSave);
    }

    /**
     * T is inferred from the caller's variable, so a view of the wrong class fails with
     * ClassCastException at that assignment.
     */
    private static <T extends View> T required(View view, int id) {
        // Searches the children of view, not view itself.
        T found = ViewBindings.findChildViewById(view, id);
        if (found == null) {
            // The message names the resource, e.g. "Missing required view with ID:
            // com.cysavio.secureapp:id/btn_save".
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return found;
    }
}
