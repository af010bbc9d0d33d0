package unnamed

class FileUploader(
    private val fileDataSource: FileCache,
    private val fileDownloader: SyncViewModel<String>,
    private val remoteDataSourceFactory: EntryProvider
) {
    fun uploadFile(fileName: String) {
        val file = fileDataSource.getFileByName(fileName)
        try {
            remoteDataSourceFactory.getEntry().upload(file)
            fileDownloader.cancelDownload(FileNameUtils.removeExtension(fileName))
        } catch (e: Exception) {
            // Any failure in the upload or the cancel is logged, and then the local file is
            // deleted.
            e.printStackTrace()
            file.delete()
        }
    }
}
