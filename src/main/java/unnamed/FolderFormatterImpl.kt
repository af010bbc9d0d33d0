package unnamed

import android.content.Context

/**
 * FolderFormatter over the app's strings: built-in folders read as "Photos", "Passports",
 * "Documents" in the device language, any other folder by its own name.
 */
class FolderFormatterImpl(private val context: Context) : FolderFormatter {

    override fun getTitle(folder: FolderElement): String = folder.folderTitle(context)
}
