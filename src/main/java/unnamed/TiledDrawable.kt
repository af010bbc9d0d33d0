/*
 * Fills the canvas's whole clip with a repeating pattern made from another drawable. The source is
 * flattened to a bitmap once, at construction, and set as a BitmapShader on a single Paint. draw
 * then only paints, and alpha and color-filter changes go to that same Paint.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

internal class TiledDrawable(
        drawable: Drawable,
        tileMode: Shader.TileMode) : Drawable() {

    private val paint: Paint = Paint()

    override fun draw(canvas: Canvas) {
        canvas.drawPaint(paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(cf: ColorFilter?) {
        paint.colorFilter = cf
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    private fun toBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        // Non-bitmap drawables are rendered at their intrinsic size, which must be positive for
        // createBitmap; the setBounds call changes the caller's drawable.
        val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }

    init {
        paint.shader = BitmapShader(
                toBitmap(drawable),
                tileMode,
                tileMode
        )
    }
}
