package unnamed

import com.cysavio.secureapp.data.crypt.CryptoException
import org.threeten.bp.LocalDateTime

/**
 * The stored meta record of this kind (the container's order or its trash) among the container
 * items, decrypted; null when there is none. Items of other kinds are skipped, and a record that
 * does not open with these keys throws CryptoException.
 */
@Throws(CryptoException::class)
fun findSortItem(
    items: List<ContainerItem>,
    type: SortItem.SortItemType,
    serializer: ItemSerializer,
    secureKeys: SecureKeys
): SortItem? = items.asSequence()
    .filter { it.type == ContainerItem.ItemType.META }
    .mapNotNull { serializer.deserialize(it, secureKeys) }
    .firstOrNull { it.getType() == type }

/*
 * The fields of a sort record read as properties, as the repositories that rebuild one read them.
 */

val SortItem.id: String get() = getId()

val SortItem.creationTime: LocalDateTime get() = getCreationTime()

val SortItem.updateTime: LocalDateTime? get() = getUpdateTime()

val SortItem.OrderItem.orderType: SortItem.OrderItem.OrderType get() = getOrderType()

val SortItem.OrderItem.ids: List<String>? get() = getIds()

val SortItem.OrderItem.discountCardOrderType: SortItem.OrderItem.DiscountCardOrderType get() = getDiscountCardOrderType()
