/*
 * Routes list-diff checks on FileItem pairs to the photo or folder rules. A mixed pair counts as
 * different items with a null payload.
 */
package unnamed

object DiffCalculator {

    @JvmStatic
    fun areSameEntities(oldItem: FileItem, newItem: FileItem): Boolean {
        return when {
            oldItem is Photo && newItem is Photo -> PhotoDiff.areSameEntities(oldItem, newItem)
            oldItem is Folder && newItem is Folder -> FolderDiff.areSameEntities(oldItem, newItem)
            else -> false
        }
    }

    @JvmStatic
    fun getDiffPayload(oldItem: FileItem, newItem: FileItem): List<Any>? {
        // Exact class equality makes the cast of newItem below succeed whenever oldItem passes its
        // is-check.
        val isTypeTheSame = oldItem.javaClass == newItem.javaClass
        return when {
            isTypeTheSame && oldItem is Photo -> PhotoDiff.getDiffPayload(oldItem, newItem as Photo)
            isTypeTheSame && oldItem is Folder -> FolderDiff.getDiffPayload(oldItem, newItem as Folder)
            else -> null
        }

    }
}
