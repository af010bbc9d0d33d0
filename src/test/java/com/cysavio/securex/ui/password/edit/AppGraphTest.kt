package com.cysavio.securex.ui.password.edit

import android.os.Looper
import com.cysavio.securex.XApp
import com.cysavio.securex.ui.password.list.PasswordListPresenter
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CardDetailModule
import unnamed.ChangeMasterPasswordModule
import unnamed.ComponentRegistry
import unnamed.EditEntryView
import unnamed.ItemsView
import unnamed.NoteDetailModule
import unnamed.PasswordDetailModule
import unnamed.PasswordModel
import unnamed.SelectColorModule
import unnamed.StartScreenModule

/**
 * XApp, started from the manifest, builds the object graph; every presenter comes out of it the
 * way the screens ask for it, over the real data layer.
 */
@RunWith(RobolectricTestRunner::class)
class AppGraphTest {

    @Test
    fun xappBuildsTheGraphAndEveryPresenterComesFromIt() {
        assertTrue(RuntimeEnvironment.getApplication() is XApp)
        val graph = ComponentRegistry.getAppComponent()
        val main = graph.mainComponent()
        val cards = ComponentRegistry.cardComponent
        val settings = ComponentRegistry.settingsComponent
        val sync = ComponentRegistry.settingsSyncInstance
        val photos = ComponentRegistry.photoComponent
        val file = ComponentRegistry.getPhotoDetailComponent("file")
        val presenters = listOf(
                graph.trialNotificationPresenter(), graph.memoryPresenter(), graph.purchasePresenter(),
                graph.promoteScreenPresenter(), graph.aboutExtPresenter(), graph.generatePasswordPresenter(),
                graph.inputPinPresenter(), graph.selectIconPresenter(), graph.promoScreenPresenter2(),
                graph.selectColorComponent(SelectColorModule(0, null)).selectColorPresenter(),
                graph.startScreenComponent(StartScreenModule()).startScreenPresenter(),
                sync.setMasterPasswordPresenter(), sync.dropboxLoginPresenter(), sync.syncPresenter(),
                settings.pinSettingsPresenter(), settings.eraseDataSettingsPresenter(),
                settings.faceDownLockSettingsPresenter(), settings.lockPresenter(), settings.settingsPresenter(),
                settings.emergencyPinSettingsPresenter(), settings.changePinPresenter(),
                settings.burglarPhotoSettingsPresenter(), settings.changeEmergencyPinPresenter(),
                settings.changeMasterPasswordComponent(ChangeMasterPasswordModule(false)).changeMasterPasswordPresenter(),
                main.mainScreenPresenter(), main.passwordComponent().passwordListPresenter(),
                main.passwordComponent().passwordDetailComponent(PasswordDetailModule(null)).editPasswordPresenter(),
                main.passwordComponent().passwordDetailComponent(PasswordDetailModule("p")).detailPasswordPresenter(),
                main.noteComponent().noteListPresenter(),
                main.noteComponent().noteDetailComponent(NoteDetailModule(null)).detailNotePresenter(),
                graph.requestPinComponent().requestPinPresenter(),
                cards.cardListPresenter(), cards.selectCurrencyPresenter(), cards.discountCardListPresenter(),
                cards.cardDetailComponent(CardDetailModule("c")).detailCardPresenter(),
                cards.cardDetailComponent(CardDetailModule(null)).editCardPresenter(),
                ComponentRegistry.getDetailDiscountCardComponent("d").detailDiscountCardPresenter(),
                ComponentRegistry.getDetailDiscountCardComponent(null).editDiscountCardPresenter(),
                ComponentRegistry.coreInstance.scannedImagesPresenter, ComponentRegistry.coreInstance.documentScannerPresenter,
                photos.photoSearchPresenter(), photos.fileSyncSettingsPresenter(), photos.moveFilePresenter(),
                ComponentRegistry.getFolderComponent(null).photoListPresenter,
                file.getDetailPhotoPresenter(), file.getDetailVideoPresenter(), file.getFilePropertiesPresenter(),
                file.getDetailDocumentPresenter())
        assertEquals(48, presenters.map { it.javaClass }.toSet().size)
    }

    @Test
    fun aPasswordSavedThroughTheEditorShowsInThePasswordList() {
        val passwords = ComponentRegistry.getAppComponent().mainComponent().passwordComponent()
        val editor = passwords.passwordDetailComponent(PasswordDetailModule(null)).editPasswordPresenter()
        val editorCalls = mutableListOf<Pair<String, Array<Any?>?>>()
        editor.attachView(recording<EditEntryView>(editorCalls))
        editor.onTitleChanged("Mail")
        editor.onUsernameChanged("me@example.org")
        editor.savePassword()
        waitFor { editorCalls.firstOrNull { it.first == "goBack" } }

        val calls = mutableListOf<Pair<String, Array<Any?>?>>()
        val list: PasswordListPresenter = passwords.passwordListPresenter()
        list.attachView(recording<ItemsView>(calls))
        val shown = waitFor {
            calls.filter { it.first == "updatePasswordItemsList" }
                    .map { @Suppress("UNCHECKED_CAST") (it.second!![0] as List<PasswordModel>) }
                    .lastOrNull { items -> items.any { it.title == "Mail" } }
        }
        assertEquals("me@example.org", shown.single { it.title == "Mail" }.login)
    }

    private inline fun <reified V> recording(calls: MutableList<Pair<String, Array<Any?>?>>): V =
            Proxy.newProxyInstance(V::class.java.classLoader, arrayOf(V::class.java)) { proxy, method, args ->
                when (method.name) {
                    "hashCode" -> System.identityHashCode(proxy)
                    "equals" -> proxy === args!![0]
                    "toString" -> V::class.java.simpleName
                    else -> { calls.add(method.name to args); null }
                }
            } as V

    private fun <T> waitFor(result: () -> T?): T {
        repeat(1200) {
            shadowOf(Looper.getMainLooper()).idle()
            result()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("nothing came")
    }
}
