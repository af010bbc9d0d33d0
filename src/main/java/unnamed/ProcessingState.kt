/*
 * Four states a processing step can be in, visible only in this file.
 */
package unnamed

private enum class ProcessingState {
    Ready,
    NotReady,
    Done,
    Failed,
}
