// Stand-in for com.github.chrisbanes:PhotoView's PhotoViewAttacher (JitPack only, not reachable
// here): fits the picture into its PhotoView, then zooms it between the minimum and maximum scale
// (pinch, double tap, or setScale) and moves it with a drag.
package com.github.chrisbanes.photoview;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

public class PhotoViewAttacher {

    private static final float DEFAULT_MIN_SCALE = 1.0f;
    private static final float DEFAULT_MAX_SCALE = 3.0f;

    private final PhotoView view;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private int zoomDuration = 200;
    /**
     * Minimum and maximum are fixed at 1 and 3 with no setters, unlike PhotoView, which lets both
     * be set and also keeps a medium scale.
     */
    private final float minScale = DEFAULT_MIN_SCALE;
    private final float maxScale = DEFAULT_MAX_SCALE;

    PhotoViewAttacher(PhotoView view) {
        this.view = view;
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(minScale, Math.min(maxScale, getScale() * detector.getScaleFactor()));
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Drags move the picture with no bounds and no fling, unlike PhotoView, which
                // keeps its edges against the view and flings on release.
                suppMatrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles between minimum and maximum, unlike PhotoView, which steps through
                // minimum, medium and maximum.
                float target = getScale() < maxScale ? maxScale : minScale;
                setScale(target, e.getX(), e.getY(), true);
                return true;
            }
        });
    }

    public void setZoomInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setZoomTransitionDuration(int milliseconds) {
        zoomDuration = milliseconds < 0 ? 200 : milliseconds;
    }

    public float getMinimumScale() {
        return minScale;
    }

    public float getMaximumScale() {
        return maxScale;
    }

    /** The zoom over the fitted picture: 1 when it just fits the view. */
    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        // An out-of-range scale is clamped, unlike PhotoView, which throws
        // IllegalArgumentException.
        float target = Math.max(minScale, Math.min(maxScale, scale));
        if (!animate || zoomDuration == 0) {
            zoomTo(target, focalX, focalY);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(getScale(), target);
        animator.setDuration(zoomDuration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> zoomTo((float) a.getAnimatedValue(), focalX, focalY));
        animator.start();
    }

    private void zoomTo(float scale, float focalX, float focalY) {
        float factor = scale / getScale();
        suppMatrix.postScale(factor, factor, focalX, focalY);
        apply();
    }

    boolean onTouch(MotionEvent event) {
        if (view.getDrawable() == null) {
            return false;
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        handled = gestureDetector.onTouchEvent(event) || handled;
        return handled;
    }

    /** Fits a new picture (or a new view size) centred into the view and drops the zoom. */
    void update() {
        Drawable drawable = view.getDrawable();
        baseMatrix.reset();
        suppMatrix.reset();
        int viewWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int viewHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF target = new RectF(0, 0, viewWidth, viewHeight);
            baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        view.applyMatrix(drawMatrix);
    }
}
