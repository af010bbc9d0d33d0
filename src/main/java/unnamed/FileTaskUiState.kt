package unnamed

/**
 * What a file row shows about its sync task: nothing (EmptyState), waiting to upload
 * (UploadFailed) or download (UnspecifiedContent), or the progress of an upload (UploadedState) or
 * a download (DownloadedState).
 */
sealed class FileTaskUiState
