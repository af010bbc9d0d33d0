package unnamed

/**
 * How far a file operation has got: processed units (bytes, or files) out of total.
 */
data class FileProgress(val processed: Long, val total: Long)
