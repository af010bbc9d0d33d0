/*
 * Reads and writes one encrypted ORDER metadata record that holds both the discount card sort
 * order and the photo sort order with its manual id list. Reads decode container items through
 * ItemSerializer with the current secure keys and fall back to last-time-used order when no record
 * is found. Each write first looks up the stored record, keeps its id, creation time and the other
 * order's settings, and replaces only the part being changed, so the two save paths don't
 * overwrite each other.
 */
package unnamed

import com.google.gson.Gson
import unnamed.SortItem.OrderItem
import unnamed.SortItem.OrderItem.DiscountCardOrderType
import unnamed.SortItem.SortItemType
import java.util.UUID
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

class MetaContainerRepository(
    private val gson: Gson,
    private val daoWrapper: ContainerRepository,
    private val keysDataSource: KeysDataSource,
    private val crypto: Crypto
) : SortableItemRepository {

    /**
     * Built once from the shared Gson and crypto; every read and write goes through it.
     */
    private val metaAdapter = ItemSerializer(gson, crypto)

    /**
     * Re-derives the order from the full item list each time the container stream emits.
     */
    override fun observeSortOrder(): Observable<OrderType> {
        return daoWrapper.observeContainerItems()
            .toObservable()
            .map { list ->
                list.toSortOrderFromList()
            }
    }

    override fun loadItemsByIds(sortOrder: PhotoSortOrder, ids: List<String>?): Completable {
        // The save runs on subscription, not on call, and a thrown exception becomes onError.
        return Completable.fromCallable {
            saveMetaOrderFromIds(ids, sortOrder)
        }
    }

    override fun loadItems(sortOrder: OrderType): Completable {
        return Completable.fromCallable {
            saveSortOrder(sortOrder)
        }
    }

    private fun List<ContainerItem>.toSortOrderFromList(): OrderType {
        val meta = findSortItem(
            this,
            SortItemType.ORDER,
            metaAdapter,
            keysDataSource.getSecureKeys()
        ) as? OrderItem
        return toDomainSortOrder(
            meta?.discountCardOrderType ?: DiscountCardOrderType.LAST_TIME_USED
        )
    }

    private fun saveSortOrder(sortOrder: OrderType) {
        // Times are taken in UTC so stored creation and update times don't depend on the device
        // zone.
        val nowInDrive = LocalDateTime.now(ZoneOffset.UTC)
        val secureKeys = keysDataSource.getSecureKeys()
        val oldItem = findSortItem(
            daoWrapper.getContainerItemsByType(ContainerItem.ItemType.META),
            SortItemType.ORDER,
            metaAdapter,
            secureKeys
        ) as? OrderItem

        // If serialize returns null, the !! throws inside the callable and the Completable ends
        // with an error.
        daoWrapper.save(
            metaAdapter.serialize(
                OrderItem(
                    id = oldItem?.id ?: UUID.randomUUID().toString(),
                    creationTime = oldItem?.creationTime ?: nowInDrive,
                    updateTime = nowInDrive,
                    orderType = oldItem?.orderType ?: OrderItem.defaultSortOrder,
                    ids = oldItem?.ids ?: emptyList(),
                    discountCardOrderType = sortOrder.toDataSortOrder()
                ),
                secureKeys
            )!!
        )
    }

    private fun saveMetaOrderFromIds(ids: List<String>?, sortOrder: PhotoSortOrder) {
        val nowInDrive = LocalDateTime.now(ZoneOffset.UTC)
        // A PhotoSortOrder with no matching enum value falls back to OrderItem.defaultSortOrder.
        val enumSortOrder = OrderItem.OrderType.values()
            .firstOrNull { it.sortOrder == sortOrder } ?: OrderItem.defaultSortOrder

        val secureKeys = keysDataSource.getSecureKeys()
        val oldItem = findSortItem(
            daoWrapper.getContainerItemsByType(ContainerItem.ItemType.META),
            SortItemType.ORDER,
            metaAdapter,
            secureKeys
        ) as? OrderItem

        val manualSorting = enumSortOrder == OrderItem.OrderType.MANUAL

        // Manual order: the given ids move to the end of the stored order; other orders keep no ids
        val newIds = if (manualSorting) {
            // Example: stored [a, b, c] with ids [b, d] gives [a, c, b, d]; with no stored record
            // the given ids are used as they are, and null ids keep the stored list.
            oldItem?.ids?.toMutableList()?.also { list ->
                if (ids != null) {
                    list.removeAll(ids)
                    list.addAll(ids)
                }
            } ?: ids
        } else null

        daoWrapper.save(
            metaAdapter.serialize(
                OrderItem(
                    id = oldItem?.id ?: UUID.randomUUID().toString(),
                    creationTime = oldItem?.creationTime ?: nowInDrive,
                    updateTime = nowInDrive,
                    orderType = enumSortOrder,
                    ids = newIds,
                    discountCardOrderType = oldItem?.discountCardOrderType ?: DiscountCardOrderType.LAST_TIME_USED
                ),
                secureKeys
            )!!
        )
    }

    /**
     * Both mappings are exhaustive whens, so a new enum value on either side won't compile until
     * it is mapped.
     */
    private fun OrderType.toDataSortOrder(): DiscountCardOrderType {
        return when (this) {
            OrderType.NAME_A_Z -> DiscountCardOrderType.NAME_ASC
            OrderType.CREATION_DATE_DESC -> DiscountCardOrderType.CREATION_TIME_DESC
            OrderType.USE_TIME_DESC -> DiscountCardOrderType.LAST_TIME_USED
        }
    }

    private fun toDomainSortOrder(sortItemSortOrder: DiscountCardOrderType): OrderType {
        return when (sortItemSortOrder) {
            DiscountCardOrderType.NAME_ASC -> OrderType.NAME_A_Z
            DiscountCardOrderType.CREATION_TIME_DESC -> OrderType.CREATION_DATE_DESC
            DiscountCardOrderType.LAST_TIME_USED -> OrderType.USE_TIME_DESC

        }
    }
}
