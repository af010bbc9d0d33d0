package unnamed

import android.content.Context
import android.preference.PreferenceManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The sync side's local state (AppComponent's SyncRepository; the main screen and the vault call
 * it Logger, the file-sync settings screen FileStore): whether files sync only over Wi-Fi, whether
 * a sync run is going (RUNNING) or not (IDLE), the errors runs end with, the requests for a new
 * run and the synced container's master password ([unlock]). The cloud transport takes the
 * requests and reports its runs here.
 *
 * [isPremium] is the subscription check (SubscriptionInteractor.isSubscribed), passed in as a
 * function so that this class needs no SubscriptionInteractor (which counts the vault's files
 * through ElementsInteractor, which calls this class). Until the graph passes it, nobody counts as
 * premium and no run is requested by [startSyncWithSubCheck].
 *
 * [syncSettings] (the app's one SyncSettingsRepository, AppComponent's SyncPreferences) says which
 * storage the vault syncs with; the sync setup screen links and unlinks it here. [syncManager] (the
 * graph's SyncManager) takes the requests and runs them.
 */
class SyncRepository(
    context: Context,
    private val isPremium: () -> Boolean = { false },
    private val syncSettings: CurrentItemHolder = SyncSettingsRepository(context),
    syncManager: SyncManager? = null
) {

    private val preferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

    private val wifiOnlySubject = BehaviorSubject.createDefault(preferences.getBoolean(PREF_SYNC_ONLY_BY_WIFI, true))
    private val stateSubject = BehaviorSubject.createDefault(PurchaseState.IDLE)
    private val errorsSubject = PublishSubject.create<Throwable>()
    private val syncRequestsSubject = PublishSubject.create<Any>()

    /**
     * The master password the next sync run opens the synced container with; null when the
     * container's password is a generated one (no master password) or none was given yet.
     */
    @Volatile
    var masterPassword: String? = null
        private set

    init {
        syncManager?.start(this)
    }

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
     * Asks for a new sync run, e.g. after an error the main screen shows; like every run, only
     * with a subscription.
     */
    fun reload() {
        startSyncWithSubCheck()
    }

    fun observeSyncRequests(): Observable<Any> = syncRequestsSubject

    /**
     * After a change to the vault: asks for a sync run if the user has a subscription. A free user
     * does not sync, so nothing is requested then.
     */
    fun startSyncWithSubCheck() {
        if (isPremium()) {
            syncRequestsSubject.onNext(Unit)
        }
    }

    /**
     * Unlocks the synced container: with [isPasswordGenerated] false the user's master [password]
     * is kept for the sync run that opens the container, with true the container goes on with its
     * own generated password (no master password). Whether a master password is set is stored, and
     * a new sync run is asked for (only with a subscription, as every run). The password itself is
     * only checked when the run decrypts the container.
     */
    fun unlock(password: String?, isPasswordGenerated: Boolean): Completable = Completable.fromAction {
        if (!isPasswordGenerated && password.isNullOrEmpty()) {
            throw IllegalArgumentException("A master password is required")
        }
        masterPassword = if (isPasswordGenerated) null else password
        preferences.edit().putBoolean(PREF_MASTER_PASSWORD_SET, !isPasswordGenerated).apply()
        startSyncWithSubCheck()
    }

    /**
     * Whether the synced container is protected by a master password the user chose.
     */
    fun isMasterPasswordSet(): Boolean = preferences.getBoolean(PREF_MASTER_PASSWORD_SET, false)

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

    /**
     * Which storage the vault syncs with (DISABLED for none): the current settings first, then
     * every change.
     */
    fun observeSyncSettings(): Observable<SyncSettings> = syncSettings.getItemsFlow()

    /**
     * Links the sync to a Google Drive account: its id and e-mail (the account name the Drive
     * credential selects) go into the settings as [PARAM_ACCOUNT_ID] and [PARAM_ACCOUNT_NAME].
     */
    fun selectGoogleAccount(id: String, email: String) {
        syncSettings.setCurrentItem(SyncSettings(
            SyncSettings.SyncType.GOOGLE_DRIVE,
            params = mapOf(PARAM_ACCOUNT_ID to id, PARAM_ACCOUNT_NAME to email)
        ))
    }

    /**
     * Unlinks the storage: the vault stops syncing.
     */
    fun disableSync() {
        syncSettings.setCurrentItem(SyncSettings(SyncSettings.SyncType.DISABLED))
    }

    companion object {
        const val PARAM_ACCOUNT_ID = "account_id"
        const val PARAM_ACCOUNT_NAME = "account_name"
        private const val PREF_SYNC_ONLY_BY_WIFI = "sync_only_by_wifi"
        private const val PREF_MASTER_PASSWORD_SET = "master_password_set"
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
