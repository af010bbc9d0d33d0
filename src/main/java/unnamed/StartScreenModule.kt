/*
 * Each method only calls a constructor, passing its arguments in the order received; the factory
 * classes call these methods. The presenter takes the interactor as a parameter, so it is built on
 * whichever interactor the graph supplies.
 */
package unnamed

import com.cysavio.secureapp.ui.start.StartScreenPresenter
import io.reactivex.rxjava3.core.Scheduler

/**
 * The start screen: its interactor and presenter.
 */
class StartScreenModule {

    /**
     * The arguments map in order onto StartScreenInteractor's lockInteractor, session,
     * uiStateRepository and scheduler.
     */
    fun provideStartScreenInteractor(
            lockManager: LockInteractor,
            entryRepository: Session,
            userAccountRepository: UiStateRepository,
            computationScheduler: Scheduler
    ): StartScreenInteractor = StartScreenInteractor(lockManager, entryRepository, userAccountRepository, computationScheduler)

    /**
     * The presenter receives the interactor together with the subscription, remote-config,
     * scheduler and error-parsing dependencies.
     */
    fun provideStartScreenPresenter(
            startScreenInteractor: StartScreenInteractor,
            premiumManager: SubscriptionInteractor,
            remoteConfigRepository: RemoteControlSync,
            uiScheduler: Scheduler,
            errorReporter: ErrorParser
    ): StartScreenPresenter = StartScreenPresenter(startScreenInteractor, premiumManager, remoteConfigRepository, uiScheduler, errorReporter)
}
