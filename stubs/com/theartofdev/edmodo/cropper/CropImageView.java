// Stand-in for com.theartofdev.edmodo.cropper's CropImageView (Android-Image-Cropper, not served
// here): the calls the app makes. It shows the image read from a content or file URI, keeps a crop
// rectangle in the image's pixels (the whole image) and a rotation in steps of 90 degrees, and
// getCroppedImage cuts that rectangle out of the rotated bitmap.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends ImageView {

    private Bitmap source;
    private Bitmap rotated;
    private int rotation;
    private Rect cropRect;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads the image behind the URI; an unreadable URI leaves the view empty.
     */
    public void setImageUriAsync(Uri uri) {
        try (InputStream input = getContext().getContentResolver().openInputStream(uri)) {
            setImageBitmap(input == null ? null : BitmapFactory.decodeStream(input));
        } catch (IOException | SecurityException e) {
            setImageBitmap(null);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        rotation = 0;
        applyRotation();
    }

    /**
     * Turns the image by a multiple of 90 degrees (negative turns left); the crop goes back to the
     * whole image.
     */
    public void rotateImage(int degrees) {
        rotation = ((rotation + degrees) % 360 + 360) % 360;
        applyRotation();
    }

    /**
     * The crop back to the whole (rotated) image.
     */
    public void resetCropRect() {
        cropRect = rotated == null ? null : new Rect(0, 0, rotated.getWidth(), rotated.getHeight());
    }

    /**
     * The crop rectangle of the rotated image as a new bitmap, or null without an image.
     */
    public Bitmap getCroppedImage() {
        if (rotated == null) {
            return null;
        }
        return Bitmap.createBitmap(rotated, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
    }

    private void applyRotation() {
        if (source == null) {
            rotated = null;
        } else if (rotation == 0) {
            rotated = source;
        } else {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        }
        super.setImageBitmap(rotated);
        resetCropRect();
    }
}
