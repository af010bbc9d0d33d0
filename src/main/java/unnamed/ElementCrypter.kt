/*
 * Converts vault element models into signed, encrypted ContainerItem records and back. encrypt
 * maps a model to its private Gson data class through toData and wraps it in a JSON object with
 * the kind name from TYPE_NAMES and the weight. It encrypts that text with ValueCrypto and builds
 * the item with millisecond times, then signs the finished item. decrypt runs the reverse path: it
 * checks the MAC before decrypting anything, looks the kind name up in TYPE_NAMES again, and
 * rebuilds the model with the matching to* helper.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.cysavio.secureapp.data.crypt.CryptoException
import com.cysavio.secureapp.data.util.DateTimeConverter
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * Turns the vault's elements (passwords, bank cards, notes and discount cards) into the
 * container's signed ELEMENT items and back. The encrypted text is
 * {"element_type": kind, "weight": place in the manual order, "value": the element's fields},
 * encrypted with a fresh item key wrapped by the container keys, as ItemSerializer stores the
 * meta items; the MAC covers the item as ValueCrypto.computeContainerMac computes it.
 */
class ElementCrypter(private val gson: Gson, private val crypto: Crypto) {

    /**
     * One decrypted element: its kind, its place in the manual order (a higher weight shows
     * first) and the model itself (PasswordModel, Card, Note or DiscountCard).
     */
    class Entry(
        val id: String,
        val type: Element.ElementType,
        val weight: Long,
        val creationTime: LocalDateTime,
        val value: Any
    )

    /**
     * The container item of an element, created at its own creation time (or updateTime when it
     * has none) and changed at updateTime. Times keep milliseconds, as the container stores them.
     */
    @Throws(CryptoException::class)
    fun encrypt(element: Any, weight: Long, updateTime: LocalDateTime, secureKeys: SecureKeys): ContainerItem {
        /**
         * typeOf rejects a non-element class with IllegalArgumentException before any JSON or
         * encryption work is done.
         */
        val type = typeOf(element.javaClass)
        val value = JsonObject().apply {
            // getValue cannot miss here, because typeOf only returns the four kinds TYPE_NAMES
            // maps.
            addProperty("element_type", TYPE_NAMES.getValue(type))
            // The weight exists only inside the encrypted text, so changing an element's order
            // needs a fresh encrypt call, which yields new data and a new signature.
            addProperty("weight", weight)
            // Gson writes the data class under its @SerializedName keys, so Card and DiscountCard
            // dates reach the JSON as the strings DateTimeConverter.format gives.
            add("value", gson.toJsonTree(toData(element)))
        }.toString()
        /**
         * The pair is the wrapped item key and the ciphertext, which fill the item's key and data
         * slots.
         */
        val (key, data) = ValueCrypto.encryptValueWithKeys(value, secureKeys, crypto)
        /**
         * The signature starts as null and is set only after the item is complete. An element with
         * no creation time takes updateTime for both times, so 10:00:00.123456 becomes
         * 10:00:00.123 in each.
         */
        val item = ContainerItem(
            idOf(element), ContainerItem.ItemType.ELEMENT,
            truncate(creationTimeOf(element) ?: updateTime), truncate(updateTime), key, data, null
        )
        /**
         * Signing must come last, because the MAC is computed from the item as built above.
         */
        item.signature = ValueCrypto.computeContainerMac(item, secureKeys.macKey, crypto)
        return item
    }

