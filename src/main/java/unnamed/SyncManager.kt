package unnamed

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable

/**
 * AppComponent's SyncManager slot over the container sync (ElementSyncRepository): runs one sync
 * for every run SyncRepository asks for, on [ioScheduler], while a storage is linked. Runs go one at
 * a time; requests during a run give one more run after it. Each run opens the synced container
 * with SyncRepository's master password and is reported back there (started, finished, failed).
 */
class SyncManager(private val dropboxAuthStore: DropboxAuthStore, private val dropboxClient: DropboxClient, private val syncPreferences: SyncSettingsRepository, private val syncDataSource: ElementSyncRepository, private val ioScheduler: Scheduler) {

    fun start(syncRepository: SyncRepository): Disposable =
        syncRepository.observeSyncRequests()
            .toFlowable(BackpressureStrategy.LATEST)
            .concatMapCompletable({ run(syncRepository) }, 1)
            .subscribe()

    private fun run(syncRepository: SyncRepository): Completable = Completable.defer {
        if ((syncPreferences.getCurrentItemLive().value?.type ?: SyncSettings.SyncType.DISABLED) == SyncSettings.SyncType.DISABLED) {
            Completable.complete()
        } else {
            syncDataSource.sync(syncRepository.masterPassword)
                .doOnSubscribe { syncRepository.onSyncStarted() }
                .doOnComplete(syncRepository::onSyncFinished)
                .doOnError(syncRepository::onSyncFailed)
                .onErrorComplete()
        }
    }.subscribeOn(ioScheduler)
}
