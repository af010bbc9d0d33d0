package unnamed

class FileProtectionInteractor(
    private val securityRecordsRepository: FileStorage,
    private val uiStateRepository: UiStateRepository,
    private val offerNotificationInteractor: OfferNotificationInteractor
) {

    /**
     * The notification fires only after the delete completes; on error it is skipped.
     */
    fun deleteFile(fileName: String): CompletableTask =
        securityRecordsRepository.deleteFile(fileName)
            .doOnComplete { offerNotificationInteractor.showBurglarPhotoNotification() }

    fun clearRecords() = securityRecordsRepository.clear()

    /**
     * Saves to the same storage that listFiles reads from.
     */
    fun addRecord(info: BurglarInfo) = securityRecordsRepository.saveFile(info)

    fun listFiles(): DataStream<List<BurglarInfo>> = securityRecordsRepository.listFiles()
}
