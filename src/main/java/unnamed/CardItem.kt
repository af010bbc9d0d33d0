package unnamed

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

/**
 * The type is always ElementType.CARD. id, times and weight go to Element.
 */
class Card(
    id: String,
    creationTime: LocalDateTime,
    updateTime: LocalDateTime?,
    weight: Long,

    var title: String,
    var bankName: String?,
    var color: String?,
    var background: String?,
    val isFavorite: Boolean,
    var number: String?,
    var cardholderName: String?,
    var companyName: String?,
    var expirationDate: LocalDateTime?,
    var cvv: String?,
    var pin: String?,
    var currency: String?,
    val customFields: MutableList<FieldValue>

) : Element(id, creationTime, updateTime, ElementType.CARD, weight) {

    /**
     * The empty companion lets extensions be declared on Card.Companion.
     */
    companion object {}

    /**
     * A new, empty card: created now, with no number, holder, dates, codes or custom fields yet.
     */
    constructor(id: String, title: String) : this(
        id, LocalDateTime.now(ZoneOffset.UTC), null, 0L,
        title, null, null, null, false,
        null, null, null, null, null, null, null,
        ArrayList()
    )

    /**
     * The names the card screens, the lists and the autofill code read and write the fields under.
     */
    var name: String
        get() = title
        set(value) {
            title = value
        }

    val accessKey: String get() = title

    val rawNumber: String? get() = number

    fun setCardNumber(number: String?) {
        this.number = number
    }

    val holder: String? get() = cardholderName

    fun setHolderName(name: String?) {
        cardholderName = name
    }

    var username: String?
        get() = cardholderName
        set(value) {
            cardholderName = value
        }

    val expiry: LocalDateTime? get() = expirationDate

    fun setExpiryDate(date: LocalDateTime?) {
        expirationDate = date
    }

    var securityCode: String?
        get() = cvv
        set(value) {
            cvv = value
        }

    /**
     * What a card form's password field asks for: the PIN.
     */
    var password: String?
        get() = pin
        set(value) {
            pin = value
        }

    val fieldValues: MutableList<FieldValue> get() = customFields

    val attachments: MutableList<FieldValue> get() = customFields

    /**
     * The card edit screen's names: the security code, the bank and the company.
     */
    fun setComment(comment: String?) {
        cvv = comment
    }

    fun setCategory(bank: String?) {
        bankName = bank
    }

    fun setTags(company: String?) {
        companyName = company
    }

    val photos: MutableList<FieldValue> get() = customFields

    /**
     * Every field, as PasswordModel gives its own: the storage statistics size a card by this text.
     */
    override fun toString(): String = "Card{id='$id', creationTime=$creationTime, updateTime=$updateTime, title='$title', " +
        "bankName='$bankName', color='$color', background='$background', isFavorite=$isFavorite, number='$number', " +
        "cardholderName='$cardholderName', companyName='$companyName', expirationDate=$expirationDate, cvv='$cvv', pin='$pin', " +
        "currency='$currency', customFields=$customFields}"

    /**
     * Fills in what a number lookup found, keeping the bank and look the user already chose.
     */
    fun applyDetails(details: CardDetails) {
        if (bankName.isNullOrBlank()) bankName = details.bankName
        if (color == null) color = details.color
        if (background == null) background = details.background
    }
}
