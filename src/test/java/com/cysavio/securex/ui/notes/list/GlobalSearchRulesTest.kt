package com.cysavio.securex.ui.notes.list

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import com.cysavio.secureapp.data.util.DateTimeConverter
import com.google.gson.GsonBuilder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.lang.reflect.Proxy
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime
import unnamed.ActionStore
import unnamed.AppHellLockConfig
import unnamed.BillingItem
import unnamed.BillingManager
import unnamed.Card
import unnamed.CardsInteractor
import unnamed.Clock
import unnamed.ContainerKeys
import unnamed.ContainerKeysHolder
import unnamed.Crypto
import unnamed.CryptoImpl
import unnamed.DestinationMapper
import unnamed.DiscountCardInteractor
import unnamed.ElementCrypter
import unnamed.ElementsInteractor
import unnamed.ElementsRepositoryApi
import unnamed.ErrorParser
import unnamed.FileContainerRepository
import unnamed.FileStorage
import unnamed.ItemSerializer
import unnamed.Note
import unnamed.NotesInteractor
import unnamed.OfferNotificationInteractor
import unnamed.PasswordInteractor
import unnamed.PasswordModel
import unnamed.PurchaseStateRepository
import unnamed.SecureItemsView
import unnamed.SessionImpl
import unnamed.SortableItemRepository
import unnamed.SubscriptionInteractor
import unnamed.SubscriptionState
import unnamed.SyncController
import unnamed.SyncRepository
import unnamed.UiStateRepository

/**
 * MAIN-3's rule on the notes tab: a search always lists the tab's own kind, and lists passwords
 * and bank cards only while their global-search flags are on (the flags the tab reads from the
 * "settings_preferences" the global-search settings write). Items are stored through the app's
 * interactors into the local container; the files vault and discount cards are empty here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlobalSearchRulesTest {

    private val context = RuntimeEnvironment.getApplication()
    private val worker = Executors.newSingleThreadExecutor()
    private val crypto: Crypto = CryptoImpl()
    private val gson = GsonBuilder().registerTypeAdapter(LocalDateTime::class.java, DateTimeConverter()).create()
    private val container = FileContainerRepository(context, DestinationMapper())
    private val keys = ContainerKeysHolder()
    private val session = SessionImpl(container, keys, ElementCrypter(gson, crypto), ItemSerializer(gson, crypto), Schedulers.io())

    private val passwords = PasswordInteractor(session)
    private val cards = CardsInteractor(session, context)
    private val notes = NotesInteractor(session, context)

    /** The calls the presenter made on its view, by method name. */
    private val calls = CopyOnWriteArrayList<Pair<String, List<Any?>>>()

    private fun <T> offMain(block: () -> T): T = worker.submit(Callable { block() }).get()

    /** For the collaborators this rule doesn't reach (files vault, discount-card sorting, billing): empty answers. */
    private inline fun <reified T> empty(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        when (method.returnType) {
            Observable::class.java -> Observable.just(emptyList<Any>())
            Flowable::class.java -> Flowable.just(emptyList<Any>())
            Single::class.java -> Single.just(emptyList<Any>())
            Maybe::class.java -> Maybe.empty<Any>()
            Completable::class.java -> Completable.complete()
            Boolean::class.javaPrimitiveType -> false
            Int::class.javaPrimitiveType -> 0
            Long::class.javaPrimitiveType -> 0L
            else -> null
        }
    } as T

    private val view = Proxy.newProxyInstance(SecureItemsView::class.java.classLoader, arrayOf(SecureItemsView::class.java)) { proxy, method, args ->
        when (method.name) {
            "equals" -> proxy === args?.get(0)
            "hashCode" -> System.identityHashCode(proxy)
            "toString" -> "SecureItemsView"
            else -> {
                calls.add(method.name to (args?.toList() ?: emptyList()))
                null
            }
        }
    } as SecureItemsView

    private fun presenter(): NoteListPresenter {
        val store = object : BillingManager {
            override fun observePurchases(): Observable<SubscriptionState> = Observable.just(SubscriptionState.Inactive)
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit
            override fun launchPurchaseFlow(activity: Activity, item: BillingItem) = Unit
            override fun requestPurchaseToken(item: BillingItem): Single<String> = Single.just("1,99 €")
        }
        val subscription = SubscriptionInteractor(
            PurchaseStateRepository(store), store, UiStateRepository(context),
            Single.just(0), BehaviorSubject.createDefault(0), AppHellLockConfig(true)
        )
        val sync = SyncRepository(context)
        val files = ElementsInteractor(OfferNotificationInteractor(empty<ActionStore>(), empty<FileStorage>()),
            empty<ElementsRepositoryApi>(), Clock(context), sync)
        val discountCards = DiscountCardInteractor(session, empty<SortableItemRepository>(), empty<ElementsRepositoryApi>(),
            crypto, Schedulers.io())
        return NoteListPresenter(notes, passwords, cards, discountCards, files, subscription,
            SyncController(sync, subscription), AndroidSchedulers.mainThread(), ErrorParser(context))
    }

    /** The last list the view got through the named update, once the searches have answered. */
    private fun lastList(name: String): List<*>? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val found = calls.lastOrNull { it.first == name }
            if (found != null) return found.second[0] as List<*>
            Thread.sleep(10)
        }
        return null
    }

    @Before
    fun storeOneOfEachKind() {
        offMain { container.clearContainer() }
        keys.setContainerKeys(ContainerKeys.create("correct horse battery staple", crypto))
        passwords.savePassword(PasswordModel("", "Alpha mail")).blockingAwait()
        cards.createCard(Card("", "Alpha bank")).blockingAwait()
        notes.saveNote(Note("").apply { title = "Alpha list" }).blockingGet()
    }

    @After
    fun emptyTheContainer() {
        offMain { container.clearContainer() }
        worker.shutdown()
    }

    @Test
    fun passwordsOnlyWithTheirFlagCardsOnlyWithTheirs() {
        val presenter = presenter()
        presenter.attachView(view)
        // as NoteListFragment.applySearchSettings maps the stored flags: passwords on, cards off
        presenter.setReloadPasswordsOnSearch(true)
        presenter.setSearchNotesOnChange(false)
        presenter.onSearchQueryChanged("alpha")

        assertEquals(listOf("Alpha list"), lastList("updateItemsList")!!.map { (it as Note).title })
        assertEquals(listOf("Alpha mail"), lastList("updatePasswordItemsList")!!.map { (it as PasswordModel).title })
        assertTrue("cards were searched with their flag off", calls.none { it.first == "updateCardsList" })

        // the flags flipped: cards on, passwords off; a new query lists cards and no passwords
        calls.clear()
        presenter.setReloadPasswordsOnSearch(false)
        presenter.setSearchNotesOnChange(true)
        presenter.onSearchQueryChanged("alp")

        assertEquals(listOf("Alpha bank"), lastList("updateCardsList")!!.map { (it as Card).title })
        assertTrue("passwords were searched with their flag off", calls.none { it.first == "updatePasswordItemsList" })
        presenter.onDestroy()
    }
}
