package unnamed

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.cysavio.secureapp.infrastructure.services.sync.SyncService
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * AppComponent's SyncTaskManager (its public syncTaskManager(), asked for by XApp at start) over the
 * file-sync queue: whenever the queue starts moving files (any state but IDLE and CANCELED),
 * SyncService is started to show the run's notifications and broadcasts; it stops itself once the
 * queue is done.
 */
class SyncTaskManager(private val context: Context, private val containerStore: SyncViewModel<String>) {

    private val transfers = containerStore.observeSyncState()
        .filter { it != SyncState.IDLE && it != SyncState.CANCELED }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { ContextCompat.startForegroundService(context, Intent(context, SyncService::class.java)) }
}
