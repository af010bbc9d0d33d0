package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import androidx.exifinterface.media.ExifInterface
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * The document scanner's image work: finding a page's four corners in a photo and cutting the
 * page out of it, straightened. Points are in pixels of the photo as shown, i.e. after its EXIF
 * [orientation][ExifInterface.TAG_ORIENTATION] is applied, in the order top-left, top-right,
 * bottom-right, bottom-left.
 */
object ImageProcessor {

    /**
     * Side of the reduced copy the corners are searched in.
     */
    private const val DETECTION_SIDE = 256

    /**
     * The page must cover between these shares of the photo to count as found.
     */
    private const val MIN_PAGE_SHARE = 0.05
    private const val MAX_PAGE_SHARE = 0.98

    /**
     * Finds the page as the part of the photo brighter than the threshold that best splits its
     * brightness in two (Otsu's method), and takes that part's outermost points toward each
     * corner. Null when no such part stands out.
     */
    fun detectContour(bitmap: Bitmap, orientation: Int): List<PointF>? {
        val oriented = applyOrientation(bitmap, orientation)
        val scale = DETECTION_SIDE.toFloat() / max(oriented.width, oriented.height)
        val width = max(1, (oriented.width * scale).roundToInt())
        val height = max(1, (oriented.height * scale).roundToInt())
        val small = Bitmap.createScaledBitmap(oriented, width, height, true)

        val pixels = IntArray(width * height)
        small.getPixels(pixels, 0, width, 0, 0, width, height)
        val luminance = IntArray(pixels.size) { i ->
            val c = pixels[i]
            (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000
        }
        val threshold = otsuThreshold(luminance)

        var count = 0
        var topLeft = 0
        var topRight = 0
        var bottomRight = 0
        var bottomLeft = 0
        for (y in 0 until height) {
            for (x in 0 until width) {
                val i = y * width + x
                if (luminance[i] <= threshold) continue
                if (count == 0) {
                    topLeft = i; topRight = i; bottomRight = i; bottomLeft = i
                } else {
                    if (x + y < sumOf(topLeft, width)) topLeft = i
                    if (x + y > sumOf(bottomRight, width)) bottomRight = i
                    if (x - y > differenceOf(topRight, width)) topRight = i
                    if (x - y < differenceOf(bottomLeft, width)) bottomLeft = i
                }
                count++
            }
        }
        val share = count.toDouble() / pixels.size
        if (share < MIN_PAGE_SHARE || share > MAX_PAGE_SHARE) return null

        return listOf(topLeft, topRight, bottomRight, bottomLeft).map { i ->
            PointF((i % width) / scale, (i / width) / scale)
        }
    }

    /**
     * Cuts the quadrilateral [points] out of the photo and maps it onto an upright rectangle as
     * wide as its longer horizontal side and as high as its longer vertical side, scaled down so
     * that neither side exceeds [maxSide].
     */
    fun transformBitmap(bitmap: Bitmap, points: List<PointF>, orientation: Int, maxSide: Int): Bitmap {
        val oriented = applyOrientation(bitmap, orientation)
        val (topLeft, topRight, bottomRight, bottomLeft) = points
        var width = max(distance(topLeft, topRight), distance(bottomLeft, bottomRight))
        var height = max(distance(topLeft, bottomLeft), distance(topRight, bottomRight))
        val shrink = maxSide / max(width, height)
        if (shrink < 1f) {
            width *= shrink
            height *= shrink
        }
        val outWidth = max(1, width.roundToInt())
        val outHeight = max(1, height.roundToInt())

        val source = floatArrayOf(
                topLeft.x, topLeft.y, topRight.x, topRight.y,
                bottomRight.x, bottomRight.y, bottomLeft.x, bottomLeft.y)
        val target = floatArrayOf(
                0f, 0f, outWidth.toFloat(), 0f,
                outWidth.toFloat(), outHeight.toFloat(), 0f, outHeight.toFloat())
        val matrix = Matrix()
        matrix.setPolyToPoly(source, 0, target, 0, 4)

        val result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        Canvas(result).drawBitmap(oriented, matrix, Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG))
        return result
    }

    /**
     * The photo turned (and mirrored) as its EXIF orientation says it is to be shown.
     */
    private fun applyOrientation(bitmap: Bitmap, orientation: Int): Bitmap {
        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.setScale(1f, -1f)
            ExifInterface.ORIENTATION_TRANSPOSE -> matrix.apply { setRotate(90f); postScale(-1f, 1f) }
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
            ExifInterface.ORIENTATION_TRANSVERSE -> matrix.apply { setRotate(-90f); postScale(-1f, 1f) }
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)
            else -> return bitmap
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private fun otsuThreshold(luminance: IntArray): Int {
        val histogram = IntArray(256)
        luminance.forEach { histogram[it.coerceIn(0, 255)]++ }
        val total = luminance.size.toDouble()
        val sum = histogram.indices.sumOf { it.toDouble() * histogram[it] }
        var backgroundSum = 0.0
        var backgroundCount = 0.0
        var bestVariance = -1.0
        var best = 127
        for (t in 0 until 256) {
            backgroundCount += histogram[t]
            if (backgroundCount == 0.0) continue
            val foregroundCount = total - backgroundCount
            if (foregroundCount == 0.0) break
            backgroundSum += t.toDouble() * histogram[t]
            val meanBackground = backgroundSum / backgroundCount
            val meanForeground = (sum - backgroundSum) / foregroundCount
            val variance = backgroundCount * foregroundCount * (meanBackground - meanForeground) * (meanBackground - meanForeground)
            if (variance > bestVariance) {
                bestVariance = variance
                best = t
            }
        }
        return best
    }

    private fun sumOf(index: Int, width: Int) = index % width + index / width

    private fun differenceOf(index: Int, width: Int) = index % width - index / width

    private fun distance(a: PointF, b: PointF): Float = hypot(a.x - b.x, a.y - b.y)
}
