package unnamed

/**
 * One shared instance: a file with no sync task.
 */
object EmptyState : FileTaskUiState()
