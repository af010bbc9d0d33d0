package unnamed

/**
 * A custom field of a password, card, note, folder or file: its name, kind and value. Equality
 * looks at name and type only, so editing the value keeps the field the same field; lists
 * compare values separately (ItemDiffer).
 */
class FieldValue(
    val name: String,
    val type: CustomFieldType,
    var value: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as FieldValue
        return name == other.name && type == other.type
    }

    override fun hashCode(): Int = 31 * name.hashCode() + type.hashCode()

    override fun toString(): String = "FieldValue(name=$name, type=$type, value=$value)"
}
