package unnamed

import org.threeten.bp.LocalDateTime

/**
 * The type is always ElementType.CARD. id, times and weight go to Element.
 */
class CardItem(
    id: String,
    creationTime: LocalDateTime,
    updateTime: LocalDateTime?,
    weight: Long,

    val title: String,
    val bankName: String?,
    val color: String?,
    val background: String?,
    val isFavorite: Boolean,
    val number: String?,
    val cardholderName: String?,
    val companyName: String?,
    val expirationDate: LocalDateTime?,
    val cvv: String?,
    val pin: String?,
    val currency: String?,
    val customFields: List<CustomField>?

) : Element(id, creationTime, updateTime, ElementType.CARD, weight) {

    /**
     * The empty companion lets extensions be declared on CardItem.Companion.
     */
    companion object {}

}
