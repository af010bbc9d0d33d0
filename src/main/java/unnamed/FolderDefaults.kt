/*
 * Exposes a list of default folders for an implementation to supply.
 */
package unnamed

interface FolderDefaults {

    val defaultFolders: List<Folder>

}
