/*
 * Wraps a FileStorage of intruder records in Rx streams. After a delete or a new record completes,
 * it asks OfferNotificationInteractor to show the burglar photo notification. doOnComplete runs
 * only on success, so a failed save or delete shows no notification. observeRecords turns the
 * Flowable from listFiles into an Observable, which carries no backpressure.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import java.util.Date

class FileProtectionInteractor(
    private val securityRecordsRepository: FileStorage,
    private val uiStateRepository: UiStateRepository,
    private val offerNotificationInteractor: OfferNotificationInteractor
) {

    fun deleteFile(fileName: String): Completable =
        securityRecordsRepository.deleteFile(fileName)
            .doOnComplete { offerNotificationInteractor.showBurglarPhotoNotification() }

    fun clearRecords() = securityRecordsRepository.clear()

    fun addRecord(info: BurglarInfo) = securityRecordsRepository.saveFile(info)

    fun listFiles(): Flowable<List<BurglarInfo>> = securityRecordsRepository.listFiles()

    fun observeRecords(): Observable<List<BurglarInfo>> = listFiles().toObservable()

    /**
     * Records the intruder photo the PIN screen saved as [fileName] in the photo folder, then
     * brings up its notification.
     */
    fun protectFile(fileName: String): Completable =
        addRecord(BurglarInfo(0, fileName, Date()))
            .doOnComplete { offerNotificationInteractor.showBurglarPhotoNotification() }
}
