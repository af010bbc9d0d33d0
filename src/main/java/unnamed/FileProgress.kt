package unnamed

/**
 * How far a file operation has got: processed units (bytes, or files) out of total.
 */
data class FileProgress(val processed: Long, val total: Long) {

    /**
     * The names the detail screens, the document screen and the photo row read processed under.
     */
    val current: Long get() = processed

    val progress: Long get() = processed

    val loaded: Long get() = processed

    /**
     * For a single file: its whole size, which the sync service adds up per file.
     */
    val size: Long get() = total

    /**
     * The call form the photo list's progress texts use.
     */
    fun processed(): Long = processed

    fun total(): Long = total
}

/**
 * The names the photo list, the discount-card editor and the video screen give FileProgress.
 */
typealias PhotoPair = FileProgress

typealias UploadProgress = FileProgress

typealias PrepareProgress = FileProgress
