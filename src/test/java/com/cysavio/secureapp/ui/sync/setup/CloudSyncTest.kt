package com.cysavio.secureapp.ui.sync.setup

import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cysavio.secureapp.R
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase
import com.cysavio.secureapp.data.source.local.db.NotificationsDatabase
import com.cysavio.secureapp.infrastructure.services.sync.SyncService
import com.cysavio.secureapp.ui.settings.password.ChangeMasterPasswordActivity
import com.cysavio.secureapp.ui.start.StartScreens.offMain
import com.cysavio.secureapp.ui.start.StartScreens.settle
import com.cysavio.secureapp.ui.start.StartScreens.unlockToMain
import com.cysavio.secureapp.ui.start.StartScreens.visibleTexts
import com.cysavio.secureapp.ui.start.StartScreens.paid
import com.cysavio.secureapp.ui.start.StartScreens.privateField
import com.cysavio.secureapp.ui.start.StartScreens.provided
import com.cysavio.secureapp.ui.start.StartScreens.storeAnswers
import com.cysavio.securex.ui.main.MainScreenActivity
import com.dropbox.DropboxServer
import com.dropbox.core.http.SSLConfig
import com.dropbox.core.oauth.DbxCredential
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.googleapis.DriveServer
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.File
import javax.net.ssl.HttpsURLConnection
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNetworkCapabilities
import unnamed.AppComponent
import unnamed.DropboxLoginInteractor
import unnamed.DropboxStorage
import unnamed.ComponentRegistry
import unnamed.ElementsInteractor
import unnamed.ErrorType
import unnamed.FileNameUtils
import unnamed.FolderElement
import unnamed.GoogleDriveStorage
import unnamed.ImageType
import unnamed.MediaType
import unnamed.PasswordInteractor
import unnamed.PasswordModel
import unnamed.PhotoElement
import unnamed.SecurityDatabaseFactory

