package unnamed

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.File
import java.lang.reflect.Proxy
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The files vault below the screens: files imported through ElementsInteractor (MediaFileService)
 * are listed in their folder in the chosen sort order (the screens' import is
 * FilesVaultScreensTest's).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilesVaultImportTest {

    private val context = RuntimeEnvironment.getApplication()
    private val worker = Executors.newSingleThreadExecutor()

    private fun <T> offMain(block: () -> T): T = worker.submit(Callable { block() }).get()

    @Before
    fun openAnEmptyContainer() {
        // the database is one per process: other tests may have left rows in it
        offMain { ContainerDatabase.getInstance(context).clearAllTables() }
    }

    @After
    fun stopWorker() {
        worker.shutdown()
    }

    /**
     * The cloud side (sync task store, remote files, network) is not part of an import: any call
     * into it fails the test.
     */
    private inline fun <reified T> noSync(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw IllegalStateException("no sync in this test: ${method.name}")
        } as T

    /** The billing store: nothing is paid. */
    private class UnpaidStore : BillingManager {
        override fun observePurchases(): Observable<SubscriptionState> = Observable.just(SubscriptionState.Inactive)
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit
        override fun launchPurchaseFlow(activity: Activity, item: BillingItem) = Unit
        override fun requestPurchaseToken(item: BillingItem): Single<String> = Single.just("1,99 €")
    }

    private val crypto = CryptoImpl()
    private val gson = Gson()
    private val storage = AppFileStorage(context)
    private val container = FileContainerRepository(context, DestinationMapper())
    private val keys = ContainerKeysHolder().apply { setContainerKeys(containerKeys) }
    private val syncTasks = SyncViewModel<String>(noSync(), noSync(), noSync(), noSync(), Schedulers.io())
    private val service = MediaFileService(
        gson,
        container,
        keys,
        crypto,
        storage,
        FileUploader(storage, syncTasks, object : EntryProvider() {
            override val entry: RemoteStorage get() = throw IllegalStateException("no cloud")
            override fun observeEntries(): Observable<RemoteStorage> = Observable.error(IllegalStateException("no cloud"))
        }),
        syncTasks,
        LocalizedFolderDefaults(context),
        FolderFormatterImpl(context),
        Schedulers.io()
    )
    /**
     * The notification bar's store (NotificationManager2 is not in the build yet: DateUtils and
     * SettingsInteractor.hasPinCode are missing): counts how often the notification is chosen again.
     */
    private var notificationRefreshes = 0
    private val actionStore = object : ActionStore {
        override fun getActionStream() = io.reactivex.rxjava3.core.Flowable.empty<Notification2.NotificationType>()
        override fun updateAction(type: Notification2.NotificationType, transformer: (Notification2?) -> Notification2?) = Unit
        override fun clearActions() { notificationRefreshes++ }
        override fun removeAction(type: Notification2.NotificationType) = Unit
    }
    private val notifications = OfferNotificationInteractor(
        actionStore,
        IntruderPhotoStorage(SecurityDatabaseFactory.createSecurityDatabase(context).burglarInfoDao(), storage, Schedulers.io())
    )
    private val sync = SyncRepository(context)
    private val interactor = ElementsInteractor(notifications, service, Clock(context), sync)

    private fun pngFile(name: String, color: Int): File {
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(color)
        val file = File(context.cacheDir, name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun folderNamed(name: String): FolderElement = offMain {
        interactor.getFolders().blockingFirst().filterIsInstance<FolderElement>().first { it.name == name }
    }

    companion object {
        // Room keeps one database for the test run, so every test opens it with the same keys
        private val containerKeys = ContainerKeys.create("vault password", CryptoImpl())
    }

    @Test
    fun theFolderListsItsFilesInTheChosenOrder() {
        offMain { interactor.addFolder("Mixed", null).blockingAwait() }
        val folder = folderNamed("Mixed")
        for (name in listOf("b.png", "c.png", "a.png")) {
            val file = pngFile(name, Color.RED)
            offMain {
                interactor.uploadFiles(listOf(Uri.fromFile(file).toString()), folder.id, ImageType.PHOTO, MediaType.IMAGE,
                    PublishSubject.create(), PublishSubject.create()).blockingAwait()
            }
            Thread.sleep(5)
        }

        fun titlesIn(order: SortOrder2): List<String> {
            offMain { interactor.setOrderType(folder.id, order).blockingAwait() }
            assertEquals(order, offMain { interactor.getOrderType(folder.id).blockingFirst() })
            return offMain { interactor.getPhotos(folder.id, null).blockingFirst() }.map { it.title }
        }

        assertEquals(listOf("a.png", "b.png", "c.png"), titlesIn(SortOrder2.NAME_A_Z))
        assertEquals(listOf("c.png", "b.png", "a.png"), titlesIn(SortOrder2.NAME_Z_A))
        assertEquals(listOf("b.png", "c.png", "a.png"), titlesIn(SortOrder2.CREATION_TIME_ASC))
        assertEquals(listOf("a.png", "c.png", "b.png"), titlesIn(SortOrder2.CREATION_TIME_DESC))
    }
}