    /**
     * Checks the item's MAC, then decrypts it. An item signed or encrypted under other keys, or
     * changed since it was signed, throws CryptoException.
     */
    @Throws(CryptoException::class)
    fun decrypt(item: ContainerItem, secureKeys: SecureKeys): Entry {
        // A missing id is reported as a CryptoException, so callers handle it the same way as a
        // bad signature.
        val id = item.id ?: throw CryptoException("Element item without an id")
        // The MAC is verified before decryption, so an item with a mismatched signature is never
        // decrypted or parsed.
        if (item.signature != ValueCrypto.computeContainerMac(item, secureKeys.macKey, crypto)) {
            throw CryptoException("The signature of element $id does not match")
        }
        // The item key is unwrapped with secureKeys and the text is decrypted. The text must parse
        // as a JSON object, or Gson throws.
        val json = JsonParser.parseString(ValueCrypto.decryptValue(item.data, item.key, secureKeys, crypto)).asJsonObject
        // A missing element_type reads as null, matches no TYPE_NAMES value, and ends in the
        // IllegalStateException below.
        val typeName = json["element_type"]?.asString
        // This is a reverse lookup over the same map that encrypt writes with. Renaming a kind
        // there makes existing items of that kind fail here.
        val type = TYPE_NAMES.entries.firstOrNull { it.value == typeName }?.key
            ?: throw IllegalStateException("Unknown element type $typeName of element $id")
        // An item without a weight sorts as weight 0.
        val weight = json["weight"]?.asLong ?: 0L
        // The value subtree is turned back into text so that Gson can bind it to the data class of
        // the kind found above.
        val value = json["value"].toString()
        // Both times come from the item's own fields, not from the encrypted JSON.
        val created = item.creationTime
        val updated = item.updateTime
        // The when covers all four kinds. toPassword takes no weight, so for passwords the weight
        // reaches callers only through Entry.
        val element: Any = when (type) {
            Element.ElementType.PASSWORD -> toPassword(id, created, updated, gson.fromJson(value, PasswordData::class.java))
            Element.ElementType.CARD -> toCard(id, created, updated, weight, gson.fromJson(value, CardData::class.java))
            Element.ElementType.NOTE -> toNote(id, created, updated, weight, gson.fromJson(value, NoteData::class.java))
            Element.ElementType.DISCOUNT_CARD ->
                toDiscountCard(id, created, updated, weight, gson.fromJson(value, DiscountCardData::class.java))
        }
        // Entry carries the weight on its own, so callers can sort passwords as well as the other
        // kinds.
        return Entry(id, type, weight, created, element)
    }

    /**
     * This picks the data class by runtime type. Password and note custom fields may be null and
     * stay null, while a card's list is always mapped. A note checkbox is wrapped only when
     * present.
     */
    private fun toData(element: Any): Any = when (element) {
        is PasswordModel -> PasswordData(
            element.title, element.color, element.background, element.icon, element.url, element.login,
            element.password, element.description, element.usedTime, element.isFavorite,
            element.customFields?.map(CustomFieldMapper::toCustomField)
        )
        is Card -> CardData(
            element.title, element.bankName, element.color, element.background, element.isFavorite, element.number,
            element.cardholderName, element.companyName, DateTimeConverter.format(element.expirationDate),
            element.cvv, element.pin, element.currency, element.customFields.map(CustomFieldMapper::toCustomField)
        )
        is Note -> NoteData(
            element.title, element.color, element.background, element.isFavorite, element.text,
            element.customFields?.map(CustomFieldMapper::toCustomField),
            element.paragraphs?.map { ElementItemDataParagraph(it.number, it.checkbox?.let(::CheckboxItemData)) }
        )
        is DiscountCard -> DiscountCardData(
            element.title, DateTimeConverter.format(element.lastUsedTime), element.cardNumber,
            element.barcodeNumber?.value, element.barcodeNumber?.format, element.description, element.isFavorite,
            element.imagesPublicKey, element.frontImageId, element.frontImageLastModifiedTime,
            element.backImageId, element.backImageLastModifiedTime, element.frontThumbnail, element.backThumbnail
        )
        else -> throw IllegalArgumentException("Not an element: ${element.javaClass.name}")
    }

    /**
     * A null title becomes "", and customFields is always a list, empty when the JSON had none.
     */
    private fun toPassword(id: String, created: LocalDateTime, updated: LocalDateTime?, data: PasswordData): PasswordModel =
        PasswordModel(id, data.title ?: "").apply {
            createTime = created
            setUpdateTime(updated)
            color = data.color
            background = data.background
            icon = data.icon
            url = data.url
            login = data.login
            password = data.password
            description = data.description
            usedTime = data.usedTime
            isFavorite = data.isFavorite
            customFields = toFieldValues(data.customFields)
        }

