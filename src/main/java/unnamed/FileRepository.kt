package unnamed

/**
 * Generic over T, the type each operation uses to identify a file.
 */
interface FileRepository<T> {
    fun deleteFiles(files: List<T>): CompletableTask

    fun getFile(file: T): DataStream<FileProgress>

    fun removeFile(file: T): CompletableTask

    fun observeFiles(): DataStream<RemoteFilesInfo>

    fun updateFile(fileId: T): CompletableTask

    fun observeFile(file: T): DataStream<FileProgress>
}
