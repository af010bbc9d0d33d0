/*
 * Three photo orderings: creation time ascending, creation time descending, or manual.
 */
package unnamed

enum class PhotoSortOrder {
    CREATION_TIME_ASC,
    CREATION_TIME_DESC,
    MANUAL
}
