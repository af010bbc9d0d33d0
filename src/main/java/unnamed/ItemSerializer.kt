/*
 * Converts between SortItem metadata objects and encrypted ContainerItem records. serialize wraps
 * the item's Gson JSON in an object holding meta_type ("order" or "trash") and value. It encrypts
 * that object with fresh item keys under the SecureKeys, builds a META container, and signs it
 * last with a MAC over its fields. deserialize decrypts the container data, picks the
 * ContentAction class from meta_type, and rebuilds the SortItem. Both methods must agree on the
 * meta_type strings and on this JSON layout.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.cysavio.secureapp.data.crypt.CryptoException

/**
 * serialize and deserialize items
 */
class ItemSerializer(private val gson: Gson, private val crypto: Crypto) {

    @Throws(CryptoException::class)
    fun deserialize(src: ContainerItem?, secureKeys: SecureKeys): SortItem? {
        if (src == null) return null
        // A container without an id yields null instead of an item.
        val id = src.id ?: return null
        val createTime = src.creationTime
        val updateTime = src.updateTime
        val decrypted = ValueCrypto.decryptValue(src.data, src.key, secureKeys, crypto)
        // Decrypted text that is not a JSON object throws here, so a wrong key or corrupt data
        // fails rather than returning null.
        val jobject = JsonParser().parse(decrypted).asJsonObject
        val metaType = jobject["meta_type"].asString
        // The value is turned back into a JSON string so that Gson can map it onto the concrete
        // ContentAction class chosen below.
        val data = jobject["value"].toString()

        when (metaType) {
            "order" -> {
                val orderItem = gson.fromJson(data, ContentAction.Order::class.java)
                // If orderType or its metaOrderOrderType is null, the whole item becomes null
                // instead of an OrderItem.
                val orderType = orderItem.orderType?.metaOrderOrderType ?: return null

                // Stored ids are reversed into the item, so [a, b, c] becomes [c, b, a]; a null
                // list stays null.
                val ids = if (orderItem.ids != null) {
                    orderItem.ids.reversed()
                } else {
                    null
                }

                // Records without a discount-card order type default to LAST_TIME_USED.
                val discountCardOrderType = orderItem.discountCardOrderType ?: SortItem.OrderItem.DiscountCardOrderType.LAST_TIME_USED

                return SortItem.OrderItem(
                    id,
                    createTime,
                    updateTime,
                    orderType,
                    ids,
                    discountCardOrderType
                )
            }

            "trash" -> {
                val trashItem = gson.fromJson(data, ContentAction.Trash::class.java)
                val removed = trashItem.elements
                    .mapTo(HashSet()) { fromTrashEntry(it) }
                return SortItem.TrashItem(id, createTime, updateTime, removed)
            }

            else -> error("when item is $metaType, no cases for him")
        }
    }

    @Throws(CryptoException::class)
    fun serialize(dest: SortItem?, secureKeys: SecureKeys): ContainerItem? {
        if (dest == null) return null

        val data: ContentAction
        val metaType: String

        when (dest) {
            is SortItem.OrderItem -> {
                data = ContentAction.Order(
                    ContentAction.Order.OrderType.fromMetaOrderType(dest.getOrderType()),
                    dest.getIds(),
                    dest.getDiscountCardOrderType() )
                metaType = "order"
            }
            is SortItem.TrashItem -> {
                data = ContentAction.Trash(dest.getElements()
                        .mapTo(HashSet()) { toTrashEntry(it) })
                metaType = "trash"
            }
        }

        val json = gson.toJsonTree(data)
        val keyedJson = JsonObject().apply {
            addProperty("meta_type", metaType)
            add("value", json)
        }.toString()

        // encrypt
        val (key, encrypted) = ValueCrypto.encryptValueWithKeys(keyedJson, secureKeys, crypto)
        // create container item with all data without signature
        val containerItem =
            ContainerItem(dest.getId(), ContainerItem.ItemType.META, dest.getCreationTime(), dest.getUpdateTime(), key, encrypted, null)
        // compute mac signature because there is no signature until now
        containerItem.signature = ValueCrypto.computeContainerMac(containerItem, secureKeys.macKey, crypto)
        return containerItem
    }

    /**
     * These two helpers copy id and removeTime between the stored Trash entry and RemovedItem,
     * each reversing the other.
     */
    private fun toTrashEntry(removedItem: RemovedItem): ContentAction.Trash.RemovedItem = ContentAction.Trash.RemovedItem(removedItem.id, removedItem.removeTime)
    private fun fromTrashEntry(removedItem: ContentAction.Trash.RemovedItem) = RemovedItem(removedItem.id, removedItem.removeTime)
}
