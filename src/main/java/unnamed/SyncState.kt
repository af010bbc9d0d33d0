package unnamed

/**
 * Lists the sync states: idle, canceled, and the upload, download and two delete operations.
 */
enum class SyncState {
    IDLE, UPLOAD, REMOTE_DELETE, LOCAL_DELETE, DOWNLOAD, CANCELED
}
