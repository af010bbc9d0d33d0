package unnamed

/**
 * Payload tags for partial list-row binds: a diff (ItemDiffer, PhotoDiff, FolderDiff) or a
 * selection change sends the tags of what changed, and the row holders compare them by identity
 * and rebind just those parts.
 */
object DiffFields {

    object DiffFieldTags {
        @JvmField val title: Any = Tag("title")
        @JvmField val color: Any = Tag("color")
        @JvmField val background: Any = Tag("background")
        @JvmField val icon: Any = Tag("icon")
        @JvmField val url: Any = Tag("url")
        @JvmField val login: Any = Tag("login")
        @JvmField val password: Any = Tag("password")
        @JvmField val description: Any = Tag("description")
        @JvmField val customFields: Any = Tag("customFields")

        // Note rows.
        @JvmField val timestamp: Any = Tag("timestamp")
        @JvmField val content: Any = Tag("content")

        // File rows: selection, folder name and file count, a file's format label.
        @JvmField val selected: Any = Tag("selected")
        @JvmField val unselected: Any = Tag("unselected")
        @JvmField val name: Any = Tag("name")
        @JvmField val childrenCount: Any = Tag("childrenCount")
        @JvmField val label: Any = Tag("label")

        /**
         * The scanned-image row's tag: the crop corners changed (what changesOf reports).
         */
        @JvmField val POINTS_CHANGED: Any = DiffField.IMAGE_CORNERS
    }

    private class Tag(private val name: String) {
        override fun toString(): String = "DiffFieldTags.$name"
    }
}
