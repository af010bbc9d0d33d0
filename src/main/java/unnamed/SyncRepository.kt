package unnamed

import android.content.Context
import android.preference.PreferenceManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The sync side's local state (AppComponent's SyncRepository; the main screen and the vault call
 * it Logger, the file-sync settings screen FileStore): whether files sync only over Wi-Fi, whether
 * a sync run is going (RUNNING) or not (IDLE), the errors runs end with, and the requests for a
 * new run. The cloud transport takes the requests and reports its runs here.
 */
class SyncRepository(context: Context) {

    private val preferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

    private val wifiOnlySubject = BehaviorSubject.createDefault(preferences.getBoolean(PREF_SYNC_ONLY_BY_WIFI, true))
    private val stateSubject = BehaviorSubject.createDefault(PurchaseState.IDLE)
    private val errorsSubject = PublishSubject.create<Throwable>()
    private val syncRequestsSubject = PublishSubject.create<Any>()

    /**
     * The stored value first, then every change.
     */
    val syncByWifiEnabledObservable: Observable<Boolean>
        get() = wifiOnlySubject.distinctUntilChanged()

    fun setSyncOnlyByWifi(syncOnlyByWifi: Boolean) {
        preferences.edit().putBoolean(PREF_SYNC_ONLY_BY_WIFI, syncOnlyByWifi).apply()
        wifiOnlySubject.onNext(syncOnlyByWifi)
    }

    fun isWifiOnly(): Boolean = wifiOnlySubject.value ?: true

    /**
     * IDLE until a run starts; the current state first.
     */
    fun observeState(): Observable<PurchaseState> = stateSubject.distinctUntilChanged()

    fun observeErrors(): Observable<Throwable> = errorsSubject

    /**
     * Asks for a new sync run, e.g. after an error the main screen shows.
     */
    fun reload() {
        syncRequestsSubject.onNext(Unit)
    }

    fun observeSyncRequests(): Observable<Any> = syncRequestsSubject

    fun onSyncStarted() {
        stateSubject.onNext(PurchaseState.RUNNING)
    }

    fun onSyncFinished() {
        stateSubject.onNext(PurchaseState.IDLE)
    }

    /**
     * The error goes out before the state turns IDLE, so a screen sees it while the run counts as
     * going.
     */
    fun onSyncFailed(error: Throwable) {
        errorsSubject.onNext(error)
        stateSubject.onNext(PurchaseState.IDLE)
    }

    companion object {
        private const val PREF_SYNC_ONLY_BY_WIFI = "sync_only_by_wifi"
    }
}

/**
 * The name the vault, the main screen and the master-password screen give SyncRepository.
 */
typealias Logger = SyncRepository

/**
 * The name the file-sync settings screen gives SyncRepository.
 */
typealias FileStore = SyncRepository
