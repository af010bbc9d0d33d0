package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

/**
 * The subscription state (PremiumManager) and the onboarding/offer state (OfferManager).
 */
class PremiumModule {

    /**
     * Onboarding follows the remote configuration (RemoteControlSync.onboardRemoteState).
     */
    fun provideOfferManager(userAccountRepository: UiStateRepository, remoteConfigRepository: RemoteControlSync): OnboardingInteractor =
            OnboardingInteractor(userAccountRepository, remoteConfigRepository, true)

    /**
     * The photo count is asked anew on each subscription; the item count is read off the main
     * thread (Room refuses main-thread queries).
     */
    fun providePremiumManager(
            purchaseRepository: BillingRepository2,
            billingManager: BillingManager,
            userAccountRepository: UiStateRepository,
            mediaRepository: ElementsRepositoryApi,
            entryRepository: Session,
            appConfig: CountedItems,
            ioScheduler: Scheduler
    ): SubscriptionInteractor = SubscriptionInteractor(
            purchaseRepository,
            billingManager,
            userAccountRepository,
            mediaRepository.getElementsCount(),
            Observable.fromCallable { entryRepository.getElementCount() }.subscribeOn(ioScheduler),
            appConfig
    )
}
