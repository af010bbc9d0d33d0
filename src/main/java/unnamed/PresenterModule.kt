/*
 * Builds presenters, interactors and a settings object by hand, and each call returns a new
 * instance. Presenter methods take their dependencies as parameters and pass them through
 * unchanged. The caller therefore decides which interactors, scheduler and error parser are
 * shared.
 */
package unnamed

import com.cysavio.securex.ui.memory.MemoryPresenter
import com.cysavio.securex.ui.password.edit.generate.GeneratePasswordPresenter
import com.cysavio.securex.ui.password.edit.select_icon.SelectIconPresenter
import io.reactivex.rxjava3.core.Scheduler

class PresenterModule {
    fun provideInteractor(): GeneratePasswordInteractor = GeneratePasswordInteractor()

    fun provideGeneratePasswordPresenter(interactor: GeneratePasswordInteractor) = GeneratePasswordPresenter(interactor)

    fun provideSettings(): CountedItems = AppHellLockConfig(false)

    fun provideMemoryPresenter(
        discountCardsInteractor: DiscountCardsInteractor,
        passwordsInteractor: PasswordsInteractor,
        cardsInteractor: CardsInteractor,
        filesInteractor: ElementsInteractor,
        notesInteractor: NotesInteractor,
        uiScheduler: Scheduler,
        errorParser: ErrorParser
    ): MemoryPresenter = MemoryPresenter(
        discountCardsInteractor,
        passwordsInteractor,
        cardsInteractor,
        filesInteractor,
        notesInteractor,
        uiScheduler,
        errorParser
    )

    /**
     * Declared as ScannerLauncher, so callers see only that interface and not BillingRepository.
     */
    fun provideBillingRepository(): ScannerLauncher {
        return BillingRepository()
    }

    /**
     * A fixed string that is not read from build settings or resources.
     */
    fun provideConfigUrl(): String = "https://config.example/app/json/android/app/v1/config.json"

    fun provideSelectIconPresenter(
        resourcesRepository: Clock,
        uiScheduler: Scheduler,
        errorParser: ErrorParser
    ): SelectIconPresenter = SelectIconPresenter(
        resourcesRepository,
        uiScheduler,
        errorParser
    )
}
