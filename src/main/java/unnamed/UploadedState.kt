/*
 * UI task state that holds the FileProgress it was created with.
 */
package unnamed

internal class UploadedState(val loadingInfo : FileProgress) : FileTaskUiState()
