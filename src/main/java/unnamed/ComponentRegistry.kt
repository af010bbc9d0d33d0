/*
 * Holds the process-wide dependency graph and hands out its subcomponents. init or setAppComponent
 * must run before any getter: appComponent is lateinit, so reading it earlier throws
 * UninitializedPropertyAccessException. Most getters ask appComponent afresh on each access; only
 * the scanner component is cached, in coreComponent, until nullOutCoreComponent clears it. Each
 * get...Component method wraps its arguments in a new module and passes it to the matching parent
 * component.
 */
package unnamed

import android.app.Application

object ComponentRegistry {

    private lateinit var appComponent: AppComponent
    private var coreComponent: ScannerPresenters? = null
    val cardComponent: CardComponent
        get() = appComponent.cardComponent()
    val coreInstance: ScannerPresenters
        get(): ScannerPresenters {
            if (coreComponent == null) {
                // Built on the first read and reused by later reads until nullOutCoreComponent
                // resets the field to null.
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
     * After this, the next coreInstance read asks appComponent to build a new scanner component.
     */
    fun nullOutCoreComponent() {
        coreComponent = null
    }

    /**
     * Each call creates a fresh CardDetailModule, so the id reaches the subcomponent only through
     * this module; the same pattern holds for the factories below.
     */
    fun getDetailCardComponent(id: String?): CardDetailComponent {
        val module = CardDetailModule(id)
        return cardComponent.cardDetailComponent(module)
    }

    fun getPhotoDetailComponent(id: String): PresenterProvider {
        val module = FileDetailModule(id)
        return photoComponent.fileDetailComponent(module)
    }

    fun getFolderComponent(folderId: String?): PhotoListProvider {
        val module = PhotoListPresenterFactory(folderId)
        return photoComponent.photoListComponent(module)
    }

    fun getDetailDiscountCardComponent(id: String?): DiscountCardDetailComponent {
        val module = DiscountCardPresenterFactory(id)
        return cardComponent.discountCardDetailComponent(module)
    }

    fun getColorSelectionComponent(color: Int, shirt: String?): SelectColorComponent {
        val module = SelectColorModule(color, shirt)
        return appComponent.selectColorComponent(module)
    }

    fun getSettingsSyncComponent(syncOnComplete: Boolean): ChangeMasterPasswordComponent {
        val module = ChangeMasterPasswordModule(syncOnComplete)
        return settingsComponent.changeMasterPasswordComponent(module)
    }

    fun setAppComponent(appComponent: AppComponent) {
        this.appComponent = appComponent
    }

    private var application: Application? = null

    /**
     * Builds the graph the first time the Application asks (XApp.onCreate); later calls keep it,
     * so the app has one graph and one instance of each scoped object.
     */
    @JvmStatic
    fun init(application: Application) {
        // Identity comparison: calling again with the same Application keeps the existing graph,
        // while a different Application instance replaces appComponent with a newly built one.
        if (this.application !== application) {
            this.application = application
            // Replacing the graph does not clear coreComponent, so a scanner component built from
            // the previous graph stays cached until nullOutCoreComponent runs.
            setAppComponent(AppComponent.builder().application(application).build() as AppComponent)
        }
    }

    /**
     * The one graph of the process: the holder every screen and service asks.
     */
    @JvmStatic
    fun getAppComponent(): AppComponent = appComponent

    /**
     * The autofill service's PIN-request graph.
     */
    @JvmStatic
    fun getAutofillComponent(): RequestPinComponent = appComponent.requestPinComponent()
}
