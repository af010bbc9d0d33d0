/*
 * Pairs a list of elements with the sort order they use; getItems returns that list.
 */
package unnamed

data class ElementsList(
    val list: List<Element>,
    val sortOrder: PhotoSortOrder
) {
    fun getItems() = list
}
