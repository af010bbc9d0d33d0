/*
 * Directions a sync step can take for a file, including local or remote deletion.
 */
package unnamed

enum class SyncAction { UPLOAD, DOWNLOAD, DELETE_LOCAL, DELETE_REMOTE }
