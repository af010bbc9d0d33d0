/*
 * Draws a card with a coloured header and a body that can expand to show a URL, login, password
 * and description, and turns touches on its parts into listener callbacks. onMeasure calls
 * measureContent to get the full body height and to build the description layout. onDraw then
 * paints the header and body and records the hit rectangles that onSingleTapUp and onLongPress
 * test. expand and collapse run a ValueAnimator whose frames go through applyProgress, which
 * resizes the view through its layout params, while state records whether an animation is still
 * running. The public setters store one value and request a new layout only when the body height
 * can change.
 */
package com.cysavio.securex.core.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

import androidx.annotation.Keep

import androidx.appcompat.content.res.AppCompatResources
import unnamed.GestureHelper
import unnamed.StaticLayoutFactory
import unnamed.TiledDrawable

public class PasswordCardView constructor(context: Context) : View(context),
    GestureDetector.OnGestureListener {

    companion object

    /**
     * Callbacks raised by the gesture handlers and by the end of an expand or collapse animation;
     * every call is skipped while no listener is set.
     */
    public interface CardListener {
        public fun onHeaderLongPress()
        public fun onTextLongPress(text: String, view: View, x: Int, y: Int)
        public fun onBodyTap()
        public fun onExpandedChanged(expanded: Boolean)
        public fun onIconTap()
        public fun onUrlTap(url: String)
    }

    /**
     * The two -ING states mean an animator is running toward the matching settled state; toggle
     * treats COLLAPSING like COLLAPSED and EXPANDING like EXPANDED.
     */
    enum class ExpandState {
        COLLAPSED,
        EXPANDED,
        COLLAPSING,
        EXPANDING
    }

    private var title: String? = null

    private var icon: Drawable? = null

    private var trailingIcon: Drawable? = null
    /**
     * When true, the trailing icon fades in with progress and answers taps only once the card is
     * fully EXPANDED.
     */
    private var trailingIconExpandedOnly = false

    private var urlLabel: String? = null
    private var url: String? = null

    private var loginLabel: String? = null
    private var login: String? = null

    private var passwordLabel: String? = null
    private var password: String? = null

    private var descriptionLabel: String? = null
    private var description: String? = null

    /**
     * Passed to the description StaticLayout, which ends the last allowed line with an ellipsis.
     */
    private var maxDescriptionLines = 3

    /**
     * Drawn in the body only when none of the four sections was drawn.
     */
    private var fallbackLabel: String? = null
    private var state: ExpandState
    private var animator: Animator? = null
    /**
     * Fraction of the body shown, from 0.0 when collapsed to 1.0 when expanded; a reversed
     * animation starts from its current value.
     */
    private var progress = 0.0f
    /**
     * Gates header taps in onSingleTapUp; while false, a header tap never toggles.
     */
    private var expandable = false
    private var listener: CardListener? = null
    private var headerBackground: Drawable? = null
    /**
     * Full body height in pixels, recomputed by measureContent on each onMeasure and scaled by
     * progress while animating.
     */
    private var expandedHeight = 0
    private var headerColor = 0
    private var bodyColor = 0
    private lateinit var gestureDetector: GestureHelper

    /**
     * Hit areas in view coordinates, filled by onDraw and read by the touch handlers; each is
     * reset to all zeros when its part is not drawn, and a zero rect contains no point.
     */
    private var headerRect: RectF
    private var bodyRect: RectF
    private var bounds: RectF
    private var iconRect: RectF
    private var urlRect: RectF
    private var loginRect: RectF
    private var passwordRect: RectF
    private var descriptionRect: RectF

    private var titlePaint: TextPaint
    private var labelPaint: TextPaint
    private var textPaint: TextPaint
    private var urlPaint: TextPaint
    private var fallbackPaint: TextPaint
    private var headerPaint: Paint
    private var backgroundPaint: Paint
    /**
     * Rounded outline of the card, rebuilt on each draw and used only to clip the header
     * background drawable.
     */
    private var clipPath: Path

    /**
     * All sizes are in dp scaled by density; at density 2.0 the header is 52 * 2 = 104 px tall.
     */
    private var cornerRadius: Float
    private var headerHeight: Float
    private var horizontalPadding: Float
    private var verticalPadding: Float
    private var sectionGap: Float = 0.0f
    private var textGap: Float = 0.0f

    /**
     * Built as a side effect of measureContent and only drawn by onDraw, so a new description
     * appears only after a measure pass; null when there is no description or no width left.
     */
    private var descriptionLayout: StaticLayout? = null

    init {
        bounds = RectF()
        headerRect = RectF()
        iconRect = RectF()
        bodyRect = RectF()
        urlRect = RectF()
        loginRect = RectF()
        passwordRect = RectF()
        descriptionRect = RectF()
        clipPath = Path()

        val density = resources.displayMetrics.density
        cornerRadius = 8.0f * density
        headerHeight = 52.0f * density
        horizontalPadding = 14.0f * density
        verticalPadding = 10.0f * density
        sectionGap = 12.0f * density
        textGap = 3.0f * density

        titlePaint = TextPaint().apply {
            isAntiAlias = true
            textSize = 17.0f * density
            color = Color.WHITE
            isFakeBoldText = true
            setShadowLayer(1.5f * density, 0.0f, 1.0f * density, 0x20000000)
        }

        labelPaint = TextPaint().apply {
            isAntiAlias = true
            textSize = 12.0f * density
            color = 0x99000000.toInt()
        }

        textPaint = TextPaint().apply {
            isAntiAlias = true
            textSize = 13.0f * density
            color = 0xFF1E293B.toInt()
        }

        urlPaint = TextPaint().apply {
            isAntiAlias = true
            textSize = 13.0f * density
            color = 0x99000000.toInt()
        }

        fallbackPaint = TextPaint().apply {
            isAntiAlias = true
            textSize = 13.0f * density
            color = 0xFF1E293B.toInt()
        }

        headerPaint = Paint().apply {
            isAntiAlias = true
        }

        backgroundPaint = Paint().apply {
            color = Color.WHITE
            isAntiAlias = true
            setShadowLayer(10.0f * density, 0.0f, 2.0f * density, 0x1F000000)
            // Paint has no setLayerType, so this resolves to the view's own method and switches
            // the whole view to software rendering for the shadow.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }

        // Defaults used until setPcvHeaderBgColor changes the header colour; bodyColor has no
        // setter in this class.
        headerColor = 0xFF1E293B.toInt()
        bodyColor = 0xFFFBFBFB.toInt()
        state = ExpandState.COLLAPSED
        // This view is passed as the gesture listener, so the OnGestureListener overrides below
        // receive the events.
        gestureDetector = GestureHelper(context, this)
    }

    /**
     * Called only by expand and collapse when they reverse a running animation.
     */
    private fun cancelAnimation() {
        // Without its listeners, the cancelled animator's end callback neither snaps progress to
        // its target nor reports a change, so the new animation starts where this one stopped.
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }

    /**
     * Does nothing when already collapsed or collapsing, and reverses an expansion from its
     * current progress. The duration scales with the distance left: from progress 0.6 it runs 250
     * * 0.6 = 150 ms, and a full collapse takes 250 ms.
     */
    private fun collapse() {
        when (state) {
            ExpandState.COLLAPSED,
            ExpandState.COLLAPSING -> return
            ExpandState.EXPANDING -> cancelAnimation()
            else -> Unit
        }
        // State changes before the animator starts, so a second tap during the run is treated as a
        // tap on a collapsing card.
        state = ExpandState.COLLAPSING
        val from = progress
        val to = 0.0f
        animateTo(from, to, (250.0f * from).toLong(), ExpandState.COLLAPSED)
    }

    /**
     * Runs a decelerating ValueAnimator from one progress to another. Each frame goes through
     * applyProgress; at the end it applies the exact target, sets the settled state and tells the
     * listener whether the card is now expanded.
     */
    private fun animateTo(
        from: Float,
        to: Float,
        duration: Long,
        endState: ExpandState
    ) {
        val animator = ValueAnimator.ofFloat(from, to).apply {
            interpolator = DecelerateInterpolator()
            this.duration = duration
            addUpdateListener { animation ->
                applyProgress(animation.animatedValue as Float)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    applyProgress(to)
                    state = endState
                    listener?.onExpandedChanged(state == ExpandState.EXPANDED)
                }
            })
        }
        // Kept so cancelAnimation can stop it when the direction reverses.
        this.animator = animator
        animator.start()
    }

    /**
     * Mirror of collapse: from progress 0.4 the run takes 250 * (1 - 0.4) = 150 ms.
     */
    private fun expand() {
        when (state) {
            ExpandState.EXPANDED,
            ExpandState.EXPANDING -> return
            ExpandState.COLLAPSING -> cancelAnimation()
            else -> Unit
        }
        state = ExpandState.EXPANDING
        val from = progress
        val to = 1.0f
        animateTo(from, to, (250.0f * (to - from)).toLong(), ExpandState.EXPANDED)
    }

    /**
     * Sums the height of each non-empty section plus the vertical padding; the result is the full
     * body height below the header, which becomes expandedHeight.
     */
    private fun measureContent(width: Int): Float {
        var totalHeight = 0.0f
        val labelLineHeight = labelPaint.descent() - labelPaint.ascent()
        val textLineHeight = textPaint.descent() - textPaint.ascent()
        val urlLineHeight = urlPaint.descent() - urlPaint.ascent()

        // The URL section is counted from its value alone; it uses the URL paint's line height for
        // the second line.
        if (!url.isNullOrEmpty()) {
            totalHeight += labelLineHeight + textGap + urlLineHeight
        }

        if (!login.isNullOrEmpty()) {
            // sectionGap is added only between sections, never before the first.
            if (totalHeight > 0.0f) totalHeight += sectionGap
            totalHeight += labelLineHeight + textGap + textLineHeight
        }

        if (!password.isNullOrEmpty()) {
            if (totalHeight > 0.0f) totalHeight += sectionGap
            totalHeight += labelLineHeight + textGap + textLineHeight
        }

        if (!description.isNullOrEmpty()) {
            if (totalHeight > 0.0f) totalHeight += sectionGap
            totalHeight += labelLineHeight

            // The description wraps in the card width less padding and, for each icon present, its
            // intrinsic width plus one horizontalPadding. For example, a 600 px width, padding 28
            // px per side and a 48 px leading icon leave 600 - 56 - 48 - 28 = 468 px.
            var availableWidth =
                width - paddingLeft - paddingRight - (horizontalPadding * 2.0f)

            if (icon != null) availableWidth -= icon!!.intrinsicWidth
            if (trailingIcon != null) availableWidth -= trailingIcon!!.intrinsicWidth
            if (icon != null) availableWidth -= horizontalPadding
            if (trailingIcon != null) availableWidth -= horizontalPadding

            // When no width remains, the layout is dropped and the description adds only its label
            // line.
            if (availableWidth > 0.0f) {
                descriptionLayout = StaticLayoutFactory.createLayout(
                    description!!,
                    textPaint,
                    availableWidth.toInt(),
                    maxDescriptionLines,
                    TextUtils.TruncateAt.END
                )
                totalHeight += textGap + descriptionLayout!!.height
            } else {
                descriptionLayout = null
            }
        } else {
            descriptionLayout = null
        }

        // With no section at all, the body keeps the height of one fallback line, so an expanded
        // card never has an empty body.
        if (totalHeight == 0.0f) {
            totalHeight = fallbackPaint.descent() - fallbackPaint.ascent()
        }

        return totalHeight + (verticalPadding * 2.0f)
    }

    /**
     * Returns the baseline that centres one line between two y values. With a span of 0 to 104,
     * ascent -30 and descent 8, the line is 38 tall, so the baseline is (104 - 38) / 2 + 30 = 63.
     */
    private fun centerTextVertically(startY: Float, endY: Float, paint: TextPaint): Float {
        return startY + ((endY - startY - (-paint.ascent() + paint.descent())) / 2.0f) - paint.ascent()
    }

    private fun requestLayoutAndInvalidate() {
        requestLayout()
        invalidate()
    }

    /**
     * A tap during an animation reverses it from its current progress.
     */
    private fun toggle() {
        if (state == ExpandState.COLLAPSED || state == ExpandState.COLLAPSING) {
            expand()
        } else {
            collapse()
        }
    }

    /**
     * Converts progress into a layout height. With no padding, a 104 px header, expandedHeight 200
     * and progress 0.5, the view becomes 104 + 100 = 204 px tall.
     */
    private fun applyProgress(newProgress: Float) {
        progress = newProgress
        val newHeight = if (progress < 1.0f) {
            (paddingTop + headerHeight + (progress * expandedHeight.toFloat()) + paddingBottom).toInt()
        } else {
            // At full progress the height returns to WRAP_CONTENT, so onMeasure sizes the card
            // from the EXPANDED state.
            ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // WRAP_CONTENT is negative, so it never equals the current height and always goes through
        // setLayoutParams; an unchanged height only redraws, which the trailing icon's
        // progress-based alpha still needs.
        if (height != newHeight) {
            layoutParams.height = newHeight
            setLayoutParams(layoutParams)
        } else {
            invalidate()
        }
    }

    /**
     * Paints the card, header and visible part of the body, and records every hit rectangle as a
     * side effect.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn before the view is laid out, so the hit rects keep their last values.
        if (width == 0 || height == 0) return

        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()

        bounds.set(left, top, right, bottom)
        // The shadowed rounded background is drawn first and spans the whole card; header and body
        // rects are painted over it.
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint)

        clipPath.reset()
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)

        // currentX and currentRight bound the text lane; the icons narrow it, and the body reuses
        // the narrowed lane, so body text lines up with the title.
        var currentX = left + horizontalPadding
        var currentRight = right - horizontalPadding

        if (headerHeight > 0.0f) {
            // The header is built from three layers: solid headerColor, a diagonal white gradient,
            // then the optional tiled background clipped to the rounded outline.
            headerPaint.color = headerColor
            headerPaint.shader = null
            bounds.set(left, top, right, top + headerHeight)
            canvas.drawRect(bounds, headerPaint)

            headerPaint.color = Color.WHITE
            headerPaint.shader = createHeaderGradient(bounds)
            canvas.drawRect(bounds, headerPaint)
            headerRect.set(bounds)

            if (headerBackground != null) {
                canvas.save()
                canvas.clipPath(clipPath)
                headerBackground!!.setBounds(
                    bounds.left.toInt(),
                    bounds.top.toInt(),
                    bounds.right.toInt(),
                    bounds.bottom.toInt()
                )
                headerBackground!!.draw(canvas)
                canvas.restore()
            }

            if (icon != null) {
                val iconTop = top + (headerHeight - icon!!.intrinsicHeight) / 2.0f
                icon!!.setBounds(
                    currentX.toInt(),
                    iconTop.toInt(),
                    (currentX + icon!!.intrinsicWidth).toInt(),
                    (iconTop + icon!!.intrinsicHeight).toInt()
                )
                // Both icons are tinted with the title colour, so setPcvTitleTextColor recolours
                // them too.
                icon!!.setColorFilter(titlePaint.color, PorterDuff.Mode.SRC_ATOP)
                icon!!.draw(canvas)
                currentX += icon!!.intrinsicWidth + horizontalPadding
            }

            if (trailingIcon != null) {
                val iconTop = top + (headerHeight - trailingIcon!!.intrinsicHeight) / 2.0f
                trailingIcon!!.setBounds(
                    (currentRight - trailingIcon!!.intrinsicWidth).toInt(),
                    iconTop.toInt(),
                    currentRight.toInt(),
                    (iconTop + trailingIcon!!.intrinsicHeight).toInt()
                )
                trailingIcon!!.setColorFilter(titlePaint.color, PorterDuff.Mode.SRC_ATOP)
                // In expanded-only mode the alpha follows progress: at progress 0.5 it is (0.5 *
                // 255).toInt() = 127.
                trailingIcon!!.alpha =
                    if (trailingIconExpandedOnly) (progress * 255.0f).toInt() else 255
                trailingIcon!!.draw(canvas)

                // The tap area is a square with the header's height as its side, centred on the
                // icon, so it is usually larger than the icon itself.
                val centerX =
                    currentRight - (trailingIcon!!.intrinsicWidth / 2.0f)
                val halfHeight = headerHeight / 2
                iconRect.set(
                    centerX - halfHeight,
                    top,
                    centerX + halfHeight,
                    top + headerHeight
                )
                currentRight -= trailingIcon!!.intrinsicWidth + horizontalPadding
            } else {
                iconRect.set(0.0f, 0.0f, 0.0f, 0.0f)
            }

            if (!title.isNullOrEmpty()) {
                // The title is ellipsized to whatever lane width is left between the two icons.
                val maxDrawWidth = currentRight - currentX
                val displayTitle = TextUtils.ellipsize(
                    title!!,
                    titlePaint,
                    maxDrawWidth,
                    TextUtils.TruncateAt.END
                )
                val titleY = centerTextVertically(
                    top,
                    top + headerHeight,
                    titlePaint
                )
                canvas.drawText(
                    displayTitle,
                    0,
                    displayTitle.length,
                    currentX,
                    titleY,
                    titlePaint
                )
            }
        } else {
            headerRect.set(0.0f, 0.0f, 0.0f, 0.0f)
        }

        // Despite its name, this is the visible body height: the card's inner height less the
        // header. While collapsed it is zero and the body is skipped.
        val startY = bottom - top - headerHeight
        if (startY > 0.0f) {
            headerPaint.color = bodyColor
            headerPaint.shader = null
            bounds.set(left, top + headerHeight, right, bottom)
            canvas.drawRect(bounds, headerPaint)

            bodyRect.set(bounds)

            canvas.save()
            canvas.clipRect(bounds)

            // While the body is shorter than its content, shift the content up by half the overflow and fade it
            var scrollOffset = 0.0f
            var alpha = 255
            // For example, with expandedHeight 200 and 100 px visible, the content moves up by 50
            // px and alpha becomes 127; once the body fits, there is no shift and alpha is 255.
            if (expandedHeight > startY) {
                scrollOffset = (expandedHeight - startY) / 2.0f
                canvas.translate(0.0f, -scrollOffset)
                alpha = (startY * 255.0f / expandedHeight.toFloat()).toInt()
            }

            // Alpha is set on every frame, so a fully open card draws these paints at 255 again
            // after an animation.
            labelPaint.alpha = alpha
            textPaint.alpha = alpha
            urlPaint.alpha = alpha
            fallbackPaint.alpha = alpha

            // Sections are laid out top-down; each one moves currentY to its last descent plus
            // sectionGap.
            var currentY = top + headerHeight + verticalPadding
            var drawn = false

            if (!urlLabel.isNullOrEmpty() && !url.isNullOrEmpty()) {
                val labelY = currentY + (-labelPaint.ascent())
                canvas.drawText(urlLabel!!, 0, urlLabel!!.length, currentX, labelY, labelPaint)

                val displayUrl = TextUtils.ellipsize(
                    url!!,
                    urlPaint,
                    currentRight - currentX,
                    TextUtils.TruncateAt.END
                )
                // The value baseline sits below the label baseline by the label descent, textGap
                // and the value ascent.
                val baseline = labelY + (labelPaint.descent() + textGap - urlPaint.ascent())
                canvas.drawText(displayUrl, 0, displayUrl.length, currentX, baseline, urlPaint)

                val urlWidth = urlPaint.measureText(displayUrl, 0, displayUrl.length)
                // The rect subtracts scrollOffset so that it matches the translated drawing in
                // untranslated view coordinates.
                urlRect.set(
                    currentX,
                    baseline + urlPaint.ascent() - scrollOffset,
                    currentX + urlWidth,
                    baseline + urlPaint.descent() - scrollOffset
                )
                currentY = baseline + urlPaint.descent() + sectionGap
                drawn = true
            } else {
                urlRect.set(0.0f, 0.0f, 0.0f, 0.0f)
            }

            // Same pattern as the URL section: label line, then the ellipsized value, then the hit
            // rect.
            if (!loginLabel.isNullOrEmpty() && !login.isNullOrEmpty()) {
                val labelY = currentY + (-labelPaint.ascent())
                canvas.drawText(loginLabel!!, 0, loginLabel!!.length, currentX, labelY, labelPaint)
                val valueY = labelY + (labelPaint.descent() + textGap)

                val displayLogin = TextUtils.ellipsize(
                    login!!,
                    textPaint,
                    currentRight - currentX,
                    TextUtils.TruncateAt.END
                )
                val baseline = valueY - textPaint.ascent()
                canvas.drawText(
                    displayLogin,
                    0,
                    displayLogin.length,
                    currentX,
                    baseline,
                    textPaint
                )

                val loginWidth = urlPaint.measureText(displayLogin, 0, displayLogin.length)
                loginRect.set(
                    currentX,
                    baseline + urlPaint.ascent() - scrollOffset,
                    currentX + loginWidth,
                    baseline + urlPaint.descent() - scrollOffset
                )
                currentY = baseline + textPaint.descent() + sectionGap
                drawn = true
            } else {
                loginRect.set(0.0f, 0.0f, 0.0f, 0.0f)
            }

            // Same layout as the login section.
            if (!passwordLabel.isNullOrEmpty() && !password.isNullOrEmpty()) {
                val labelY = currentY + (-labelPaint.ascent())
                canvas.drawText(
                    passwordLabel!!,
                    0,
                    passwordLabel!!.length,
                    currentX,
                    labelY,
                    labelPaint
                )
                val valueY = labelY + (labelPaint.descent() + textGap)

                val displayPassword = TextUtils.ellipsize(
                    password!!,
                    textPaint,
                    currentRight - currentX,
                    TextUtils.TruncateAt.END
                )
                val baseline = valueY - textPaint.ascent()
                canvas.drawText(
                    displayPassword,
                    0,
                    displayPassword.length,
                    currentX,
                    baseline,
                    textPaint
                )

                val passWidth = urlPaint.measureText(displayPassword, 0, displayPassword.length)
                passwordRect.set(
                    currentX,
                    baseline + urlPaint.ascent() - scrollOffset,
                    currentX + passWidth,
                    baseline + urlPaint.descent() - scrollOffset
                )
                currentY = baseline + textPaint.descent() + sectionGap
                drawn = true
            } else {
                passwordRect.set(0.0f, 0.0f, 0.0f, 0.0f)
            }

            // The description is drawn by translating the canvas to the lane start; a null layout
            // draws nothing and leaves a zero-sized rect.
            if (!descriptionLabel.isNullOrEmpty() && !description.isNullOrEmpty()) {
                val labelY = currentY + (-labelPaint.ascent())
                canvas.drawText(
                    descriptionLabel!!,
                    0,
                    descriptionLabel!!.length,
                    currentX,
                    labelY,
                    labelPaint
                )
                currentY = labelY + (labelPaint.descent() + textGap)

                canvas.save()
                canvas.translate(currentX, currentY)
                descriptionLayout?.draw(canvas)
                canvas.restore()

                val descWidth = descriptionLayout?.width ?: 0
                val descHeight = descriptionLayout?.height ?: 0
                descriptionRect.set(
                    currentX,
                    currentY - scrollOffset,
                    currentX + descWidth,
                    currentY + descHeight - scrollOffset
                )
                // The section counts as drawn even when the layout is null, which suppresses the
                // fallback text.
                drawn = true
            } else {
                descriptionRect.set(0.0f, 0.0f, 0.0f, 0.0f)
            }

            // The fallback line takes the place of the sections when none of them was drawn.
            if (!drawn && !fallbackLabel.isNullOrEmpty()) {
                val labelY = currentY + (-fallbackPaint.ascent())
                canvas.drawText(
                    fallbackLabel!!,
                    0,
                    fallbackLabel!!.length,
                    currentX,
                    labelY,
                    fallbackPaint
                )
            }

            canvas.restore()
        }
    }

    /**
     * A press on the header goes to the header callback. Elsewhere, text is offered in the order
     * login, password, description, so the first matching rect wins; the URL is never offered
     * here. The press point is passed as view-relative integers.
     */
    override fun onLongPress(e: MotionEvent) {
        if (headerRect.contains(e.x, e.y)) {
            listener?.onHeaderLongPress()
        } else {
            var textToCopy: String? = null
            if (!login.isNullOrEmpty() && loginRect.contains(e.x, e.y)) {
                textToCopy = login
            } else if (!password.isNullOrEmpty() && passwordRect.contains(e.x, e.y)) {
                textToCopy = password
            } else if (!description.isNullOrEmpty() && descriptionRect.contains(e.x, e.y)) {
                textToCopy = description
            }
            if (textToCopy != null) {
                listener?.onTextLongPress(textToCopy, this, e.x.toInt(), e.y.toInt())
            }
        }
    }

    /**
     * Width is taken from the spec size whatever its mode. Height is header plus a body chosen by
     * state: for example, COLLAPSING at progress 0.5 with expandedHeight 200 gives a 100 px body.
     */
    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        expandedHeight = measureContent(width).toInt()
        val bodyHeight = when (state) {
            ExpandState.COLLAPSED -> 0
            ExpandState.EXPANDED -> expandedHeight
            else -> (progress * expandedHeight.toFloat()).toInt()
        }

        var height =
            (headerHeight + bodyHeight.toFloat()).toInt() + paddingTop + paddingBottom
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // UNSPECIFIED keeps the computed height, AT_MOST caps it, and EXACTLY uses the given size;
        // onDraw then fades and shifts any body content that does not fit.
        if (heightMode != MeasureSpec.UNSPECIFIED) {
            height = if (heightMode == MeasureSpec.AT_MOST) {
                minOf(heightSize, height)
            } else {
                heightSize
            }
        }

        setMeasuredDimension(width, height)
    }

    /**
     * Checks run in a fixed order: trailing icon, header toggle, URL, then body. The first match
     * returns true, and a body tap notifies the listener yet still returns false.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        if (trailingIcon != null && iconRect.contains(e.x, e.y) &&
            (!trailingIconExpandedOnly || state == ExpandState.EXPANDED)
        ) {
            listener?.onIconTap()
            return true
        }

        // The icon area lies inside the header, so it is checked first. When the icon is
        // expanded-only and the card is not expanded, the tap falls through here and toggles
        // instead.
        if (headerRect.contains(e.x, e.y) && expandable) {
            toggle()
            return true
        }

        if (!url.isNullOrEmpty() && urlRect.contains(e.x, e.y)) {
            listener?.onUrlTap(url!!)
            return true
        }

        if (bodyRect.contains(e.x, e.y)) {
            listener?.onBodyTap()
        }

        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Events go to the gesture helper first; the standard View handling runs only when the
        // helper does not consume them.
        return gestureDetector.handleTouch(event) || super.onTouchEvent(event)
    }

    @Keep
    public fun setPcvDescription(newDescription: String?) {
        // Setters compare before storing, so repeating the same value triggers no layout or
        // redraw.
        if (description != newDescription) {
            description = newDescription
            requestLayoutAndInvalidate()
        }
    }

    @Keep
    public fun setPcvHeaderBgColor(color: Int) {
        // Only the header colour changes, so a redraw is enough.
        if (headerColor != color) {
            headerColor = color
            invalidate()
        }
    }

    /**
     * A resource id of 0 clears the background. Otherwise the drawable is wrapped to tile with
     * REPEAT across the header; only a redraw follows, since the header height is fixed.
     */
    @Keep
    public fun setPcvHeaderShirt(res: Int) {
        val drawable = if (res != 0) AppCompatResources.getDrawable(context, res) else null
        headerBackground =
            if (drawable != null) TiledDrawable(drawable, Shader.TileMode.REPEAT) else null
        invalidate()
    }

    @Keep
    public fun setPcvIcon(res: Int) {
        // If loading fails, the previous icon stays and the error is only printed. A new layout is
        // requested either way, because the icon width narrows the description.
        if (res != 0) {
            try {
                icon = AppCompatResources.getDrawable(context, res)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            icon = null
        }
        requestLayout()
        invalidate()
    }

    @Keep
    public fun setPcvLogin(newLogin: String?) {
        // Login, password, description and URL all change the body height, so they request a new
        // layout as well as a redraw.
        if (login != newLogin) {
            login = newLogin
            requestLayoutAndInvalidate()
        }
    }

    @Keep
    public fun setPcvPassword(newPassword: String?) {
        if (password != newPassword) {
            password = newPassword
            requestLayoutAndInvalidate()
        }
    }

    @Keep
    public fun setPcvTitle(newTitle: String?) {
        // The title sits in the fixed-height header, so it needs only a redraw.
        if (title != newTitle) {
            title = newTitle
            invalidate()
        }
    }

    @Keep
    public fun setPcvTitleTextColor(color: Int) {
        if (titlePaint.color != color) {
            titlePaint.color = color
            invalidate()
        }
    }

    @Keep
    public fun setPcvUrl(newUrl: String?) {
        if (url != newUrl) {
            url = newUrl
            requestLayoutAndInvalidate()
        }
    }

    /**
     * The gradient runs diagonally from the header's top-left to its bottom-right, from
     * half-transparent white to fully transparent, clamped beyond the ends.
     */
    private fun createHeaderGradient(rect: RectF): Shader {
        return LinearGradient(
            rect.left, rect.top, rect.right, rect.bottom,
            0x80FFFFFF.toInt(), 0x00FFFFFF, Shader.TileMode.CLAMP
        )
    }

    /**
     * A gesture is claimed only when it starts inside the header or body; before the first draw
     * both rects are zero, so every touch is refused.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return headerRect.contains(e.x, e.y) || bodyRect.contains(e.x, e.y)
    }

    /**
     * Flings and scrolls are not consumed.
     */
    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return false
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent) {
    }

    /**
     * Replaces any previous listener; only one can be set at a time.
     */
    public fun setListener(listener: CardListener) {
        this.listener = listener
    }
}
