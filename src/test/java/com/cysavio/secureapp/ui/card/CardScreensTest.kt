package com.cysavio.secureapp.ui.card

import android.app.Activity
import android.content.ClipboardManager
import android.os.SystemClock
import android.view.MotionEvent
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.secureapp.ui.card.currency.SelectCurrencyActivity
import com.cysavio.secureapp.ui.card.detail.DetailCardActivity
import com.cysavio.secureapp.ui.card.edit.EditCardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import com.cysavio.secureapp.ui.start.StartScreens.settle
import com.cysavio.secureapp.ui.start.StartScreens.offMain
import com.cysavio.securex.ui.main.MainScreenActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.cysavio.secureapp.ui.start.StartScreens.unlockToMain
import com.cysavio.secureapp.ui.start.StartScreens.clickTo
import com.cysavio.secureapp.ui.start.StartScreens.provided
import com.cysavio.secureapp.ui.start.StartScreens.toolbarSearch
import com.cysavio.secureapp.ui.start.StartScreens.waitUntil
import unnamed.Card
import unnamed.CardsInteractor
import unnamed.ComponentRegistry
import unnamed.ContainerItem
import unnamed.DestinationMapper
import unnamed.FileContainerRepository
import unnamed.R
import java.time.Duration

/**
 * The bank card screens as a user reaches them, from the launcher through the PIN pad to the main
 * screen's card tab: the list (flip, copy, share, reorder, search), add a card with its payment
 * system told from the number, view and delete it, pick its currency.
 */
@RunWith(RobolectricTestRunner::class)
class CardScreensTest {

    private val context = RuntimeEnvironment.getApplication()
    private val container = FileContainerRepository(context, DestinationMapper())

    private fun storedCards() = offMain { container.getContainerItemsByType(ContainerItem.ItemType.ELEMENT) }

