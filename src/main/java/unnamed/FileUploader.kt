package unnamed

class FileUploader(
    private val fileDataSource: FileCache,
    private val fileDownloader: SyncViewModel<String>,
    private val remoteDataSourceFactory: EntryProvider
) {
    fun downloadFile(fileName: String) {
        val file = fileDataSource.getFileByName(fileName)
        try {
            remoteDataSourceFactory.entry.download(file)
            fileDownloader.cancelDownload(FileNameUtils.removeExtension(fileName))
        } catch (e: Exception) {
            // Any failure in the download or the cancel is logged, and then the local file is
            // deleted.
            e.printStackTrace()
            file.delete()
        }
    }
}
