package unnamed

/**
 * UI state that holds the progress info of a download.
 */
internal class DownloadedState(val loadingInfo : FileProgress) : FileTaskUiState()
