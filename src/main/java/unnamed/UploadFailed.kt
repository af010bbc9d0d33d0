/*
 * Singleton task state that mapTaskState emits first for each upload.
 */
package unnamed

object UploadFailed : FileTaskUiState()
