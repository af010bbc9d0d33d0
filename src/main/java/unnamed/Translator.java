/*
 * Appends a line to (x, 0) on the given ShapePath; isRunning always returns false.
 */
package unnamed;

import com.google.android.material.shape.ShapePath;

public class Translator {
    boolean isRunning() {
        return false;
    }

    public void translate(float x, float y, float k, ShapePath canvas) {
        canvas.lineTo(x, 0.0f);
    }
}
