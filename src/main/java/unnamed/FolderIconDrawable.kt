/*
 * Draws a folder-shaped icon in one colour: a darker shadow strip first, then a tab and a body,
 * then an optional drawable clipped to that outline. onBoundsChange lays out the three rectangles,
 * and draw only builds paths from them, so nothing sensible shows before bounds are set.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.core.graphics.ColorUtils

class FolderIconDrawable(
    color: Int,
    private val backgroundColor: Int,
    private val backgroundDrawable: Drawable?,
    cornerRadius: Float,
    private val iconWidth: Float,
    private val contentTopOffset: Float,
    private val folderDecorationHeight: Float
) : Drawable() {
    private val tabRect = RectF()
    private val bodyRect = RectF()
    private val decorationRect = RectF()
    private val fillPaint: Paint
    private val shadowPaint: Paint
    private val bodyPath = Path()
    private val shadowPath = Path()
    private val topCornerRadii: FloatArray
    private val bottomCornerRadii: FloatArray

    init {
        fillPaint = Paint()
        fillPaint.color = color
        shadowPaint = Paint()
        // Shadow is the fill colour mixed halfway toward opaque black (-0x1000000 is 0xFF000000).
        shadowPaint.color = ColorUtils.blendARGB(color, -0x1000000, 0.5f)
        // Radii go in x,y pairs for top-left, top-right, bottom-right, bottom-left; this rounds
        // all but bottom-right, and the next array rounds only the two right-hand corners.
        topCornerRadii =
            floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, cornerRadius, cornerRadius)
        bottomCornerRadii =
            floatArrayOf(0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f)
    }

    /**
     * Alpha and colour filters are ignored; both paints keep their constructor colours.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(filter: ColorFilter?) {}

    override fun getOpacity(): Int = PixelFormat.UNKNOWN

    override fun draw(canvas: Canvas) {
        shadowPath.reset()
        shadowPath.addRoundRect(decorationRect, bottomCornerRadii, Path.Direction.CW)
        canvas.drawPath(shadowPath, shadowPaint)

        bodyPath.reset()
        bodyPath.addRoundRect(tabRect, topCornerRadii, Path.Direction.CW)
        bodyPath.addRoundRect(bodyRect, bottomCornerRadii, Path.Direction.CW)
        canvas.drawPath(bodyPath, fillPaint)

        // The clip confines the background drawable to the tab and body outline.
        backgroundDrawable?.run {
            canvas.save()
            canvas.clipPath(bodyPath)
            draw(canvas)
            canvas.restore()
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        backgroundDrawable?.bounds = bounds
        // iconWidth is used as an absolute x, not offset from bounds.left, so the tab ends and the
        // body starts there.
        tabRect.set(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            iconWidth,
            bounds.bottom.toFloat()
        )
        bodyRect.set(
            iconWidth,
            bounds.top.toFloat() + contentTopOffset,
            bounds.right.toFloat(),
            bounds.bottom.toFloat()
        )
        // The shadow starts 20 pixels left of the body and folderDecorationHeight above it, so it
        // shows past the body's left and top edges.
        decorationRect.set(
            iconWidth - 20,
            bounds.top.toFloat() + contentTopOffset - folderDecorationHeight,
            bounds.right.toFloat(),
            bounds.bottom.toFloat()
        )
    }
}
