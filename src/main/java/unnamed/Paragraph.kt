package unnamed

/**
 * Both fields are var, so equals and hashCode change after mutation, which matters when an
 * instance is used as a set or map key.
 */
data class Paragraph(
    var paragraphText: String,
    var isChecked: Boolean?,
) {

    /** The note editor's name for paragraphText. */
    var text: String
        get() = paragraphText
        set(value) {
            paragraphText = value
        }

    /** The note editor's name for isChecked: null is plain text, false/true an unchecked/checked item. */
    val checked: Boolean?
        get() = isChecked
}
