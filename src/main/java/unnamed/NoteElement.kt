package unnamed

import unnamed.Element.ElementType
import org.threeten.bp.LocalDateTime

/**
 * The type is always NOTE. All content fields are nullable, so a note may have no title, text or
 * paragraphs.
 */
class NoteElement(
    id: String,
    creationTime: LocalDateTime,
    updateTime: LocalDateTime?,
    weight: Long,
    val title: String?,
    val color: String?,
    val background: String?,
    val isFavorite: Boolean,
    val text: String?,
    val customFields: List<CustomField>?,
    val paragraphs: ArrayList<ParagraphModel>?
) : Element(id, creationTime, updateTime, ElementType.NOTE, weight) {

    /**
     * The empty companion lets extension functions be declared on NoteElement.Companion.
     */
    companion object
}
