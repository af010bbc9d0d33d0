/*
 * Identifies a picked image by its pick time. Equality and hash use pickTime only, so the mutable
 * imageCorners can change without moving the object within hash-based collections.
 */
package unnamed

class CropImageSource(val pickTime: Long,
                      var imageCorners: ImageCorners? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        val that = other as CropImageSource

        return pickTime == that.pickTime
    }

    override fun hashCode() = pickTime.hashCode()
}

/**
 * The name the scanned-images views give CropImageSource.
 */
typealias CardSource = CropImageSource