    /** Lets the list take its rows (the diff lands off the main thread) and reads their titles, top first. */
    private fun titles(list: RecyclerView): List<String> {
        settle()
        return (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { it.top }
            .map { it.findViewById<TextView>(R.id.tv_card_title).text.toString() }
    }

    /** A long press on row [from], then the finger moves down past row [to] and lifts. */
    private fun drag(list: RecyclerView, from: Int, to: Int) {
        val looper = shadowOf(getMainLooper())
        val row = list.getChildAt(from)
        val x = row.width / 2f
        val startY = row.top + row.height / 2f
        val endY = startY + list.getChildAt(to).bottom - row.top
        val time = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) {
            val event = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0)
            list.dispatchTouchEvent(event)
            event.recycle()
        }
        // frames run only as the clock moves on (while the row is held past the list's edge the
        // helper scrolls on every frame)
        ShadowChoreographer.setPaused(true)
        touch(MotionEvent.ACTION_DOWN, startY)
        row.findViewById<View>(R.id.card_front_background).performLongClick()
        for (step in 1..10) {
            touch(MotionEvent.ACTION_MOVE, startY + (endY - startY) * step / 10)
            looper.idleFor(Duration.ofMillis(16))
        }
        touch(MotionEvent.ACTION_UP, endY)
        repeat(40) { looper.idleFor(Duration.ofMillis(16)) }
        ShadowChoreographer.setPaused(false)
    }

    /** The bank-card tab of the main screen, and its list. */
    private fun cardsTab(main: MainScreenActivity): RecyclerView {
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).findViewById<View>(R.id.menu_cards).performClick()
        settle()
        return main.findViewById(R.id.cardsRecyclerView)
    }

    @Before
    fun openVault() {
        offMain { container.clearContainer() }
        // the vault is open with no PIN, as after the first start: the keys exist once this answers
        offMain { ComponentRegistry.getAppComponent().lockManager().isLocked() }
        assertFalse(ComponentRegistry.getAppComponent().lockManager().isLocked())
    }

    @After
    fun clear() {
        offMain { container.clearContainer() }
    }

    @Test
    fun theListFlipsACardCopiesAndSharesItsNumberReordersAndSearches() {
        val cards: CardsInteractor = provided("cardInteractorProvider")
        offMain {
            cards.createCard(Card("", "Travel").apply { number = "5500000000000004"; cvv = "321" }).blockingAwait()
            cards.createCard(Card("", "Salary").apply { number = "4111111111111111"; cvv = "123" }).blockingAwait()
        }
        val main = unlockToMain()
        val list = cardsTab(main)
        assertEquals(listOf("Salary", "Travel"), titles(list))
        assertEquals(View.VISIBLE, list.visibility)

        // flip: the first row turns over to its back, with the CVV
        val first = list.getChildAt(0)
        // the card's faces (BackgroundFrameLayouts) have their shape, so they draw the card's colour
        assertTrue(first.findViewById<View>(R.id.card_front_background).background != null && first.findViewById<View>(R.id.card_back_background).background != null)
        first.findViewById<View>(R.id.iv_card_flip).performClick()
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.card_back).visibility)
        assertEquals(View.INVISIBLE, first.findViewById<View>(R.id.card_front).visibility)
        assertEquals("123", first.findViewById<TextView>(R.id.tv_card_cvv).text.toString())

        // copy: a tap on the number puts it on the clipboard
        first.findViewById<View>(R.id.tv_card_number).performClick()
        val clipboard = context.getSystemService(ClipboardManager::class.java)
        assertEquals("4111111111111111", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // share: the row's swipe action opens the share sheet with the card's text
        // (the main screen's own starts so far, such as the rate-app prompt)
        while (shadowOf(main).nextStartedActivity != null) continue
        val share = first.findViewById<View>(R.id.swipe_front_layout).findViewById<android.widget.ImageView>(R.id.swipe_delete)
        assertEquals(R.drawable.ic_upload, shadowOf(share.drawable).createdFromResId)
        share.performClick()
        settle()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("4111111111111111"))

        // reorder: a long press starts a drag, the row is dragged below the second and dropped
        drag(list, from = 0, to = 1)
        settle { offMain { cards.search("").blockingFirst().map { it.title } } == listOf("Travel", "Salary") }
        assertEquals(listOf("Travel", "Salary"), offMain { cards.search("").blockingFirst().map { it.title } })
        assertEquals(listOf("Travel", "Salary"), titles(list))

        // search: the toolbar's search narrows the list
        shadowOf(main).clickMenuItem(R.id.menu_search)
        settle()
        toolbarSearch(main).setText("sal")
        settle { titles(list) == listOf("Salary") }
        assertEquals(listOf("Salary"), titles(list))
    }

    @Test
    fun theAddButtonOpensTheEditorWhereTheNumberTellsThePaymentSystemAndTheCardIsSaved() {
        val main = unlockToMain()
        val list = cardsTab(main)
        val editor = clickTo<EditCardActivity>(main, main.findViewById(R.id.fab_add_element))
        waitUntil("the default title") { editor.findViewById<EditText>(R.id.title_input).text.isNotEmpty() }
        assertEquals(context.getString(R.string.card_new_title), editor.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)

        editor.findViewById<EditText>(R.id.title_input).setText("Salary")
        editor.findViewById<EditText>(R.id.number_input).setText("4111 1111 1111 1111")
        val paymentSystem = editor.findViewById<TextView>(R.id.payment_system_text)
        waitUntil("the payment system") { paymentSystem.text.contains("Visa") }
        editor.findViewById<EditText>(R.id.holder_input).setText("ANN SMITH")
        editor.findViewById<EditText>(R.id.expiry_input).setText("09/27")
        editor.findViewById<EditText>(R.id.cvv_input).setText("123")
        // the card preview shows the grouped number
        assertEquals("4111 1111 1111 1111", editor.findViewById<TextView>(R.id.tv_card_number).text.toString())

        editor.findViewById<Button>(R.id.save_button).performClick()
        waitUntil("the editor to close") { editor.isFinishing }

        // stored encrypted, and listed with its number masked
        assertFalse(storedCards().single().data!!.contains("4111"))
        settle { titles(list) == listOf("Salary") }
        assertEquals(listOf("Salary"), titles(list))
        // the empty list's add button goes with the first card
        assertEquals(View.GONE, main.findViewById<View>(R.id.emptyListAddButton).visibility)
        assertEquals("\u2022\u2022\u2022\u2022 1111", list.getChildAt(0).findViewById<TextView>(R.id.tv_card_number).text.toString())
    }

    @Test
    fun aRowOpensTheDetailsAndDeleteRemovesTheCardAfterConfirming() {
        val cards: CardsInteractor = provided("cardInteractorProvider")
        offMain { cards.createCard(Card("", "Travel").apply { number = "5500000000000004"; cardholderName = "BOB JONES" }).blockingAwait() }
        val main = unlockToMain()
        val list = cardsTab(main)
        assertEquals(listOf("Travel"), titles(list))

        val detail = clickTo<DetailCardActivity>(main, list.getChildAt(0).findViewById(R.id.card_front_background))
        waitUntil("the card") { detail.findViewById<TextView>(R.id.holder_label).text.isNotEmpty() }
        assertEquals("Travel", detail.findViewById<TextView>(R.id.number_label).text.toString())
        assertEquals("BOB JONES", detail.findViewById<TextView>(R.id.holder_label).text.toString())
        assertEquals("5500 0000 0000 0004", detail.findViewById<TextView>(R.id.raw_number_label).text.toString())

        detail.findViewById<View>(R.id.delete_button).performClick()
        val confirm = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the screen to close") { detail.isFinishing }
        assertTrue(storedCards().isEmpty())
        settle { titles(list).isEmpty() }
        assertTrue(titles(list).isEmpty())
    }

    @Test
    fun theCurrencyPickedOnTheCurrencyScreenGoesToTheCard() {
        val main = unlockToMain()
        cardsTab(main)
        val editor = clickTo<EditCardActivity>(main, main.findViewById(R.id.fab_add_element))
        editor.findViewById<Button>(R.id.currency_button).performClick()
        val request = shadowOf(editor).nextStartedActivityForResult

        val picker = Robolectric.buildActivity(SelectCurrencyActivity::class.java, request.intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil("the currencies") { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 20000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_code)?.text?.toString() == "EUR" }
        row.performClick()
        waitUntil("the pick") { picker.isFinishing }
        val result = shadowOf(picker)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("EUR", result.resultIntent.getStringExtra("currency_arg"))

        shadowOf(editor).receiveResult(request.intent, result.resultCode, Intent(result.resultIntent))
        assertEquals("EUR", editor.findViewById<Button>(R.id.currency_button).text.toString())
    }
}
