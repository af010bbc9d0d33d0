package unnamed

/**
 * Receives the progress of a long operation, such as encrypting or decrypting a file.
 */
fun interface ProgressListener<T> {
    fun onProgress(progress: T)
}
