/*
 * Converts PhotoItem values (Photo and Folder) to and from encrypted FileContainerItem records. To
 * encrypt, an element is wrapped as a JSON envelope with "element_type" and "value" and passed to
 * ValueCrypto.encryptValue. The first half of the result is wrapped by ItemKeyCipher and stored as
 * the key, the second half is stored as the data, and a MAC over the record fields becomes its
 * signature. decryptItem reverses this by decrypting the data, reading element_type and mapping
 * the value back to a Folder or Photo. reencryptItem moves an existing record to new keys and
 * recomputes its signature.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.cysavio.secureapp.data.crypt.CryptoException
import com.cysavio.secureapp.data.util.DateTimeConverter
import java.util.Locale
import org.threeten.bp.LocalDateTime

class ItemEncryptor(
    private val gson: Gson,
    private val crypto: Crypto
) {
    /**
     * Returns the MAC of the item's stored fields through computeItemMac; reencryptItem stores
     * this result as the item's signature.
     */
    @Throws(CryptoException::class)
    fun encryptItem(item: FileContainerItem, macKey: MacKey, crypto: Crypto): String {
        return computeItemMac(item.id, item.creationTime, item.updateTime, item.type, item.key, item.data, macKey, crypto)
    }

    @Throws(CryptoException::class)
    fun computeItemMac(
        id: String,
        creationTime: LocalDateTime,
        updateTime: LocalDateTime?,
        type: FileContainerItem.ItemType,
        key: String,
        data: String,
        macKey: MacKey,
        crypto: Crypto
    ): String {
        // Fields are joined with no separators in this order: id, creation time, update time,
        // lowercased type name, key, data. A null update time, or a format result of null, adds
        // nothing. ELEMENT becomes "element". Any change to this order or formatting changes every
        // MAC, so signatures computed before the change would no longer match.
        val toBytes = StringBuilder()
            .append(id)
            .append(DateTimeConverter.format(creationTime) ?: "")
            .append(DateTimeConverter.format(updateTime) ?: "")
            .append(type.name.lowercase(Locale.getDefault()))
            .append(key)
            .append(data)
            .toString().toByteArray(Charsets.UTF_8)
        // The MAC is computed with the raw macKey value, and crypto turns the resulting bytes into
        // the stored string.
        return crypto.encodeToString(crypto.computeMac(toBytes, macKey.value))
    }

    /**
     * The cast to T is unchecked. A T that does not match the stored element type only fails where
     * the caller uses the result as that type.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(CryptoException::class)
    fun <T : PhotoItem> decryptItem(item: FileContainerItem, secureKeys: SecureKeys): T {
        val decryptValue = ValueCrypto.decryptValue(item.data, item.key, secureKeys, crypto)
        val parse: JsonElement = JsonParser().parse(decryptValue)
        val asJsonObject = parse.asJsonObject
        // Records whose decrypted JSON has no element_type are rejected with IllegalStateException
        // before any mapping.
        val element = asJsonObject["element_type"] ?: throw IllegalStateException("can not get element type from json: $asJsonObject")
        val asString = element.asString
        // The value member is turned back into JSON text so that Gson can bind it to the CloudItem
        // class chosen below.
        val json = asJsonObject["value"].toString()
        return when (asString) {
            "folder" -> {
                val gson = gson.fromJson(json, CloudItem.Folder::class.java)
                // When fromSerializedName gives UNKNOWN, the folder title becomes the stored
                // folderType string rather than the stored name.
                val fromString = FolderType.fromSerializedName(gson.folderType)
                Folder(
                    item.id, item.parentId,
                    if (fromString === FolderType.UNKNOWN) gson.folderType else gson.name,
                    gson.color, gson.background, gson.icon,
                    item.creationTime, item.updateTime, item.weight, item.isFavorite, fromString,
                    OrderTypeMapper.toFileOrder(gson.orderType),
                    gson.customFields?.map { CustomFieldMapper.toFieldValue(it) }?.toCollection(ArrayList()),
                    item.childCount
                )
            }

            "file" -> {
                val gson2 = gson.fromJson(json, CloudItem.Document::class.java)
                // A missing data object yields a null image type, and missing properties become an
                // empty map.
                Photo(
                    item.id, item.parentId, gson2.fileName, gson2.key, item.creationTime, item.updateTime, item.weight,
                    gson2.thumbnail,
                    gson2.format, gson2.size,
                    gson2.data?.imageType.let { it ->
                        imageTypeFromString(it)
                    },
                    gson2.type.let { it ->
                        itemTypeFromString(it)
                    },
                    item.isFavorite,
                    gson2.customFields?.map { CustomFieldMapper.toFieldValue(it) }?.toCollection(ArrayList()),
                    gson2.properties ?: HashMap()
                )
            }

            else -> throw IllegalStateException("when item is $element, no cases for him")
        } as T
    }

    /**
     * Any string other than the three known ones maps to IMAGE. For example, "audio" decrypts as
     * IMAGE and is written back as "image".
     */
    private fun itemTypeFromString(str: String): MediaType {
        return when (str) {
            "image" -> MediaType.IMAGE
            "video" -> MediaType.VIDEO
            "text" -> MediaType.TEXT
            else -> MediaType.IMAGE
        }
    }

    /**
     * The when is exhaustive over MediaType, so adding a constant requires a branch here.
     */
    private fun itemTypeToString(mediaType: MediaType): String {
        return when (mediaType) {
            MediaType.IMAGE -> "image"
            MediaType.VIDEO -> "video"
            MediaType.TEXT -> "text"
        }
    }

    /**
     * Null and unknown strings both give null. encryptFile then writes no DocumentData for that
     * element.
     */
    private fun imageTypeFromString(str: String?): ImageType? {
        return when (str) {
            "passport" -> ImageType.PASSPORT
            "document" -> ImageType.DOCUMENT
            "id" -> ImageType.ID
            "photo" -> ImageType.PHOTO
            else -> null
        }
    }

    /**
     * The else branch covers a null image type.
     */
    private fun imageTypeToEntity(imageType: ImageType?): String? {
        return when (imageType) {
            ImageType.PASSPORT -> "passport"
            ImageType.DOCUMENT -> "document"
            ImageType.ID -> "id"
            ImageType.PHOTO -> "photo"
            else -> null
        }
    }

    /**
     * Only Photo and Folder can be encrypted; any other PhotoItem throws IllegalStateException.
     */
    fun encryptElement(element: PhotoItem, secureKeys: SecureKeys): FileContainerItem {
        if (element is Photo) {
            return encryptFile(element, secureKeys)
        } else if (element is Folder) {
            return encryptFolder(element, secureKeys)
        } else {
            throw IllegalStateException("try to encrypt unexpected element: $element")
        }
    }

    @Throws(CryptoException::class)
    fun encryptFolder(element: Folder, secureKeys: SecureKeys): FileContainerItem {
        // The envelope shape must match what decryptItem reads: element_type "folder" with the
        // CloudItem.Folder JSON under value.
        val encryptedValue = JsonObject().apply {
            addProperty("element_type", "folder")
            add("value", gson.toJsonTree(
                CloudItem.Folder(
                    element.title,
                    element.color,
                    element.background,
                    element.icon,
                    element.folderType.serializedName,
                    OrderTypeMapper.toSortType(element.orderType),
                    element.customFields?.map { CustomFieldMapper.toCustomField(it) }?.toMutableList()
                )
            ))
        }.toString()
        // The pair's first value is the item key material, which is wrapped with secureKeys before
        // being stored as the record key. The second value is the encrypted payload, stored as
        // data.
        val encryptValue = ValueCrypto.encryptValue(encryptedValue, crypto)
        val value =
            crypto.encodeToString(ItemKeyCipher.encryptItemKeys(encryptValue.first, secureKeys, crypto))
        // The MAC covers the exact key and data strings stored in the record, together with the
        // same times, so the signature matches the stored form.
        val encryptItem = computeItemMac(
            element.idValue, element.createTime, element.modifiedAt,
            FileContainerItem.ItemType.ELEMENT,
            value, encryptValue.second, secureKeys.macKey, crypto
        )
        // The child count is written as 0 here, whatever the folder held when decrypted.
        return FileContainerItem(
            element.idValue, element.parentId, FileContainerItem.ItemType.ELEMENT,
            element.createTime, element.modifiedAt, element.weight, value, encryptValue.second,
            encryptItem, element.isFavorite, 0
        )
    }

    @Throws(CryptoException::class)
    fun encryptFile(element: Photo, secureKeys: SecureKeys): FileContainerItem {
        val encryptedValue = JsonObject().apply {
            addProperty("element_type", "file")
            add(
                "value", gson.toJsonTree(
                    CloudItem.Document(
                        element.title, element.key, element.size,
                        element.thumbnail, element.format, itemTypeToString(element.mediaType),
                        imageTypeToEntity(element.imageType)?.let { imageType ->
                        CloudItem.Document.DocumentData(imageType)
                    },
                        element.customFields?.map { CustomFieldMapper.toCustomField(it) }?.toMutableList(),
                        element.properties
                    )
                )
            )
        }.toString()
        val encryptValue = ValueCrypto.encryptValue(encryptedValue, crypto)
        val value =
            crypto.encodeToString(ItemKeyCipher.encryptItemKeys(encryptValue.first, secureKeys, crypto))
        // Files use lastModified() as the update time in both the MAC and the record, so both
        // carry the same value.
        val encryptItem = computeItemMac(
            element.id, element.createTime, element.lastModified(),
            FileContainerItem.ItemType.ELEMENT,
            value, encryptValue.second, secureKeys.macKey, crypto
        )
        return FileContainerItem(
            element.id, element.parentId, FileContainerItem.ItemType.ELEMENT, element.createTime,
            element.lastModified(), element.weight, value, encryptValue.second,
            encryptItem, element.isFavorite, 0
        )
    }

    /**
     * Mutates the given item in place. Key and data are replaced before the signature is computed,
     * because encryptItem reads item.key and item.data. Reversing that order would sign the old
     * contents.
     */
    fun reencryptItem(
        item: FileContainerItem,
        secureKeys: SecureKeys,
        newSecureKeys: SecureKeys
    ) {
        val value = ValueCrypto.decryptValue(item.data, item.key, secureKeys, crypto)
        val encryptValue = ValueCrypto.encryptValueWithKeys(value, newSecureKeys, crypto)
        item.key = encryptValue.first
        item.data = encryptValue.second
        item.signature = encryptItem(item, newSecureKeys.macKey, crypto)
    }
}
