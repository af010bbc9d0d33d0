package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Holds sync back while a list is being reordered by drag (AppModule's SyncStatusRepository, the
 * lists' SyncController / ScreenSecurity / SecureScreenController / MainScreenInteractor): paused
 * on drag start, resumed on drop; on resume a subscriber gets the one sync run the new order needs.
 */
class SyncController(
        private val syncInteractor: Logger,
        private val subscriptionRepository: SubscriptionInteractor
) {

    private val pausedSubject = BehaviorSubject.createDefault(false)

    /**
     * false first, then every change.
     */
    fun observePaused(): Observable<Boolean> = pausedSubject.distinctUntilChanged()

    fun isPaused(): Boolean = pausedSubject.value == true

    fun setPaused(paused: Boolean) {
        val wasPaused = isPaused()
        pausedSubject.onNext(paused)
        if (wasPaused && !paused && subscriptionRepository.isSubscribed()) {
            syncInteractor.reload()
        }
    }

    fun setSecureEnabled(enabled: Boolean) = setPaused(enabled)

    fun setScreenSecure(secure: Boolean) = setPaused(secure)

    fun setLoading(loading: Boolean) = setPaused(loading)
}

typealias SyncStatusRepository = SyncController

typealias MainScreenInteractor = SyncController
