/*
 * Holds a discount card as an Element of type DISCOUNT_CARD, passing the id, timestamps and weight
 * up to the superclass. Title, numbers, description, image ids and thumbnails can be edited after
 * construction. The favorite flag, image key and image modification times are fixed. The alias
 * getters have no fields of their own and read the backing properties on each call, so they follow
 * later edits; setting title to "Gym" makes name return "Gym" at once.
 */
package unnamed

import org.threeten.bp.LocalDateTime

class DiscountCard(
    id: String,
    creationTime: LocalDateTime,
    updateTime: LocalDateTime?,
    weight: Long,
    title: String,
    lastUsedTime: LocalDateTime?,
    cardNumber: String?,
    barcodeNumber: BarcodeValue?,
    description: String?,
    isFavorite: Boolean,
    imagesPublicKey: String,
    frontImageId: String?,
    frontImageLastModifiedTime: Long,
    backImageId: String?,
    backImageLastModifiedTime: Long,
    frontThumbnail: String?,
    backThumbnail: String?
) : Element(
    id,
    creationTime,
    updateTime,
    Element.ElementType.DISCOUNT_CARD,
    weight
) {
    var title: String = title
    var lastUsedTime: LocalDateTime? = lastUsedTime
    var cardNumber: String? = cardNumber
    var barcodeNumber: BarcodeValue? = barcodeNumber
    var description: String? = description
    /**
     * Fixed at construction, so a change in favorite status needs a new DiscountCard.
     */
    val isFavorite: Boolean = isFavorite

    val imagesPublicKey: String = imagesPublicKey
    var frontImageId = frontImageId
    /**
     * The modification times are val while the image ids next to them are var, so assigning a new
     * frontImageId leaves frontImageLastModifiedTime at its old value.
     */
    val frontImageLastModifiedTime = frontImageLastModifiedTime
    var backImageId = backImageId
    val backImageLastModifiedTime = backImageLastModifiedTime
    var frontThumbnail: String? = frontThumbnail
    var backThumbnail: String? = backThumbnail

    /**
     * The names the discount-card editor reads the fields under.
     */
    val name: String get() = title

    val note: String? get() = description

    val barcode: BarcodeValue? get() = barcodeNumber

    val number: String? get() = cardNumber

    val frontImagePath: String? get() = frontImageId

    val backImagePath: String? get() = backImageId

    val imageKey: String get() = imagesPublicKey

    /**
     * Every field, as PasswordModel gives its own: the storage statistics size a card by this text.
     */
    override fun toString(): String = "DiscountCard{id='$id', creationTime=$creationTime, updateTime=$updateTime, title='$title', " +
        "lastUsedTime=$lastUsedTime, cardNumber='$cardNumber', barcodeNumber=$barcodeNumber, description='$description', " +
        "isFavorite=$isFavorite, imagesPublicKey='$imagesPublicKey', frontImageId='$frontImageId', " +
        "frontImageLastModifiedTime=$frontImageLastModifiedTime, backImageId='$backImageId', " +
        "backImageLastModifiedTime=$backImageLastModifiedTime, frontThumbnail='$frontThumbnail', backThumbnail='$backThumbnail'}"
}