/**
 * Cloud sync with Google Drive against the Drive stand-in server on this machine:
 * the app is pointed at it by its Drive base-URL preference, the Drive account is linked the way
 * SyncPresenter does after the Google sign-in, and "sync now" is the main screen's pull to refresh.
 * Sync with Dropbox likewise, against the Dropbox stand-in (its host preference, a linked token).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CloudSyncTest.PlayServicesTokens::class, CloudSyncTest.DeviceTrust::class])
class CloudSyncTest {

    /** Google Play services' token service (absent here): the Drive stand-in issues the token. */
    @Implements(GoogleAuthUtil::class)
    class PlayServicesTokens {
        companion object {
            @JvmStatic
            @Implementation
            fun getToken(context: Context, accountName: String, scope: String): String = drive.issueToken(accountName)
        }
    }

    /**
     * The device's trust in the Dropbox stand-in's certificate, where the Dropbox SDK applies its
     * own pinned root certificates to each connection.
     */
    @Implements(SSLConfig::class)
    class DeviceTrust {
        companion object {
            @JvmStatic
            @Implementation
            fun apply(connection: HttpsURLConnection) {
                connection.sslSocketFactory = dropbox.trustingSocketFactory()
            }
        }
    }

    companion object {
        lateinit var drive: DriveServer
        lateinit var dropbox: DropboxServer
        const val ACCOUNT = "user@example.com"
        const val CONTAINER = "container.scc"
    }

    private val app = RuntimeEnvironment.getApplication()
    private val graph: AppComponent get() = ComponentRegistry.getAppComponent()

    @Before
    fun startServer() {
        drive = DriveServer()
        shadowOf(AccountManager.get(app)).addAccount(Account(ACCOUNT, "com.google"))
        // The phone is on Wi-Fi: the files sync on Wi-Fi only unless the user allows mobile data.
        val network = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        pointAtDriveAndPay()
    }

    @After
    fun stopServer() = drive.stop()

    @Test
    fun syncNowUploadsContainerAndFileAndASecondInstallUnlocksThemWithTheMasterPassword() {
        val main = unlockToMain()
        offMain { graph.requestPinComponent().requestPinInteractor().savePassword(PasswordModel("", "Bank")).blockingAwait() }
        val original = importPhoto()
        // the synced data is kept under a master password (ChangeMasterPasswordActivity's call).
        val master = Robolectric.buildActivity(ChangeMasterPasswordActivity::class.java, ChangeMasterPasswordActivity.createIntent(app, true)).setup().get()
        settle()
        master.findViewById<TextView>(R.id.etNewPassword).text = "correcthorse"
        master.findViewById<TextView>(R.id.etRepeatPassword).text = "correcthorse"
        master.findViewById<View>(R.id.btnSave).performClick()
        settle(rounds = 150) { master.isFinishing }
        assertTrue(master.isFinishing)
        link()
        pullToRefresh(main)
        settle(rounds = 150) { drive.fileCount(ACCOUNT) == 2 }
        assertNotNull(drive.file(ACCOUNT, CONTAINER))
        assertEquals(2, drive.fileCount(ACCOUNT))
        // The file queue's run is shown by SyncService, which ends with its "finished" broadcast.
        assertEquals(SyncService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        Robolectric.buildService(SyncService::class.java).create()
        settle { shadowOf(app).broadcastIntents.any { it.getBooleanExtra("loadingFinished", false) } }
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "com.cysavio.secureapp.SYNC_PROGRESS" && it.getBooleanExtra("loadingFinished", false) })

        // A second, fresh install linked to the same account can't read the container by itself:
        // it asks for the master password; a wrong one is refused, the right one opens the vault.
        freshInstall()
        val mainB = unlockToMain()
        mainB.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).findViewById<View>(R.id.menu_passwords).performClick()
        val errors = graph.getSyncSettings().observeErrors().test()
        link()
        settle(rounds = 150) { errors.values().isNotEmpty() }
        val presenter = graph.syncComponent().syncPresenter()
        presenter.onPasswordEntered("wronghorse")
        val refused = errors.values().size
        settle(rounds = 150) { errors.values().size > refused }
        assertNull(storedPhoto())
        presenter.onPasswordEntered("correcthorse")
        var photo: PhotoElement? = null
        // (while the sync swaps in the synced vault, a read may meet it half-applied and fail to decrypt)
        settle(rounds = 200) { photo = runCatching { storedPhoto() }.getOrNull(); photo != null && graph.fileManager().getCachedFile(FileNameUtils.toScfFileName(photo!!.id)).length() > 0 }
        assertTrue(errors.values().all { graph.errorReporter().parse(it).type == ErrorType.CRYPT_ERROR })
        val paths = offMain { files.getPhotoPaths(photo!!).blockingGet() }
        assertArrayEquals(original, File(paths[0]).readBytes())
        val passwords = graph.javaClass.getDeclaredMethod("passwordInteractor").apply { isAccessible = true }.invoke(graph) as PasswordInteractor
        assertEquals(listOf("Bank"), offMain { passwords.searchPasswords(null).blockingFirst().map { it.title } })
        // Install B's password tab, open since its unlock, follows the vault the sync brought.
        settle(rounds = 100) { visibleTexts(mainB).contains("Bank") }
        assertTrue(visibleTexts(mainB).toString(), visibleTexts(mainB).contains("Bank"))
    }

    @Test
    fun aServerErrorShowsOnTheMainScreenAndPullToRefreshRetriesACorruptContainerIsNotOverwritten() {
        val main = unlockToMain()
        offMain { graph.requestPinComponent().requestPinInteractor().savePassword(PasswordModel("", "Bank")).blockingAwait() }
        drive.setOutage(true)
        link()
        settle(rounds = 100) { visibleTexts(main).contains(app.getString(R.string.errorMessage)) }
        assertTrue(visibleTexts(main).contains(app.getString(R.string.errorMessage)))
        assertEquals(0, drive.fileCount(ACCOUNT))

        // The server is back: pull to refresh runs the sync again.
        drive.setOutage(false)
        pullToRefresh(main)
        settle(rounds = 150) { drive.file(ACCOUNT, CONTAINER) != null }
        assertNotNull(drive.file(ACCOUNT, CONTAINER))

        // A container this app can't read is reported and left as it is on the server.
        val corrupt = "not a container".toByteArray()
        drive.file(ACCOUNT, CONTAINER)!!.content = corrupt
        val errors = graph.getSyncSettings().observeErrors().test()
        pullToRefresh(main)
        settle(rounds = 150) { errors.values().isNotEmpty() }
        assertEquals(1, errors.values().size)
        assertArrayEquals(corrupt, drive.file(ACCOUNT, CONTAINER)!!.content)

        // Sync turned off (the screen's sync row while linked): a pull asks nothing of the server.
        graph.syncComponent().syncPresenter().enableSync()
        drive.setOutage(true)
        pullToRefresh(main)
        settle(rounds = 30)
        assertEquals(1, errors.values().size)
    }

    @Test
    fun dropboxSyncNowUploadsTheEncryptedContainerAndTheFile() {
        dropbox = DropboxServer()
        try {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString(DropboxStorage.PREF_HOST, dropbox.host()).commit()
            val token = dropbox.issueToken()
            val main = unlockToMain()
            offMain { graph.requestPinComponent().requestPinInteractor().savePassword(PasswordModel("", "Bank")).blockingAwait() }
            importPhoto()
            // The Dropbox sign-in's token, kept as DropboxLoginPresenter keeps it: Dropbox is linked.
            provided<DropboxLoginInteractor>("dropboxLoginInteractorProvider")
                .login(DbxCredential(token)).blockingAwait()
            pullToRefresh(main)
            settle(rounds = 150) { dropbox.fileCount(token) == 2 }

            val container = dropbox.file(token, "/$CONTAINER")!!.content
            assertFalse(String(container, Charsets.ISO_8859_1).contains("Bank"))
            val photo = FileNameUtils.toScfFileName(storedPhoto()!!.id)
            assertArrayEquals(graph.fileManager().getCachedFile(photo).readBytes(), dropbox.file(token, "/$photo")!!.content)
            assertEquals(2, dropbox.fileCount(token))
        } finally {
            dropbox.stop()
        }
    }

    /** The vault's ElementsInteractor, as the files screens get it from the graph. */
    private val files: ElementsInteractor
        get() = graph.photoComponent().let { it.javaClass.getDeclaredMethod("fileInteractor").apply { isAccessible = true }.invoke(it) as ElementsInteractor }

    /** SyncPresenter's link after a Google sign-in (subscribers only), with a sync run. */
    private fun link() {
        graph.syncComponent().syncPresenter().selectAccount("id-1", ACCOUNT)
    }

    private fun pullToRefresh(main: MainScreenActivity) {
        val layout = main.privateField<SwipeRefreshLayout>("swipeRefreshLayout")
        layout.privateField<SwipeRefreshLayout.OnRefreshListener>("mListener").onRefresh()
        settle()
    }

    private fun importPhoto(): ByteArray {
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val source = File(app.cacheDir, "beach.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        offMain {
            files.addFolder("Trip", null).blockingAwait()
            val folder = files.getFolders().blockingFirst().filterIsInstance<FolderElement>().first { it.name == "Trip" }
            files.uploadFiles(listOf(Uri.fromFile(source).toString()), folder.id, ImageType.PHOTO, MediaType.IMAGE,
                PublishSubject.create(), PublishSubject.create()).blockingAwait()
        }
        return source.readBytes()
    }

    private fun storedPhoto(): PhotoElement? = offMain {
        files.getFolders().blockingFirst().filterIsInstance<FolderElement>().firstOrNull { it.name == "Trip" }
            ?.let { folder -> files.getPhotos(folder.id, null).blockingFirst().filterIsInstance<PhotoElement>().firstOrNull() }
    }

    /**
     * What a new install has: no databases, preferences or files of the app, a new process (graph,
     * with what XApp.onCreate asks of it).
     */
    private fun freshInstall() {
        offMain {
            ContainerDatabase.getInstance(app).clearAllTables()
            NotificationsDatabase.getInstance(app).clearAllTables()
            SecurityDatabaseFactory.createSecurityDatabase(app).clearAllTables()
        }
        File(app.dataDir, "shared_prefs").list().orEmpty().map { it.removeSuffix(".xml") }
            .plus(app.packageName + "_preferences")
            .forEach { app.getSharedPreferences(it, Context.MODE_PRIVATE).edit().clear().commit() }
        app.filesDir.listFiles().orEmpty().forEach { it.deleteRecursively() }
        app.cacheDir.listFiles().orEmpty().forEach { it.deleteRecursively() }
        ComponentRegistry.setAppComponent(AppComponent.builder().application(app).build() as AppComponent)
        graph.syncTaskManager()
        pointAtDriveAndPay()
    }

    /** The Drive setting names the stand-in; the store answers paid (the test's own call). */
    private fun pointAtDriveAndPay() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(GoogleDriveStorage.PREF_BASE_URL, drive.baseUrl()).commit()
        storeAnswers(paid)
    }
}
