package unnamed

import io.reactivex.rxjava3.core.Observable

/**
 * Interactor that drives the onboarding flow state machine.
 */
class OnboardingInteractor(
    private val uiStateRepository: UiStateRepository,
    private val remoteSettingsInteractor: RemoteSettingsInteractor,
    private val isOnboardEnabled: Boolean
) {
    /**
     * Observes the onboarding state.
     *
     * Emits 0 when onboarding is disabled. Otherwise the stored state is emitted while the
     * remote onboarding state equals 2, and 0 in every other case.
     */
    fun observeOnboardingState(): Observable<Int> {
        return if (isOnboardEnabled) {
            uiStateRepository.onboardStateObservable().flatMapSingle { preference ->
                remoteSettingsInteractor.onboardRemoteState().map { remoteConfigState ->
                    if (remoteConfigState == 2) preference else 0
                }
            }
        } else {
            Observable.just(0)
        }
    }

    /**
     * Each advance method moves only from its expected source state, so repeated or out-of-order
     * calls leave the state unchanged.
     */
    fun advanceFromStart() {
        if (uiStateRepository.getOnboardState() == 1) {
            uiStateRepository.setOnboardState(2)
        }
    }

    fun advanceToStep3() {
        if (uiStateRepository.getOnboardState() == 2) {
            uiStateRepository.setOnboardState(3)
        }
    }

    /**
     * States 3 and 4 are alternative branches from 2.
     */
    fun advanceToStep4() {
        if (uiStateRepository.getOnboardState() == 2) {
            uiStateRepository.setOnboardState(4)
        }
    }

    fun advanceToStep5() {
        // Both branches, 3 and 4, lead to 5.
        if (uiStateRepository.getOnboardState() == 3 || uiStateRepository.getOnboardState() == 4) {
            uiStateRepository.setOnboardState(5)
        }
    }

    fun advanceToStep6() {
        if (uiStateRepository.getOnboardState() == 5) {
            uiStateRepository.setOnboardState(6)
        }
    }

    fun advanceToStep9() {
        // Only 8, which completeSetup sets, advances to 9.
        if (uiStateRepository.getOnboardState() == 8) {
            uiStateRepository.setOnboardState(9)
        }
    }

    val state: Int get() {
        return uiStateRepository.getOnboardState()
    }

    fun resetOnboarding() {
        // This is unconditional and overwrites any state with 0.
        uiStateRepository.setOnboardState(0)
    }

    fun skipOnboarding() {
        // Unlike the advance methods, this overwrites any current state with 7.
        uiStateRepository.setOnboardState(7)
    }

    fun completeSetup() {
        uiStateRepository.setOnboardState(8)
    }

    /**
     * The names the main screen's walkthrough panels and the password editor use for the steps
     * above: the counter is the stage the main screen shows.
     */
    fun observeCounter(): Observable<Int> = observeOnboardingState()

    /**
     * Stage 1 "continue": the walkthrough moves on to stage 2.
     */
    fun stop() = advanceFromStart()

    /**
     * Stage 2 button: on to stage 3.
     */
    fun start() = advanceToStep3()

    /**
     * Stages 3 and 4 "continue": on to stage 5 (security settings).
     */
    fun finish() = advanceToStep5()

    /**
     * Stages 3 and 4 "skip": on to the PIN stage, 7.
     */
    fun pause() = skipOnboarding()

    /**
     * Stages 7 and 8 "continue" asks for the PIN: the setup is done (8).
     */
    fun requestPin() = completeSetup()

    fun reset() = resetOnboarding()

    /**
     * A saved entry counts like a saved card: step 3.
     */
    fun onEntrySaved() = advanceToStep3()

    /**
     * Leaving the editor counts like the card editor's end of loading: step 4 (from stage 2 only).
     */
    fun onScreenClosed() = advanceToStep4()
}
