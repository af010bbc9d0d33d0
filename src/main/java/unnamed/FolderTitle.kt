/*
 * Returns a folder's display title: a localized string for the three built-in folder types, and
 * the folder's stored name for any other type.
 */
package unnamed

import android.content.Context

fun FolderElement.folderTitle(context: Context): String {
    return when (folderType) {
        FolderType.PHOTOS -> context.getString(R.string.folder_photos)
        FolderType.PASSPORTS -> context.getString(R.string.folder_passports)
        FolderType.DOCUMENTS -> context.getString(R.string.folder_docs)
        else -> name
    }
}
