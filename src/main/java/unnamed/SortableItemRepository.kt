package unnamed

interface SortableItemRepository {
    fun getSortOrder(): ui2<OrderType>

    fun loadItems(sortOrder: OrderType): bz

    /**
     * Unlike loadItems, this takes a PhotoSortOrder and loads only the given ids.
     */
    fun loadItemsByIds(sortOrder: PhotoSortOrder, ids: List<String>): bz

}
