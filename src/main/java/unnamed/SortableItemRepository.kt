/*
 * Exposes the current sort order and reloads items, either all of them or only the given ids, in a
 * chosen order.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

interface SortableItemRepository {
    fun observeSortOrder(): Observable<OrderType>

    fun loadItems(sortOrder: OrderType): Completable

    fun loadItemsByIds(sortOrder: PhotoSortOrder, ids: List<String>?): Completable

}
