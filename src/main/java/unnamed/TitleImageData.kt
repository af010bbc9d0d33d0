/*
 * Immutable title-screen data: two texts, image and color integers, and size and top margin for
 * centerImage2.
 */
package unnamed

class TitleImageData(
    val titleText1: String,
    val titleText2: String,
    val centerImage1: Int?,
    val centerImage2: Int?,
    val backgroundImage: Int,
    val centerImage: Int,
    val backgroundColor: Int,
    val centerImage2Width: Int,
    val centerImage2Height: Int,
    val centerImage2MarginTop: Int,
)
