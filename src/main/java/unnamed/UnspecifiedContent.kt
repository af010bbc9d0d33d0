/*
 * Shared singleton FileTaskUiState that declares no properties of its own.
 */
package unnamed

object UnspecifiedContent : FileTaskUiState()
