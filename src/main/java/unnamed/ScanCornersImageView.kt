package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * A scanned page (fitted into the view) with its four document corners drawn over it; a corner is
 * dragged with a finger. Corners are in the picture's own pixels, as ImageCorners are stored.
 */
class ScanCornersImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    /** x, y of top-left, top-right, bottom-right, bottom-left, in picture pixels; null = none. */
    private var points: FloatArray? = null
    private var draggedIndex = -1
    private var pointChangeListener: ((ImageCorners) -> Unit)? = null
    private var contourDragListener: ((Boolean) -> Unit)? = null

    private val touchRadius = 32f * resources.displayMetrics.density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f * resources.displayMetrics.density
        color = Color.CYAN
    }
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.CYAN }

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun setPointChangeListener(listener: (ImageCorners) -> Unit) {
        pointChangeListener = listener
    }

    fun setContourDragListener(listener: (Boolean) -> Unit) {
        contourDragListener = listener
    }

    fun setPoints(corners: ImageCorners) {
        points = with(corners) {
            floatArrayOf(xTopLeft, yTopLeft, xTopRight, yTopRight, xBottomRight, yBottomRight, xBottomLeft, yBottomLeft)
        }
        invalidate()
    }

    /** The corners go back to the picture's own corners (the whole page). */
    fun resetPoints() {
        val drawable = drawable
        points = if (drawable == null || drawable.intrinsicWidth <= 0) null else {
            val w = drawable.intrinsicWidth.toFloat()
            val h = drawable.intrinsicHeight.toFloat()
            floatArrayOf(0f, 0f, w, 0f, w, h, 0f, h)
        }
        invalidate()
    }

    fun getCorners(): ImageCorners? = points?.let {
        ImageCorners(it[0], it[1], it[2], it[3], it[4], it[5], it[6], it[7])
    }

    private fun toView(source: FloatArray): FloatArray =
        source.copyOf().also { imageMatrix.mapPoints(it) }

    private fun toPicture(x: Float, y: Float): FloatArray {
        val inverse = Matrix()
        imageMatrix.invert(inverse)
        return floatArrayOf(x, y).also { inverse.mapPoints(it) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val source = points ?: return
        val onView = toView(source).also { mapped ->
            for (i in mapped.indices step 2) {
                mapped[i] = mapped[i] + paddingLeft
                mapped[i + 1] = mapped[i + 1] + paddingTop
            }
        }
        val path = Path().apply {
            moveTo(onView[0], onView[1])
            for (i in 2 until onView.size step 2) lineTo(onView[i], onView[i + 1])
            close()
        }
        canvas.drawPath(path, linePaint)
        for (i in onView.indices step 2) {
            canvas.drawCircle(onView[i], onView[i + 1], touchRadius / 3, pointPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val source = points ?: return super.onTouchEvent(event)
        val x = event.x - paddingLeft
        val y = event.y - paddingTop
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val onView = toView(source)
                draggedIndex = (0 until 4).minByOrNull { i ->
                    Math.hypot((onView[i * 2] - x).toDouble(), (onView[i * 2 + 1] - y).toDouble())
                }?.takeIf { i ->
                    Math.hypot((onView[i * 2] - x).toDouble(), (onView[i * 2 + 1] - y).toDouble()) <= touchRadius
                } ?: -1
                if (draggedIndex < 0) return super.onTouchEvent(event)
                contourDragListener?.invoke(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> if (draggedIndex >= 0) {
                val picture = toPicture(x, y)
                val w = drawable?.intrinsicWidth?.toFloat() ?: 0f
                val h = drawable?.intrinsicHeight?.toFloat() ?: 0f
                source[draggedIndex * 2] = picture[0].coerceIn(0f, w)
                source[draggedIndex * 2 + 1] = picture[1].coerceIn(0f, h)
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (draggedIndex >= 0) {
                draggedIndex = -1
                contourDragListener?.invoke(false)
                getCorners()?.let { pointChangeListener?.invoke(it) }
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
