package unnamed

import unnamed.Element.ElementType
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

/**
 * The type is always NOTE. All content fields are nullable, so a note may have no title, text or
 * paragraphs.
 */
class Note(
    id: String,
    creationTime: LocalDateTime,
    updateTime: LocalDateTime?,
    weight: Long,
    var title: String?,
    var color: String?,
    var background: String?,
    val isFavorite: Boolean,
    var text: String?,
    val customFields: List<FieldValue>?,
    var paragraphs: ArrayList<ParagraphModel>?
) : Element(id, creationTime, updateTime, ElementType.NOTE, weight) {

    /**
     * A new, empty note: created now, with no title, text or paragraphs yet.
     */
    constructor(id: String) : this(
        id, LocalDateTime.now(ZoneOffset.UTC), null, 0L,
        null, null, null, false, null, ArrayList(), null
    )

    /**
     * The name the note editor writes the text under.
     */
    fun setBody(body: String?) {
        text = body
    }

    /**
     * Every field, as PasswordModel gives its own: the storage statistics size a note by this text.
     */
    override fun toString(): String = "Note{id='$id', creationTime=$creationTime, updateTime=$updateTime, title='$title', " +
        "color='$color', background='$background', isFavorite=$isFavorite, text='$text', customFields=$customFields, paragraphs=$paragraphs}"

    /**
     * The empty companion lets extension functions be declared on Note.Companion.
     */
    companion object
}
