/*
 * Drives SecureAutofillService through its IAutoFillService binder in the same way the system
 * does. Each test binds the service, sends fill or save requests built by AutofillForms with a
 * callback stub, then idles the main looper until the stub's latch is counted down. The vault is
 * reached through the registry's autofill repository and cleared before every test, so each test
 * sees only the logins and cards it stores itself. The cases covered are a normal fill, cancelling
 * a replaced fill, saving a login and a card, and a locked vault answered through the PIN screen.
 */
package com.cysavio.securex.infrastructure.services.autofill

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.service.autofill.AutofillService
import android.service.autofill.FillResponse
import android.service.autofill.IAutoFillService
import android.service.autofill.IFillCallback
import android.service.autofill.ISaveCallback
import android.view.autofill.AutofillManager
import android.view.autofill.AutofillValue
import com.cysavio.secureapp.ui.start.StartScreens
import com.cysavio.secureapp.ui.start.StartScreens.offMain
import com.cysavio.securex.ui.common.lock.RequestPinActivity
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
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
import org.robolectric.fakes.RoboIntentSender
import unnamed.AutofillInteractor
import unnamed.ComponentRegistry
import unnamed.PasswordModel

/**
 * The autofill service as the framework drives it: bound through its binder, handed a fill or
 * save request built from another app's form.
 */
@RunWith(RobolectricTestRunner::class)
class AutofillServiceTest {

    /**
     * The application context, which is used for the database.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * This getter asks the registry on every access, so it always uses the component the registry
     * holds at that moment.
     */
    private val vault: AutofillInteractor
        get() = ComponentRegistry.getAutofillComponent().getAutofillRepository()

    @Before
    fun emptyTheVault() {
        // Room's clearAllTables refuses to run on the main thread, so offMain runs it on another
        // thread.
        offMain { ContainerDatabase.getInstance(context).clearAllTables() }
    }

    /** Binds the service the way the framework does and tells it it is connected. */
    private fun bindService(): IAutoFillService {
        // create() runs the service's onCreate before it is bound.
        val controller = Robolectric.buildService(SecureAutofillService::class.java).create()
        // AutofillService gives back its binder only for an intent that carries the
        // SERVICE_INTERFACE action.
        val binder = controller.get().onBind(Intent(AutofillService.SERVICE_INTERFACE))
        val service = IAutoFillService.Stub.asInterface(binder)
        // The service posts binder calls onto the main looper, so the idle below runs onConnected
        // before any request arrives.
        service.onConnectedStateChanged(true)
        shadowOf(Looper.getMainLooper()).idle()
        return service
    }

    /**
     * A fill callback whose latch is counted down once, by either onSuccess or onFailure. It also
     * keeps the cancellation signal handed over in onCancellable, so that a test can cancel the
     * request.
     */
    private class FillResult : IFillCallback.Stub() {
        val done = CountDownLatch(1)
        var response: FillResponse? = null
        var failure: CharSequence? = null
        var cancellation: android.os.ICancellationSignal? = null
        override fun onCancellable(cancellation: android.os.ICancellationSignal?) {
            this.cancellation = cancellation
        }
        override fun onSuccess(response: FillResponse?) {
            this.response = response
            done.countDown()
        }
        override fun onFailure(requestId: Int, message: CharSequence?) {
            failure = message
            done.countDown()
        }
    }

    private fun fill(service: IAutoFillService, form: android.app.Activity): FillResult {
        val result = FillResult()
        service.onFillRequest(AutofillForms.fillRequest(form), result)
        awaitAnswer(result)
        // A count of zero means one of the two callbacks fired within the wait.
        assertEquals("the service answered", 0L, result.done.count)
        return result
    }

