package unnamed

import org.threeten.bp.LocalDateTime

/**
 * One row of the files vault: a folder (FolderElement) or a file (PhotoElement).
 */
interface FileItem {

    fun id(): String

    val title: String

    /**
     * Null while the item has never been changed after it was created.
     */
    fun lastModified(): LocalDateTime?
}

/**
 * The name the photo list, its view state and the burglar list give FileItem.
 */
typealias PhotoItem = FileItem
