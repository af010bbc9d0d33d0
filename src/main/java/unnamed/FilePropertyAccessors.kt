package unnamed

/**
 * The two diff checks of the file-properties list: rows are the same property when their names
 * match, and a changed value is reported as a payload.
 */
object FilePropertyAccessors {

    @JvmStatic
    fun name(oldItem: FileProperty, newItem: FileProperty): Boolean = oldItem.name == newItem.name

    /**
     * The new value as the payload when the value changed, otherwise null (no payload).
     */
    @JvmStatic
    fun value(oldItem: FileProperty, newItem: FileProperty): List<Any>? =
        if (oldItem.value != newItem.value) listOf(newItem.value) else null
}
