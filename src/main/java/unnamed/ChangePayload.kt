package unnamed

/**
 * Payloads FileListAdapter sends when one row is refreshed after the user selected it: the row
 * holders take them as the "selected" diff tag and show the row selected without a full rebind.
 */
object ChangePayload {

    object Type {
        @JvmField val PHOTO_TAG: Any = DiffFields.DiffFieldTags.selected
        @JvmField val FOLDER_TAG: Any = DiffFields.DiffFieldTags.selected
    }
}
