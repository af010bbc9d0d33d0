/*
 * The four corner points of an image, each as an x and a y value.
 */
package unnamed

data class ImageCorners(
    val xTopLeft: Float,
    val yTopLeft: Float,
    val xTopRight: Float,
    val yTopRight: Float,
    val xBottomRight: Float,
    val yBottomRight: Float,
    val xBottomLeft: Float,
    val yBottomLeft: Float
)
