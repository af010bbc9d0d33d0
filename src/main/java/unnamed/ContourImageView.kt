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
 * Scanned page with its crop contour: draws the four corners of the document over the image and
 * lets the user drag each corner. Corners are in the image's own pixels (ImageCorners order:
 * top-left, top-right, bottom-right, bottom-left).
 */
class ContourImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * x, y pairs in image pixels; null until points are set or reset.
     */
    private var points: FloatArray? = null
    private var draggedCorner = NO_CORNER
    private var pointChangeListener: ((ImageCorners) -> Unit)? = null
    private var contourDragListener: ((Boolean) -> Unit)? = null

    private val density = resources.displayMetrics.density
    private val handleRadius = 12 * density
    private val touchRadius = 32 * density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
        color = Color.rgb(0x2E, 0x7D, 0xD7)
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.argb(0xCC, 0x2E, 0x7D, 0xD7)
    }
    private val path = Path()

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    /**
     * Called with the new corners each time the user lets go of a dragged corner.
     */
    fun setPointChangeListener(listener: (ImageCorners) -> Unit) {
        pointChangeListener = listener
    }

    /**
     * Told true when the user starts dragging a corner and false when the corner is let go, so a
     * pager can stop paging meanwhile.
     */
    fun setContourDragListener(listener: (Boolean) -> Unit) {
        contourDragListener = listener
    }

    fun setPoints(corners: ImageCorners) {
        points = floatArrayOf(
            corners.xTopLeft, corners.yTopLeft,
            corners.xTopRight, corners.yTopRight,
            corners.xBottomRight, corners.yBottomRight,
            corners.xBottomLeft, corners.yBottomLeft
        )
        invalidate()
    }

    /**
     * Puts the corners on the corners of the whole image, or clears them while there is none.
     */
    fun resetPoints() {
        val image = drawable
        points = if (image == null || image.intrinsicWidth <= 0 || image.intrinsicHeight <= 0) {
            null
        } else {
            val w = image.intrinsicWidth.toFloat()
            val h = image.intrinsicHeight.toFloat()
            floatArrayOf(0f, 0f, w, 0f, w, h, 0f, h)
        }
        invalidate()
    }

    private fun toViewPoints(imagePoints: FloatArray): FloatArray {
        val viewPoints = imagePoints.copyOf()
        imageMatrix.mapPoints(viewPoints)
        for (i in viewPoints.indices step 2) {
            viewPoints[i] = viewPoints[i] + paddingLeft.toFloat()
            viewPoints[i + 1] = viewPoints[i + 1] + paddingTop.toFloat()
        }
        return viewPoints
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val imagePoints = points ?: return
        val viewPoints = toViewPoints(imagePoints)
        path.reset()
        path.moveTo(viewPoints[0], viewPoints[1])
        for (i in 2 until viewPoints.size step 2) {
            path.lineTo(viewPoints[i], viewPoints[i + 1])
        }
        path.close()
        canvas.drawPath(path, linePaint)
        for (i in viewPoints.indices step 2) {
            canvas.drawCircle(viewPoints[i], viewPoints[i + 1], handleRadius, handlePaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val imagePoints = points ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                draggedCorner = findCorner(toViewPoints(imagePoints), event.x, event.y)
                if (draggedCorner == NO_CORNER) {
                    return super.onTouchEvent(event)
                }
                parent?.requestDisallowInterceptTouchEvent(true)
                contourDragListener?.invoke(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (draggedCorner == NO_CORNER) {
                    return super.onTouchEvent(event)
                }
                moveCorner(imagePoints, draggedCorner, event.x, event.y)
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (draggedCorner == NO_CORNER) {
                    return super.onTouchEvent(event)
                }
                draggedCorner = NO_CORNER
                parent?.requestDisallowInterceptTouchEvent(false)
                contourDragListener?.invoke(false)
                pointChangeListener?.invoke(
                    ImageCorners(
                        imagePoints[0], imagePoints[1], imagePoints[2], imagePoints[3],
                        imagePoints[4], imagePoints[5], imagePoints[6], imagePoints[7]
                    )
                )
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * The index of the corner within touch reach of x, y (the nearest one), or NO_CORNER.
     */
    private fun findCorner(viewPoints: FloatArray, x: Float, y: Float): Int {
        var nearest = NO_CORNER
        var nearestDistance = touchRadius * touchRadius
        for (corner in 0 until 4) {
            val dx = viewPoints[corner * 2] - x
            val dy = viewPoints[corner * 2 + 1] - y
            val distance = dx * dx + dy * dy
            if (distance <= nearestDistance) {
                nearest = corner
                nearestDistance = distance
            }
        }
        return nearest
    }

    /**
     * Moves the corner to the view point x, y, kept inside the image.
     */
    private fun moveCorner(imagePoints: FloatArray, corner: Int, x: Float, y: Float) {
        val inverse = Matrix()
        if (!imageMatrix.invert(inverse)) {
            return
        }
        val point = floatArrayOf(x - paddingLeft, y - paddingTop)
        inverse.mapPoints(point)
        val image = drawable ?: return
        imagePoints[corner * 2] = point[0].coerceIn(0f, image.intrinsicWidth.toFloat())
        imagePoints[corner * 2 + 1] = point[1].coerceIn(0f, image.intrinsicHeight.toFloat())
    }

    private companion object {
        const val NO_CORNER = -1
    }
}
