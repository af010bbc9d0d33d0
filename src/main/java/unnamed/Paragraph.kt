package unnamed

/**
 * Both fields are var, so equals and hashCode change after mutation, which matters when an
 * instance is used as a set or map key.
 */
data class Paragraph(
    var paragraphText: String,
    var isChecked: Boolean?,
)
