/*
 * Converts file metadata between the domain FileMeta types and encrypted FileContainerItem
 * records. toFileMeta decrypts the item's data into a JSON envelope with "meta_type" and "value"
 * fields, then builds either a trash or an order meta from the value. toEncryptedItem builds the
 * same envelope, encrypts it and signs the result with a MAC over the item's fields. Sort orders
 * go in and out as fixed strings, so parseSortOrder and sortOrderToString must stay inverses of
 * each other.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.cysavio.secureapp.data.crypt.CryptoException

class FileMetaCodec(
        private val gson: Gson,
        private val crypto: Crypto,
        private val fileElementCrypter: ItemEncryptor
) {

    @Throws(CryptoException::class)
    fun toFileMeta(item: FileContainerItem, secureKeys: SecureKeys): FileMeta {
        val id = item.id
        val creationTime = item.creationTime
        val updateTime = item.updateTime
        // Decrypted text must be a JSON object holding "meta_type" and "value", or the parsing
        // below throws.
        val json = ValueCrypto.decryptValue(item.data, item.key, secureKeys, crypto)

        val jsonObject = JsonParser().parse(json).asJsonObject
        val metaType = jsonObject.get("meta_type").asString
        // The value node is turned back into JSON text so that gson can bind it to the matching
        // DTO class.
        val value = jsonObject.get("value").toString()

        return when (metaType) {
            "trash" -> {
                val removedItemsDto = gson.fromJson(value, MetaContainerItem.Trash::class.java).elements
                // Each stored id/removeTime pair becomes a TrashItem, and the results are
                // collected into a HashSet.
                val removedItems = removedItemsDto.mapTo(HashSet(), ::fromRemovedItemDto)
                FileMeta.TrashFileMeta(id, creationTime, updateTime, removedItems)
            }
            "order" -> {
                val orderType = gson.fromJson(value, MetaContainerItem.Order::class.java).orderType
                FileMeta.OrderFileMeta(
                        id,
                        creationTime,
                        updateTime,
                        parseSortOrder(orderType)
                )
            }
            else -> throw IllegalStateException("when item is $metaType, no cases for him")
        }
    }

    /**
     * A null or unrecognised string falls back to CREATION_TIME_DESC, so for example "date_asc"
     * reads as newest first instead of failing.
     */
    private fun parseSortOrder(orderType: String?): SortOrder = when (orderType) {
        "manual" -> SortOrder.MANUAL
        "name_asc" -> SortOrder.NAME_A_Z
        "name_desc" -> SortOrder.NAME_Z_A
        "creation_time_asc" -> SortOrder.CREATION_TIME_ASC
        "creation_time_desc" -> SortOrder.CREATION_TIME_DESC
        "size_asc" -> SortOrder.SIZE_ASC
        "size_desc" -> SortOrder.SIZE_DESC
        else -> SortOrder.CREATION_TIME_DESC
    }

    @Throws(CryptoException::class)
    fun toEncryptedItem(fileMeta: FileMeta, secureKeys: SecureKeys): FileContainerItem {
        val (metaType, element) = when (fileMeta) {
            is FileMeta.TrashFileMeta -> {
                val removedItemsDto = fileMeta.elements.mapTo(HashSet(), ::toRemovedItemDto)
                "trash" to gson.toJsonTree(MetaContainerItem.Trash(removedItemsDto))
            }
            is FileMeta.OrderFileMeta -> {
                "order" to gson.toJsonTree(MetaContainerItem.Order(sortOrderToString(fileMeta.sortOrder)))
            }
        }

        // Same envelope shape that toFileMeta reads: "meta_type" as a string, "value" as a nested
        // JSON element.
        val root = JsonObject()
        root.addProperty("meta_type", metaType)
        root.add("value", element)
        val itemJson = root.toString()

        // The call returns the encrypted value and its IV, and these are stored as the item's key
        // and iv fields.
        val (key, iv) = ValueCrypto.encryptValueWithKeys(itemJson, secureKeys, crypto)
        val itemType = FileContainerItem.ItemType.META
        // The MAC is computed with secureKeys.macKey over the id, both timestamps, the META item
        // type, and the encrypted key and iv.
        val signature = fileElementCrypter.computeItemMac(fileMeta.id, fileMeta.creationTime, fileMeta.updateTime, itemType, key, iv, secureKeys.macKey, crypto)
        // The id and timestamps are copied from the meta. The second argument is null, and the
        // remaining fields get the fixed values 0L, false and 0.
        return FileContainerItem(fileMeta.id, null, itemType, fileMeta.creationTime, fileMeta.updateTime, 0L, key, iv, signature, false, 0)
    }

    private fun toRemovedItemDto(removedItem: TrashItem): MetaContainerItem.Trash.RemovedItem {
        return MetaContainerItem.Trash.RemovedItem(removedItem.id, removedItem.removeTime)
    }

    private fun fromRemovedItemDto(removedItem: MetaContainerItem.Trash.RemovedItem): TrashItem {
        return TrashItem(removedItem.id, removedItem.removeTime)
    }

    /**
     * The strings here must match those in parseSortOrder exactly, or a saved order reads back as
     * CREATION_TIME_DESC.
     */
    private fun sortOrderToString(orderType: SortOrder): String = when (orderType) {
        SortOrder.MANUAL -> "manual"
        SortOrder.NAME_A_Z -> "name_asc"
        SortOrder.NAME_Z_A -> "name_desc"
        SortOrder.CREATION_TIME_ASC -> "creation_time_asc"
        SortOrder.CREATION_TIME_DESC -> "creation_time_desc"
        SortOrder.SIZE_ASC -> "size_asc"
        SortOrder.SIZE_DESC -> "size_desc"
    }
}
