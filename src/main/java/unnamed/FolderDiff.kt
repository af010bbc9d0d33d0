package unnamed

/**
 * Identity and changed fields of two folder rows.
 */
object FolderDiff {

    @JvmStatic
    fun areSameEntities(oldItem: FolderElement, newItem: FolderElement): Boolean = oldItem.id == newItem.id

    /**
     * The tags of the changed parts that a folder row shows (the name, the file count, the colours),
     * or null when none changed.
     */
    @JvmStatic
    fun getDiffPayload(oldItem: FolderElement, newItem: FolderElement): List<Any>? {
        val payload = ArrayList<Any>()
        if (oldItem.name != newItem.name || oldItem.folderType != newItem.folderType) {
            payload.add(DiffFields.DiffFieldTags.name)
        }
        if (oldItem.childCount != newItem.childCount) payload.add(DiffFields.DiffFieldTags.childrenCount)
        if (oldItem.color != newItem.color || oldItem.background != newItem.background) {
            payload.add(DiffFields.DiffFieldTags.color)
        }
        return payload.ifEmpty { null }
    }
}
