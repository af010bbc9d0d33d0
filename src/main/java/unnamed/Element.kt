package unnamed

import unnamed.Element.ElementType

/**
 * Базовый класс для любых элементов, которые можно хранить в хранилище.
 */
abstract class Element(
    var id: String,
    var creationTime: wz1,
    var updateTime: wz1?,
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
