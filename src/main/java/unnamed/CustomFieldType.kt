package unnamed

/**
 * The kind of a custom field the user adds to an item: plain text or a web address.
 */
enum class CustomFieldType {
    TEXT,
    URL
}
