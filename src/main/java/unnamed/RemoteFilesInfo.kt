package unnamed

/**
 * A problem with the cloud copy of the files that the sync service shows as an error notification.
 */
enum class RemoteFilesInfo {
    REMOTE_STORAGE_SPACE_EXCEED
}
