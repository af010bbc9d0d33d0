/*
 * Draws a layered background behind a FrameLayout's children and can animate a change of color.
 * onDraw paints a fill color, an optional drawable and a diagonal gradient. animateFillColor grows
 * a circle of the new color from the top-left corner over the old fill, driving width, height and
 * radius through a ValueAnimator. When that animator ends, the new color becomes the base fill.
 * The width and height fields are written both by the animation and by onMeasure, and they also
 * size the overlay drawable.
 */
package com.cysavio.secureapp.ui.util.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import unnamed.ColorRes;

public class BackgroundFrameLayout extends FrameLayout {

    /**
     * The fill and gradient paint uses SRC_ATOP, while circlePaint has no transfer mode, so the
     * growing circle covers whatever lies below it.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private Drawable overlay;
    private ValueAnimator animator;
    private int fillColor;
    private float radius;
    /**
     * Hold the measured size after onMeasure and the animated values during an animation; the
     * overlay bounds follow them.
     */
    private int width, height;
    private Shader gradient;

    public BackgroundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackgroundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        // this is setting transparent pixels on top of background image
        // and not to change the hole background
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        circlePaint.setStyle(Paint.Style.FILL);
    }

    private Shader getGradient(){
        return new LinearGradient(
                0,
                0,
                getWidth(),
                getHeight(),
                ContextCompat.getColor(getContext(), ColorRes.gradientStart),
                ContextCompat.getColor(getContext(), ColorRes.gradientEnd),
                Shader.TileMode.MIRROR
        );
    }

    public void animateFillColor(int color) {
        // With no base color yet (0), the target is committed at once so the layer under the
        // circle already has it.
        if (fillColor == 0) {
            setFillColor(color, 0);
        }
        if (animator != null) {
            // cancel also runs the previous animator's end listener, so an interrupted change
            // still commits its own target as the base fill before the new circle starts.
            animator.cancel();
        }

        circlePaint.setColor(color);
        circlePaint.setShader(null);

        // Both values sweep edge to edge in 300 ms. For example, with a width of 1080, width goes
        // from 0 to 1080.
        animator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofInt("width", 0, getWidth()),
                PropertyValuesHolder.ofInt("height", 0, getHeight())
        );
        animator.setDuration(300);
        animator.addUpdateListener(this::updateSizeFromAnimator);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Once the animator stops, onDraw skips the circle, so the base fill must already
                // hold the new color for the view to keep showing it.
                fillColor = color;
            }
        });

        // The circle grows slowly at first and fastest near the end.
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    private void updateSizeFromAnimator(ValueAnimator animator) {
        width = (int) animator.getAnimatedValue("width");
        height = (int) animator.getAnimatedValue("height");
        // The radius is the diagonal of the animated rectangle and the circle is centered on (0,
        // 0), so at the final values it reaches the far corner. For example, 1080 by 1920 gives
        // about 2203 pixels.
        radius = (float) Math.sqrt(width * width + height * height);
        invalidate();
    }

    private boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    /**
     * Sets the base color directly without animation; the second argument is not read.
     */
    public void setFillColor(int fillColor, int verticalOffsetSp) {
        this.fillColor = fillColor;
        postInvalidate();
    }

    public void setOverlay(Drawable overlay) {
        this.overlay = overlay;
        postInvalidate();
    }

    /** Same as setFillColor, for rows that use this layout as their card. */
    public void setCardColor(int fillColor, int verticalOffsetSp) {
        setFillColor(fillColor, verticalOffsetSp);
    }

    /** Same as setOverlay, for rows that use this layout as their card. */
    public void setCardBackground(Drawable overlay) {
        setOverlay(overlay);
    }

    /** Same as setFillColor, for note cards. */
    public void setColor(int fillColor, int verticalOffsetSp) {
        setFillColor(fillColor, verticalOffsetSp);
    }

    /** Same as setOverlay, for note cards. */
    public void setIcon(Drawable overlay) {
        setOverlay(overlay);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(fillColor);
        // first clear any previous shader
        paint.setShader(null);
        canvas.drawPaint(paint);

        // the new color grows as a circle while the animation runs
        if (isAnimating()) {
            // Drawn after the base fill and before the overlay and gradient, so those still land
            // on top of it.
            canvas.drawCircle(0, 0, radius, circlePaint);
        }

        if (overlay != null) {
            canvas.save();
            // Uses the size fields rather than getWidth(), so the overlay grows along with the
            // circle during an animation.
            overlay.setBounds(0, 0, width, height);
            overlay.draw(canvas);
            canvas.restore();
        }
        if (gradient != null) {
            // Here the gradient is drawn last, over the overlay. White keeps the paint opaque, so
            // the shader's own colors decide the result.
            paint.setColor(Color.WHITE);
            paint.setShader(getGradient());
            canvas.drawPaint(paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // onDraw only checks this for null and builds a fresh gradient on each frame.
        gradient = getGradient();
        // Resets the size fields on any measure pass, including one that happens during an
        // animation.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }
}
