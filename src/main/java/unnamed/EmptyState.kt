package unnamed

/**
 * One shared instance, constructed with null as its FileTaskUiState argument.
 */
object EmptyState : FileTaskUiState(null)
