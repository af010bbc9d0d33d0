package unnamed

import java.util.Locale

/**
 * Converts custom fields between their stored form (CustomField) and the one items carry
 * (FieldValue). A stored type that is missing or unknown reads as TEXT.
 */
object CustomFieldMapper {

    @JvmStatic
    fun toFieldValue(field: CustomField): FieldValue {
        val type = CustomFieldType.values().firstOrNull {
            it.name.equals(field.type, ignoreCase = true)
        } ?: CustomFieldType.TEXT
        return FieldValue(field.name, type, field.value)
    }

    @JvmStatic
    fun toCustomField(field: FieldValue): CustomField =
        CustomField(field.name, field.type.name.lowercase(Locale.ROOT), field.value)
}
