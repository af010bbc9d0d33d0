package com.cysavio.securex.ui.main

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.securex.passwordmanager.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.cysavio.secureapp.ui.start.StartScreens
import com.cysavio.secureapp.ui.start.StartScreens.following
import com.cysavio.secureapp.ui.start.StartScreens.offMain
import com.cysavio.secureapp.ui.start.StartScreens.provided
import com.cysavio.secureapp.ui.start.StartScreens.texts
import com.cysavio.secureapp.ui.start.StartScreens.toolbarSearch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.Card
import unnamed.CardsInteractor
import unnamed.DestinationMapper
import unnamed.FileContainerRepository
import unnamed.Note
import unnamed.NotesInteractor
import unnamed.PasswordInteractor
import unnamed.PasswordModel
import unnamed.Session

/**
 * The main screen as the app joins it (XApp and its object graph), reached from the launcher
 * through the PIN pad, with one password, one bank card and two notes stored through the graph's
 * own session and interactors: the tabs, the drawer, the toolbar search.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenActivityTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * One test for the main screen's jobs: each test's app builds its own graph and keys, while Room keeps one
     * database per run, so a second test's app could not read what the first stored.
     */
    private fun storeOneOfEachKind() {
        val session: Session = provided("entryRepositoryProvider")
        val cards: CardsInteractor = provided("cardInteractorProvider")
        val notes: NotesInteractor = provided("noteInteractorProvider")
        offMain {
            // Room keeps one database per test run, while each test's app builds its own graph and keys
            FileContainerRepository(context, DestinationMapper()).clearContainer()
            PasswordInteractor(session).savePassword(PasswordModel("", "Alpha mail")).blockingAwait()
            cards.createCard(Card("", "Alpha bank")).blockingAwait()
            notes.saveNote(Note("").apply { title = "Alpha list"; text = "Alpha list" }).blockingGet()
            notes.saveNote(Note("").apply { title = "Beta plan"; text = "Beta plan" }).blockingGet()
        }
    }

    private fun idle(rounds: Int = 30) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Waits for the list's rows (the diff runs off the main thread) and returns their texts. */
    private fun rows(activity: MainScreenActivity, listId: Int): List<String> {
        var texts = emptyList<String>()
        repeat(100) {
            idle(1)
            val list = activity.findViewById<RecyclerView>(listId)
            if (list != null && list.adapter != null && list.adapter!!.itemCount > 0) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
                list.layout(0, 0, 1080, 1920)
                texts = list.texts()
                if (texts.isNotEmpty()) return texts
            }
        }
        return texts
    }

    private fun selectTab(activity: MainScreenActivity, itemId: Int) {
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).findViewById<View>(itemId).performClick()
        idle()
    }

    @Test
    fun tabsListStoredItemsLastTabComesBackSearchNarrowsTheTabDrawerStartsScreens() {
        storeOneOfEachKind()
        val launcher = StartScreens.unlock()
        val controller = following<MainScreenActivity>(launcher)
        val activity = controller.get()
        idle()

        assertTrue(rows(activity, R.id.cardsRecyclerView).any { it.contains("Alpha bank") })
        // a free user: the special offer's countdown runs, and its button shows
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.flFabPromote).visibility)
        selectTab(activity, R.id.menu_passwords)
        val passwordRows = rows(activity, R.id.rvPasswords)
        assertTrue("password rows: $passwordRows", passwordRows.contains("Alpha mail"))
        selectTab(activity, R.id.menu_notes)
        val noteRows = rows(activity, R.id.rvNotes)
        assertTrue("note rows: $noteRows", noteRows.any { it.contains("Alpha list") })

        // the activity is built anew (as after a configuration change or a restart): the stored tab
        controller.recreate()
        idle()
        val recreated = controller.get()
        assertEquals(R.id.menu_notes, recreated.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId)

        // the toolbar search narrows the notes tab to the notes found (the global-search
        // flags that add other kinds: SecuritySettingsTest.globalSearchWithPasswordsTurnedOff…)
        val searching = Robolectric.buildActivity(MainScreenActivity::class.java).setup().get()
        idle()
        selectTab(searching, R.id.menu_notes)
        shadowOf(searching).clickMenuItem(R.id.menu_search)
        idle()
        toolbarSearch(searching).setText("alpha")
        StartScreens.settle { rows(searching, R.id.rvNotes).none { it.contains("Beta plan") } }
        val found = rows(searching, R.id.rvNotes)
        assertTrue("note rows: $found", found.any { it.contains("Alpha list") } && found.none { it.contains("Beta plan") })
        // a query that matches nothing: "nothing found", not the first-use state
        toolbarSearch(searching).setText("zzz")
        idle(60)
        assertTrue(searching.findViewById<TextView>(R.id.tvEmptyMessage).let { it.isShown && it.text.toString() == context.getString(R.string.common_not_found) })

        drawerItemsStartTheirScreens(searching)
    }

    /** Each drawer item starts its screen (other developers' Activities, by class name). */
    private fun drawerItemsStartTheirScreens(activity: MainScreenActivity) {
        val menu = activity.findViewById<RecyclerView>(R.id.rv_navigation_menu)
        menu.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        menu.layout(0, 0, 800, 1920)
        val expected = listOf(
            "com.cysavio.secureapp.ui.sync.setup.SetupSyncActivity",
            "com.cysavio.securex.ui.settings.SecureXSettingsActivity",
            "com.cysavio.securex.ui.memory.MemoryActivity",
            "com.cysavio.secureapp.ui.about.about_ext.AboutExtActivity"
        )
        for ((position, screen) in expected.withIndex()) {
            menu.getChildAt(position).performClick()
            idle()
            assertEquals(screen, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }
}
