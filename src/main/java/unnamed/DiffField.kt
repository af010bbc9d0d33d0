package unnamed

/**
 * The fields changesOf compares between two scanned images.
 */
enum class DiffField {
    IMAGE_CORNERS
}