    /**
     * The expiration date comes back from its text form through DateTimeSerializer.parseDateTime,
     * and a null title becomes "".
     */
    private fun toCard(id: String, created: LocalDateTime, updated: LocalDateTime?, weight: Long, data: CardData) = Card(
        id, created, updated, weight, data.title ?: "", data.bankName, data.color, data.background, data.isFavorite,
        data.number, data.cardholderName, data.companyName, DateTimeSerializer.parseDateTime(data.expirationDate),
        data.cvv, data.pin, data.currency, toFieldValues(data.customFields)
    )

    /**
     * Unlike the other kinds, a note's title is passed as it stands, null included. Paragraphs
     * stay null when absent, and a paragraph without a checkbox gets a null state.
     */
    private fun toNote(id: String, created: LocalDateTime, updated: LocalDateTime?, weight: Long, data: NoteData) = Note(
        id, created, updated, weight, data.title, data.color, data.background, data.isFavorite, data.text,
        toFieldValues(data.customFields),
        data.paragraphs?.mapTo(ArrayList()) { ParagraphModel(it.number, it.elementItemDataCheckbox?.isOn) }
    )

    /**
     * A barcode is rebuilt only when barcode_value is present, with "" standing for a missing
     * format. A null images key also becomes "".
     */
    private fun toDiscountCard(id: String, created: LocalDateTime, updated: LocalDateTime?, weight: Long, data: DiscountCardData) =
        DiscountCard(
            id, created, updated, weight, data.title ?: "", DateTimeSerializer.parseDateTime(data.lastUsedTime),
            data.cardNumber, data.barcodeValue?.let { BarcodeValue(it, data.barcodeFormat ?: "") }, data.description,
            data.isFavorite, data.imagesPublicKey ?: "", data.frontImageId, data.frontImageLastModifiedTime,
            data.backImageId, data.backImageLastModifiedTime, data.frontThumbnail, data.backThumbnail
        )

    /**
     * This never returns null: an absent list becomes an empty mutable ArrayList.
     */
    private fun toFieldValues(fields: List<CustomField>?): MutableList<FieldValue> =
        fields?.mapTo(ArrayList(), CustomFieldMapper::toFieldValue) ?: ArrayList()

    /**
     * PasswordModel is tested before Element, so passwords answer with createTime. Anything else
     * gives null, and encrypt then uses updateTime.
     */
    private fun creationTimeOf(element: Any): LocalDateTime? = when (element) {
        is PasswordModel -> element.createTime
        is Element -> element.creationTime
        else -> null
    }

    companion object {

        /**
         * These names are what the encrypted JSON stores, and encrypt and decrypt share this
         * single map.
         */
        private val TYPE_NAMES = mapOf(
            Element.ElementType.PASSWORD to "password",
            Element.ElementType.CARD to "card",
            Element.ElementType.NOTE to "note",
            Element.ElementType.DISCOUNT_CARD to "discount_card"
        )

        /**
         * The kind of element a model class stores as.
         */
        @JvmStatic
        fun typeOf(elementClass: Class<*>): Element.ElementType = when {
            // The first matching branch wins, so a class assignable to more than one model type
            // gets the kind listed first.
            PasswordModel::class.java.isAssignableFrom(elementClass) -> Element.ElementType.PASSWORD
            Card::class.java.isAssignableFrom(elementClass) -> Element.ElementType.CARD
            Note::class.java.isAssignableFrom(elementClass) -> Element.ElementType.NOTE
            DiscountCard::class.java.isAssignableFrom(elementClass) -> Element.ElementType.DISCOUNT_CARD
            else -> throw IllegalArgumentException("Not an element: ${elementClass.name}")
        }

        /**
         * PasswordModel is checked before Element, in the same order as creationTimeOf.
         */
        @JvmStatic
        fun idOf(element: Any): String = when (element) {
            is PasswordModel -> element.id
            is Element -> element.id
            else -> throw IllegalArgumentException("Not an element: ${element.javaClass.name}")
        }

        /**
         * The container keeps times to the millisecond, and the MAC is computed over that text.
         */
        @JvmStatic
        fun truncate(time: LocalDateTime): LocalDateTime = time.truncatedTo(ChronoUnit.MILLIS)
    }