    private fun awaitAnswer(result: FillResult) {
        // The wait is at most 100 rounds of 50 ms, about five seconds. Each round idles the main
        // looper first, so that work posted there, such as delivering the answer, can run before
        // the latch is checked.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (result.done.await(50, TimeUnit.MILLISECONDS)) break
        }
    }

    private fun storeMailLogin() {
        offMain {
            // The login is stored with the mail site's URL, and the login forms built by
            // AutofillForms are expected to be matched against this URL.
            vault.savePassword(PasswordModel("", "Mail").apply {
                login = "ann@example.com"; password = "s3cret"; url = "https://mail.example.com"
            }).blockingAwait()
        }
    }

    @Test
    fun aLoginFormGetsADatasetWithTheStoredLoginAndAFormWithoutFieldsGetsNone() {
        storeMailLogin()
        val service = bindService()

        val result = fill(service, AutofillForms.loginForm())
        val datasets = result.response!!.datasets!!
        assertEquals(1, datasets.size)
        // The dataset fills the form's fields in order: the stored login first, then the password.
        assertEquals(listOf(AutofillValue.forText("ann@example.com"), AutofillValue.forText("s3cret")), datasets[0].fieldValues)
        // A save info is attached so the framework can offer to save what the user types.
        assertNotNull(result.response!!.saveInfo)

        // nothing to fill: the service still answers, with no response
        val empty = fill(service, AutofillForms.plainForm())
        // For a form with no fields, the service calls onSuccess with a null response instead of
        // onFailure.
        assertNull(empty.failure)
        assertNull(empty.response)
    }

    @Test
    fun theFrameworkCancellingAReplacedFillRequestLeavesTheNewerOneAnswered() {
        storeMailLogin()
        val service = bindService()
        val replaced = FillResult()
        val newer = FillResult()
        service.onFillRequest(AutofillForms.fillRequest(AutofillForms.loginForm()), replaced)
        service.onFillRequest(AutofillForms.fillRequest(AutofillForms.loginForm()), newer)
        // The idle delivers onCancellable for both requests; without it, the replaced request's
        // cancellation would still be null.
        shadowOf(Looper.getMainLooper()).idle()
        replaced.cancellation!!.cancel()
        awaitAnswer(newer)
        // Cancelling the older request must not stop the newer one, which still gets its single
        // dataset.
        assertEquals(1, newer.response?.datasets?.size)
    }

    @Test
    fun aSaveRequestStoresTheTypedCredentials() {
        val service = bindService()
        val saved = CountDownLatch(1)
        var failure: CharSequence? = null
        // the vault's worker threads are busy, so the save still waits when a fill request comes
        val busy = CountDownLatch(1)
        // The RxJava computation scheduler has one thread per processor, so one blocking task per
        // processor keeps every worker busy, and any work queued there waits until busy is
        // released.
        repeat(Runtime.getRuntime().availableProcessors()) { Schedulers.computation().scheduleDirect { busy.await() } }
        service.onSaveRequest(AutofillForms.saveRequest(AutofillForms.loginForm("bob", "pa55word", "mail.example.com")), object : ISaveCallback.Stub() {
            override fun onSuccess(intentSender: android.content.IntentSender?) = saved.countDown()
            override fun onFailure(message: CharSequence?) {
                failure = message
                saved.countDown()
            }
        })
        // that fill request leaves the save to run and answer
        service.onFillRequest(AutofillForms.fillRequest(AutofillForms.loginForm()), FillResult())
        shadowOf(Looper.getMainLooper()).idle()
        // The computation workers are released, and the save is then polled for up to 100 rounds
        // of 50 ms.
        busy.countDown()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (saved.await(50, TimeUnit.MILLISECONDS)) break
        }
        assertEquals("the save answered", 0L, saved.count)
        assertNull(failure)
        val stored = offMain { vault.getPasswords(null).blockingGet() }
        assertEquals(1, stored.size)
        assertEquals("bob", stored[0].login)
        assertEquals("pa55word", stored[0].password)
        // The login form gives no title, so a non-empty title means the service made one up.
        assertTrue(stored[0].title.isNotEmpty())
        // the form's site is kept: the next login form there is offered the login
        assertEquals(1, fill(service, AutofillForms.loginForm(site = "mail.example.com")).response?.datasets?.size)
    }

    @Test
    fun aSaveRequestFromACardFormWithATypedExpiryStoresTheCard() {
        val service = bindService()
        val saved = CountDownLatch(1)
        // The card number is typed with spaces; the assertion below expects only the digits to be
        // stored.
        service.onSaveRequest(AutofillForms.saveRequest(AutofillForms.cardForm("4111 1111 1111 1111")), object : ISaveCallback.Stub() {
            override fun onSuccess(intentSender: android.content.IntentSender?) = saved.countDown()
            override fun onFailure(message: CharSequence?) = saved.countDown()
        })
        // The result of the save callback is not checked; only the stored cards are checked
        // afterwards.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (saved.await(50, TimeUnit.MILLISECONDS)) break
        }
        assertEquals(listOf("4111111111111111"), offMain { vault.getCards().blockingGet() }.map { it.number })
    }

    @Test
    fun whileLockedTheFormIsAnsweredThroughThePinScreen() {
        storeMailLogin()
        // a PIN is set on the change-PIN screen's presenter (typed twice); leaving the app locks it
        val changePin = ComponentRegistry.getAppComponent().settingsComponent().changePinPresenter()
        // The presenter takes the PIN twice, once to enter it and once to confirm it, before it
        // sets the PIN.
        changePin.onPinEntered(null, "1234")
        changePin.onPinEntered(null, "1234")
        val lock = ComponentRegistry.getAppComponent().lockManager()
        // The PIN is stored off the main thread, so this polls up to 200 times, 20 ms apart, until
        // the lock manager reports a PIN.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (offMain { lock.isPinSet() }) break
            Thread.sleep(20)
        }
        // Going to the background and back to the foreground locks the vault now that a PIN is
        // set.
        lock.onAppBackground()
        lock.onAppForeground()
        assertTrue(vault.isLocked())
        val service = bindService()

        val form = AutofillForms.loginForm()
        val result = fill(service, form)
        val response = result.response!!
        // While the vault is locked, the response carries no datasets, only an authentication
        // intent for the PIN screen.
        assertNull(response.datasets)
        val pin = shadowOf((response.authentication as RoboIntentSender).pendingIntent).savedIntent
        assertEquals("com.cysavio.securex.ui.common.lock.RequestPinActivity", pin.component!!.className)
        // The extra tells RequestPinActivity that it was started for autofill, so it answers with
        // a fill response instead of opening the app.
        assertTrue(pin.getBooleanExtra("for_autofill_arg", false))

        // the framework starts the PIN screen with the form; the right PIN typed there opens the
        // vault and answers the form with the stored login
        pin.putExtra(AutofillManager.EXTRA_ASSIST_STRUCTURE, AutofillForms.structureOf(form))
        val screen = Robolectric.buildActivity(RequestPinActivity::class.java, pin).setup().get()
        StartScreens.typePin(screen.window.decorView, "1234")
        StartScreens.settle { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The result intent carries the fill response under the framework's authentication result
        // key, and its first value is the stored login.
        val answer = shadowOf(screen).resultIntent.getParcelableExtra<FillResponse>(AutofillManager.EXTRA_AUTHENTICATION_RESULT)!!
        assertEquals(AutofillValue.forText("ann@example.com"), answer.datasets!![0].fieldValues[0])
    }
}
