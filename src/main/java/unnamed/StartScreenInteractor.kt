package unnamed

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

/**
 * Where the app starts (AppComponent's StartScreenInteractor): the PIN pad while a PIN is set,
 * the promote carousel on a first run (the onboarding not begun and the vault empty), else the
 * main screen.
 */
class StartScreenInteractor(
    private val lockInteractor: LockInteractor,
    private val session: Session,
    private val uiStateRepository: UiStateRepository,
    private val scheduler: Scheduler
) {

    enum class StartRoute { PIN, PROMOTE, MAIN }

    /**
     * Counting the vault's entries reads the database, so this runs on [scheduler].
     */
    fun getStartRoute(): Single<StartRoute> = Single.fromCallable {
        when {
            lockInteractor.isPinSet() -> StartRoute.PIN
            uiStateRepository.getOnboardState() == FIRST_ONBOARD_STATE && session.getElementCount() == 0 ->
                StartRoute.PROMOTE
            else -> StartRoute.MAIN
        }
    }.subscribeOn(scheduler)

    private companion object {
        /**
         * The onboarding state of an app that has not been through any of it (UiStateRepository's
         * default).
         */
        const val FIRST_ONBOARD_STATE = 1
    }
}
