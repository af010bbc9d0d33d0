package unnamed

import unnamed.Element.ElementType
import org.threeten.bp.LocalDateTime

/**
 * Базовый класс для любых элементов, которые можно хранить в хранилище.
 */
abstract class Element(
    var id: String,
    var creationTime: LocalDateTime,
    var updateTime: LocalDateTime?,
    val type: ElementType,
    val weight: Long
) {

    /**
     * Fixed by each subclass; NoteElement always passes NOTE.
     */
    enum class ElementType {
        CARD, PASSWORD, NOTE, DISCOUNT_CARD
    }
}
