package unnamed

/**
 * Identity and changed fields of two photo rows.
 */
object PhotoDiff {

    @JvmStatic
    fun areSameEntities(oldItem: PhotoElement, newItem: PhotoElement): Boolean = oldItem.id == newItem.id

    /**
     * The tags of the changed parts that a photo row shows (the title, the format label), or null
     * when none changed.
     */
    @JvmStatic
    fun getDiffPayload(oldItem: PhotoElement, newItem: PhotoElement): List<Any>? {
        val payload = ArrayList<Any>()
        if (oldItem.title != newItem.title) payload.add(DiffFields.DiffFieldTags.title)
        if (oldItem.format != newItem.format) payload.add(DiffFields.DiffFieldTags.label)
        return payload.ifEmpty { null }
    }
}
