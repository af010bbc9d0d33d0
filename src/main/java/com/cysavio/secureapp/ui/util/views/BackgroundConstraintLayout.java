/*
 * Paints layered fills behind a ConstraintLayout's content. onDraw draws a solid fill color, then
 * a diagonal gradient between two theme colors, then an optional drawable stretched over the view.
 * The fill paint uses SRC_ATOP, so each layer lands only on pixels already drawn by super.onDraw
 * and keeps their transparency. setFillColor and setOverlay store a value and request a redraw,
 * and onMeasure turns the gradient layer on.
 */
package com.cysavio.secureapp.ui.util.views;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import unnamed.ColorRes;

public class BackgroundConstraintLayout extends ConstraintLayout {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private Drawable overlay;
    private int fillColor;
    /**
     * Only checked for null in onDraw; the gradient actually drawn is rebuilt there from the
     * current size.
     */
    private Shader gradient;

    public BackgroundConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackgroundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        // this is setting transparent pixels on top of background image
        // and not to change the hole background
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    /**
     * Runs along the diagonal from top-left to bottom-right, and every point inside the view
     * projects onto that segment, so MIRROR tiling only shows beyond the bounds. For example, at
     * 1080 by 1920 the corner (1080, 0) sits about 24% of the way along.
     */
    private Shader getGradient() {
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

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The base layer is drawn even while fillColor is still 0; under SRC_ATOP a fully
        // transparent source leaves the pixels below unchanged.
        paint.setColor(fillColor);
        // first clear any previous shader
        paint.setShader(null);
        canvas.drawPaint(paint);

        if (gradient != null) {
            paint.setColor(Color.WHITE);
            paint.setShader(getGradient());
            canvas.drawPaint(paint);
        }

        if (overlay != null) {
            canvas.save();
            overlay.setBounds(0, 0, getWidth(), getHeight());
            overlay.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs on every measure pass, so after the first measure the gradient layer stays on.
        gradient = getGradient();
    }

    public void setOverlay(Drawable overlay) {
        this.overlay = overlay;
        postInvalidate();
    }

    /**
     * Only the color is stored, and the second argument is not read. postInvalidate may be called
     * from any thread.
     */
    public void setFillColor(int fillColor, int verticalOffsetSp) {
        this.fillColor = fillColor;
        postInvalidate();
    }

}
