/*
 * Applies a view's transform to a Matrix, mapping between the view's local and global coordinates,
 * by calling the platform View methods directly. It stops trying once the runtime reports that
 * those methods are missing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

import androidx.transition.ViewUtilsBase;

class ViewTransformHelper extends ViewUtilsBase {

    /**
     * Static, so after the first NoSuchMethodError every instance skips the call and leaves the
     * matrix unchanged.
     */
    private static boolean transformToGlobalSupported = true;
    private static boolean transformToLocalSupported = true;

    @SuppressLint("NewApi")
    @Override
    public void transformMatrixToGlobal(View view, Matrix matrix) {
        if (transformToGlobalSupported) {
            try {
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError e) {
                transformToGlobalSupported = false;
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void transformMatrixToLocal(View view, Matrix matrix) {
        if (transformToLocalSupported) {
            try {
                view.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError e) {
                transformToLocalSupported = false;
            }
        }
    }

}
