/*
 * Turns already built dependencies into the main screen's objects; MainInteractorFactory and
 * MainScreenPresenterFactory call these two methods from their provide.
 */
package unnamed

import android.content.Context
import com.cysavio.securex.ui.main.MainScreenPresenter
import io.reactivex.rxjava3.core.Scheduler

/**
 * The main screen: its preferences (MainInteractor) and presenter.
 */
class MainModule {

    fun provideMainInteractor(context: Context, syncPreferences: SyncSettingsRepository): MainPreferences = MainPreferences(context, syncPreferences)

    /**
     * Arguments go to the presenter constructor by position, so this order, the factory's order
     * and the constructor's order must stay in step.
     */
    fun provideMainScreenPresenter(
            mainInteractor: MainPreferences,
            appStateRepository: OfferNotificationInteractor,
            syncRepository: SyncRepository,
            premiumManager: SubscriptionInteractor,
            offerManager: OnboardingInteractor,
            securitySettingsRepository: SettingsInteractor,
            uiScheduler: Scheduler,
            errorReporter: ErrorParser
    ): MainScreenPresenter = MainScreenPresenter(mainInteractor, appStateRepository, syncRepository, premiumManager, offerManager,
            securitySettingsRepository, uiScheduler, errorReporter)
}
