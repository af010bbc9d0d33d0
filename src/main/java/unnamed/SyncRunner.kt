package unnamed

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Runs the sync runs the app asks SyncRepository for (every request already passed its premium
 * check): one run at a time, with requests made during a run folded into one next run. A run
 * syncs the container through [elementSyncRepository] (which then starts the file transfers),
 * reports RUNNING / IDLE / the error to [syncRepository], and starts SyncService, which shows the
 * file transfers' progress as notifications and broadcasts until they end.
 */
class SyncRunner(
    private val context: Context,
    private val syncRepository: SyncRepository,
    private val elementSyncRepository: ElementSyncRepository,
    private val ioScheduler: Scheduler
) {

    private var disposable: Disposable? = null

    /**
     * Starts taking requests; a second call does nothing.
     */
    @Synchronized
    fun start() {
        if (disposable != null) {
            return
        }
        disposable = syncRepository.observeSyncRequests()
            .toFlowable(BackpressureStrategy.LATEST)
            .concatMapCompletable({ runOnce() }, 1)
            .subscribe()
    }

    private fun runOnce(): Completable = elementSyncRepository.sync()
        .subscribeOn(ioScheduler)
        .doOnSubscribe { syncRepository.onSyncStarted() }
        .doOnComplete {
            startSyncService()
            syncRepository.onSyncFinished()
        }
        .doOnError { syncRepository.onSyncFailed(it) }
        .onErrorComplete()

    private fun startSyncService() {
        val intent = Intent().setClassName(context, SYNC_SERVICE)
        ContextCompat.startForegroundService(context, intent)
    }

    private companion object {
        const val SYNC_SERVICE = "com.cysavio.secureapp.infrastructure.services.sync.SyncService"
    }
}
