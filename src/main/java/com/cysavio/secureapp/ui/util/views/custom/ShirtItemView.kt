/*
 * Draws a square rounded tile centred in the view: an optional outer frame, a solid fill, a
 * diagonal white highlight fading to transparent, and an optional tiled shirt image clipped to the
 * rounded corners. Styling is read from XML attributes once, in the constructor; after that only
 * frame visibility and the shirt image can change, and each change triggers a redraw. onDraw
 * reuses the bounds and clip path fields from frame to frame.
 */
package com.cysavio.secureapp.ui.util.views.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import kotlin.math.min
import androidx.appcompat.content.res.AppCompatResources
import unnamed.ShirtItemStyleable
import unnamed.TiledDrawable

class ShirtItemView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * Shared by the fill and highlight passes, so onDraw resets its color and shader before each
     * one.
     */
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    @Px
    private var cornerRadius = 0f

    @Px
    private var frameWidth = 0f

    @ColorInt
    private var fillColor = 0

    private var shirtDrawable: Drawable? = null

    private var frameVisible = false

    init {
        loadAttributes(attrs, 0)
    }

    private val bounds = RectF()

    private val clipPath = Path()

    /**
     * Missing attributes fall back to transparent colors, zero sizes and no frame, and a shirt id
     * of 0 leaves no image. Every value must be read before the typed array is recycled.
     */
    private fun loadAttributes(attrs: AttributeSet, defStyle: Int) {
        val attributes = context.obtainStyledAttributes(attrs, ShirtItemStyleable.ShirtItemView, defStyle, 0)

        fillColor = attributes.getColor(ShirtItemStyleable.ShirtItemView_sivFillColor, 0x00000000)
        cornerRadius = attributes.getDimension(ShirtItemStyleable.ShirtItemView_sivCornerRadius, 0f)

        val shirtRes = attributes.getResourceId(ShirtItemStyleable.ShirtItemView_sivShirt, 0)
        val shirt = if(shirtRes != 0) AppCompatResources.getDrawable(context, shirtRes) else null
        // TiledDrawable with REPEAT makes the image repeat across the square rather than stretch.
        shirtDrawable = shirt?.let { TiledDrawable(it, Shader.TileMode.REPEAT) }

        val frameColor = attributes.getColor(ShirtItemStyleable.ShirtItemView_sivFrameColor, 0x00000000)
        frameWidth = attributes.getDimension(ShirtItemStyleable.ShirtItemView_sivFrameWidth, 0f)
        frameVisible = attributes.getBoolean(ShirtItemStyleable.ShirtItemView_sivFrameVisible, false)

        attributes.recycle()

        fillPaint.style = Paint.Style.FILL
        // The frame is a filled shape, not a stroke; the fill drawn over it leaves only an outer
        // band frameWidth wide.
        framePaint.style = Paint.Style.FILL
        framePaint.color = frameColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if(width == 0 || height == 0) return

        // The tile is the largest square that fits, centred on the longer axis: for a 200x100
        // view, size is 100, horLeft 50 and verTop 0, so bounds run from 50,0 to 150,100.
        val size = min(width, height).toFloat()

        val horLeft = (width - size) / 2
        val verTop = (height - size) / 2

        bounds.set(horLeft, verTop, horLeft + size, verTop + size)

        if(frameVisible) {
            // Growing the rectangle outward puts the frame outside the square; the inset back
            // restores bounds for the fill, highlight and clip.
            bounds.inset(-frameWidth, -frameWidth)
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, framePaint)
            bounds.inset(frameWidth, frameWidth)
        }

        fillPaint.color = fillColor
        fillPaint.shader = null
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint)

        // With a shader set, the gradient supplies the colors and the white paint only contributes
        // full alpha.
        fillPaint.color = Color.WHITE
        fillPaint.shader = createHighlightShader(bounds)
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint)

        // Draw shirt image
        shirtDrawable?.let { drawable ->
            clipPath.reset()
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)

            canvas.save()
            canvas.clipPath(clipPath)

            drawable.setBounds(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt())
            drawable.draw(canvas)

            canvas.restore()
        }
    }

    /**
     * @param visible Whether or not an external frame of the view should be drawn
     */
    fun setIsFrameVisible(visible: Boolean) {
        if(frameVisible == visible) return

        frameVisible = visible
        invalidate()
    }

    /**
     * A resId of 0 removes the image; unlike setIsFrameVisible, this always redraws, even for the
     * same resource.
     */
    fun setShirt(@DrawableRes resId: Int) {
        val shirt = if(resId != 0) AppCompatResources.getDrawable(context, resId) else null
        shirtDrawable = shirt?.let { TiledDrawable(it, Shader.TileMode.REPEAT) }
        invalidate()
    }

    /**
     * Built from the current bounds so the fade runs corner to corner, from half-transparent white
     * at top left to clear at bottom right.
     */
    private fun createHighlightShader(bounds: RectF): Shader {
        return LinearGradient(
            bounds.left, bounds.top,
            bounds.right, bounds.bottom,
            0x80FFFFFF.toInt(), 0x00FFFFFF,
            Shader.TileMode.CLAMP
        )
    }
}
