package unnamed

/**
 * setAppComponent must run before any getter; because appComponent is lateinit, reading it earlier
 * throws UninitializedPropertyAccessException.
 */
object ComponentRegistry {

    private lateinit var appComponent: AppComponent
    private var coreComponent: ScannerPresenters? = null
    val cardComponent: CardComponent
        get() = appComponent.cardComponent()
    /**
     * Only coreInstance is cached, and it stays cached until nullOutCoreComponent. The other
     * getters ask appComponent again on every access.
     */
    val coreInstance: ScannerPresenters
        get(): ScannerPresenters {
            if (coreComponent == null) {
                coreComponent = appComponent.scannerPresenters()
            }
            return coreComponent!!
        }
    val photoComponent: AppComponent2
        get() = appComponent.photoComponent()
    val appComponentInstance: AppComponent
        get() = appComponent
    val settingsSyncInstance: SyncComponent
        get() = appComponent.syncComponent()
    val settingsComponent: SettingsComponent
        get() = appComponent.settingsComponent()

    /**
     * After this call, the next coreInstance access builds a new ScannerPresenters from
     * appComponent.
     */
    fun nullOutCoreComponent() {
        coreComponent = null
    }

    /**
     * Each call in this group builds a new module and subcomponent, and nothing is cached between
     * calls.
     */
    fun getDetailCardComponent(id: String?): DetailCardComponent {
        val module = DetailCardModule(id)
        return cardComponent.detailCardComponent(module)
    }

    fun getPhotoDetailComponent(id: String): PresenterProvider {
        val module = TransferModule(id)
        return photoComponent.buildTransferComponent(module)
    }

    fun getFolderComponent(folderId: String?): PhotoListProvider {
        val module = PhotoListPresenterFactory(folderId)
        return photoComponent.buildSubcomponent(module)
    }

    fun getDetailDiscountCardComponent(id: String?): DetailDiscountCardComponent {
        val module = DetailDiscountCardModule(id)
        return cardComponent.detailDiscountCardComponent(module)
    }

    fun getColorSelectionComponent(color: Int, shirt: String?): ColorSelectionComponent {
        val module = ColorSelectionModule(color, shirt)
        return appComponent.colorSelectionComponent(module)
    }

    fun getSettingsSyncComponent(syncOnComplete: Boolean): SettingsSyncComponent {
        val module = PreferenceSettingsModule(syncOnComplete)
        return settingsComponent.preferenceSettingsComponent(module)
    }

    fun setAppComponent(appComponent: AppComponent) {
        this.appComponent = appComponent
    }
}
