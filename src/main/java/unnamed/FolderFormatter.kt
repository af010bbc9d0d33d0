package unnamed

/**
 * Gives a files-vault folder the title the screens show and sort by (built-in folders get their
 * localized names).
 */
interface FolderFormatter {

    fun getTitle(folder: FolderElement): String
}
