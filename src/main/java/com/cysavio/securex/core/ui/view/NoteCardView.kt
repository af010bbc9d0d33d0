/*
 * Renders a note card: a rounded background with a diagonal highlight and an optional tiled shirt
 * image, then, inside an inner padding, the first line of text, the wrapped remainder in a second
 * paint, and a time string right-aligned below. onMeasure builds all three StaticLayouts from the
 * measured width and sums their heights, and onDraw only draws those cached layouts. New text or
 * time is therefore not shown until a measure pass runs. For that reason the text and time setters
 * request layout, while the color and image setters only invalidate.
 */
package com.cysavio.securex.core.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.Px
import kotlin.math.min
import androidx.appcompat.content.res.AppCompatResources
import unnamed.StaticLayoutFactory
import unnamed.TiledDrawable

class NoteCardView(context: Context) : View(context) {

    private val primaryTextPaint = TextPaint()
    private val secondaryTextPaint = TextPaint()
    private val timePaint = TextPaint()
    /**
     * Built in onMeasure and read in onDraw. Each is null when its string is null or empty;
     * overflowLayout is also null when the text fits on one line.
     */
    private var textLayout: StaticLayout? = null
    private var overflowLayout: StaticLayout? = null
    private var timeLayout: StaticLayout? = null

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)

    @ColorInt
    private var backgroundColor = 0

    @Px
    private var cornerRadius = 0f

    @Px
    private var padding = 0f

    @Px
    private var overflowSpacing = 0f

    @Px
    private var timeSpacing = 0f

    private val bounds = RectF()

    private val clipPath = Path()

    private var text: String? = null
    private var time: String? = null
    private var maxLines: Int = 0

    private var shirtDrawable: Drawable? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if(width == 0 || height == 0) return

        // The card fills the view minus its standard Android padding; the padding field applies
        // only to the content inside it.
        bounds.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (width - paddingRight).toFloat(),
            (height - paddingBottom).toFloat()
        )

        backgroundPaint.color = backgroundColor
        backgroundPaint.shader = null
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint)

        backgroundPaint.color = Color.WHITE
        backgroundPaint.shader = createHighlightShader(bounds)
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint)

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

        // The canvas origin moves to the inner content corner, and each later translate advances
        // it past what was just drawn, so the time lands below the text.
        bounds.inset(padding, padding)
        canvas.save()
        canvas.translate(bounds.left, bounds.top)

        // Draw text
        textLayout?.let {
            it.draw(canvas)
            canvas.translate(0f, it.height.toFloat())

            overflowLayout?.let { o ->
                canvas.translate(0f, overflowSpacing)
                o.draw(canvas)
                canvas.translate(0f, o.height.toFloat())
            }
        }

        // Draw time
        timeLayout?.let {
            // Shifting right by the inner width minus the line width right-aligns the time, and
            // timeSpacing adds the gap above it.
            canvas.translate(bounds.width() - it.getLineWidth(0), timeSpacing)
            it.draw(canvas)
        }

        canvas.restore()
    }

    /**
     * Width is always the spec size, whatever its mode; only the height is derived from the
     * content.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Calculate usable width
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val widthWithoutPadding = w - paddingLeft - paddingRight
        // The usable text width. For a 300 px view with 16 px of view padding on each side and a
        // padding of 12, uw is 300 - 32 - 24 = 244.
        val uw = (widthWithoutPadding - padding * 2).toInt()

        // Calculate total height for wrapped layout
        var totalHeight = (paddingTop + paddingBottom) + padding * 2

        // Text layout
        val currentText = text
        if(currentText != null && currentText.isNotEmpty()){
            val layout = StaticLayoutFactory.instance.createLayout(currentText, primaryTextPaint, uw, 1, null)

            // Process text for overflow
            var firstLineText = currentText
            var secondLineText: String? = null
            // getLineEnd(0) is the offset just past the first line. If "Buy milk and eggs" breaks
            // after "Buy milk ", that prefix stays primary, and "and eggs" becomes overflow text
            // in the secondary paint, ending in an ellipsis after maxLines lines.
            if(layout.lineCount > 1) {
                firstLineText = currentText.substring(0, layout.getLineEnd(0))
                if(firstLineText != currentText)
                    secondLineText = currentText.substring(firstLineText.length)
            }

            // Lay out only the first line when the text wraps
            textLayout = if(secondLineText == null)  layout else {
                StaticLayoutFactory.instance.createLayout(firstLineText, primaryTextPaint, uw, 1, null)
            }
            totalHeight += textLayout!!.height

            overflowLayout = if(secondLineText != null) {
                StaticLayoutFactory.instance.createLayout(secondLineText, secondaryTextPaint, uw, maxLines, TextUtils.TruncateAt.END)
            } else null
            // Height accumulates in order: the card and inner padding, the first line, then the
            // spacing plus overflow, then below the spacing plus time.
            if(overflowLayout != null)
                totalHeight += overflowSpacing + overflowLayout!!.height

        } else {
            textLayout = null
            overflowLayout = null
        }

        // Time layout
        val currentTime = time
        timeLayout = if(currentTime != null && currentTime.isNotEmpty()){
            val layout = StaticLayoutFactory.instance.createLayout(currentTime, timePaint, uw, 1, TextUtils.TruncateAt.END)

            totalHeight += timeSpacing + layout.height

            layout
        } else null

        // EXACTLY uses the given height, AT_MOST caps the content height at the limit, and
        // UNSPECIFIED takes it as is. For example, 56 px of content under AT_MOST 40 gives 40.
        val h = when(MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.AT_MOST -> min(MeasureSpec.getSize(heightMeasureSpec), totalHeight.toInt())
            MeasureSpec.UNSPECIFIED -> totalHeight.toInt()
            else -> MeasureSpec.getSize(heightMeasureSpec)
        }

        setMeasuredDimension(w, h)
    }

    @Keep
    fun setNcvBgColor(@ColorInt value: Int) {
        if(backgroundColor == value) return

        backgroundColor = value
        invalidate()
    }

    @Keep
    fun setNcvShirt(@DrawableRes resId: Int) {
        val shirt = if(resId != 0) AppCompatResources.getDrawable(context, resId) else null
        shirtDrawable = shirt?.let { TiledDrawable(it, Shader.TileMode.REPEAT) }
        invalidate()
    }

    @Keep
    fun setNcvText(text: String?) {
        if(this.text == text) return

        this.text = text
        // The layouts are rebuilt only in onMeasure, so without requestLayout the old text and
        // height would stay.
        requestLayout()
        invalidate()
    }

    @Keep
    fun setNcvTextColor(@ColorInt value: Int) {
        // Only the secondary paint is compared because this setter always sets all three together.
        // Color does not change size, so no relayout is needed.
        if(secondaryTextPaint.color == value) return

        primaryTextPaint.color = value
        secondaryTextPaint.color = value
        timePaint.color = value
        invalidate()
    }

    @Keep
    fun setNcvTime(time: String?) {
        if(this.time == time) return

        this.time = time
        requestLayout()
        invalidate()
    }

    /**
     * A corner-to-corner fade from faint white to clear, rebuilt from the current bounds on every
     * draw.
     */
    private fun createHighlightShader(bounds: RectF): Shader {
        return LinearGradient(
            bounds.left, bounds.top,
            bounds.right, bounds.bottom,
            0x4cFFFFFF, 0x00FFFFFF,
            Shader.TileMode.CLAMP
        )
    }
}
