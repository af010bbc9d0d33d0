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
     * The photo count is asked anew on each subscription; the item count starts with the vault's
     * element count (read without decrypting, so it is known at once) and then follows the fullest
     * kind's count on every change of the vault (the session reads off the main thread).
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
            Observable.combineLatest(listOf(PasswordModel::class.java, Note::class.java, Card::class.java, DiscountCard::class.java)
                    .map { kind -> entryRepository.observeElements(kind).map { it.size } }) { sizes -> sizes.maxOf { it as Int } }
                    .startWith(Observable.fromCallable { entryRepository.getElementCount() }).subscribeOn(ioScheduler),
            appConfig
    )
}