    private class PasswordData(
        @Expose @SerializedName("title") val title: String?,
        @Expose @SerializedName("color") val color: String?,
        @Expose @SerializedName("background") val background: String?,
        @Expose @SerializedName("icon") val icon: String?,
        @Expose @SerializedName("url") val url: String?,
        @Expose @SerializedName("login") val login: String?,
        @Expose @SerializedName("password") val password: String?,
        @Expose @SerializedName("description") val description: String?,
        @Expose @SerializedName("used_time") val usedTime: Long,
        @Expose @SerializedName("is_favorite") val isFavorite: Boolean,
        @Expose @SerializedName("custom_fields") val customFields: List<CustomField>?
    )

    /**
     * The expiration date is held as text, and toCard parses it back.
     */
    private class CardData(
        @Expose @SerializedName("title") val title: String?,
        @Expose @SerializedName("bank_name") val bankName: String?,
        @Expose @SerializedName("color") val color: String?,
        @Expose @SerializedName("background") val background: String?,
        @Expose @SerializedName("is_favorite") val isFavorite: Boolean,
        @Expose @SerializedName("number") val number: String?,
        @Expose @SerializedName("cardholder_name") val cardholderName: String?,
        @Expose @SerializedName("company_name") val companyName: String?,
        @Expose @SerializedName("expiration_date") val expirationDate: String?,
        @Expose @SerializedName("cvv") val cvv: String?,
        @Expose @SerializedName("pin") val pin: String?,
        @Expose @SerializedName("currency") val currency: String?,
        @Expose @SerializedName("custom_fields") val customFields: List<CustomField>?
    )

    /**
     * decrypt reads each paragraph's checkbox through elementItemDataCheckbox?.isOn.
     */
    private class NoteData(
        @Expose @SerializedName("title") val title: String?,
        @Expose @SerializedName("color") val color: String?,
        @Expose @SerializedName("background") val background: String?,
        @Expose @SerializedName("is_favorite") val isFavorite: Boolean,
        @Expose @SerializedName("text") val text: String?,
        @Expose @SerializedName("custom_fields") val customFields: List<CustomField>?,
        @Expose @SerializedName("paragraphs") val paragraphs: List<ElementItemDataParagraph>?
    )

    /**
     * The barcode is split into two flat keys, value and format, and toDiscountCard puts them back
     * together only when the value is present.
     */
    private class DiscountCardData(
        @Expose @SerializedName("title") val title: String?,
        @Expose @SerializedName("last_used_time") val lastUsedTime: String?,
        @Expose @SerializedName("card_number") val cardNumber: String?,
        @Expose @SerializedName("barcode_value") val barcodeValue: String?,
        @Expose @SerializedName("barcode_format") val barcodeFormat: String?,
        @Expose @SerializedName("description") val description: String?,
        @Expose @SerializedName("is_favorite") val isFavorite: Boolean,
        @Expose @SerializedName("images_public_key") val imagesPublicKey: String?,
        @Expose @SerializedName("front_image_id") val frontImageId: String?,
        @Expose @SerializedName("front_image_last_modified_time") val frontImageLastModifiedTime: Long,
        @Expose @SerializedName("back_image_id") val backImageId: String?,
        @Expose @SerializedName("back_image_last_modified_time") val backImageLastModifiedTime: Long,
        @Expose @SerializedName("front_thumbnail") val frontThumbnail: String?,
        @Expose @SerializedName("back_thumbnail") val backThumbnail: String?
    )
}
