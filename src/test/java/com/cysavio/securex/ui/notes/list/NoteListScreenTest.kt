package com.cysavio.securex.ui.notes.list

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase
import com.cysavio.secureapp.ui.start.StartScreens.follow
import com.cysavio.secureapp.ui.start.StartScreens.laidOut
import com.cysavio.secureapp.ui.start.StartScreens.offMain
import com.cysavio.secureapp.ui.start.StartScreens.settle
import com.cysavio.secureapp.ui.start.StartScreens.unlockToMain
import com.cysavio.secureapp.ui.start.StartScreens.provided
import com.cysavio.securex.passwordmanager.R
import com.cysavio.securex.ui.notes.detail.DetailNoteActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.Note
import unnamed.NotesInteractor

/**
 * The notes tab after the PIN pad: a note tile dragged to another place keeps it, a tile
 * is shared as text, one is deleted after confirming and a tap on one's text opens it. (Adding is in DetailNoteScreenTest, the
 * toolbar search over notes in MainScreenActivityTest.)
 */
@RunWith(RobolectricTestRunner::class)
class NoteListScreenTest {

    private val context = RuntimeEnvironment.getApplication()

    private val notes: NotesInteractor
        get() = provided("noteInteractorProvider")

    private fun storedTitles(): List<String?> = offMain { notes.search(null).blockingFirst().map { it.title } }

    private fun RecyclerView.tile(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    /** The tiles' texts, cut to the notes' titles. */
    private fun titles(list: RecyclerView) =
        (0 until list.adapter!!.itemCount).map { list.tile(it).findViewById<TextView>(R.id.content).text.toString().removeSuffix(" text") }

    /** A drag as a finger does it: down on the tile, a long press, moves onto the target tile, up. */
    private fun drag(list: RecyclerView, from: Int, to: Int) {
        val tile = list.tile(from)
        val target = list.tile(to)
        val x = (tile.left + tile.right) / 2f
        val y = (tile.top + tile.bottom) / 2f
        val toX = x + (target.left - tile.left) + 10
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        tile.findViewById<View>(R.id.card).performLongClick()
        settle()
        // the list takes over the gesture from the tile on the first move, and moves the tile on the next
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x + 1, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, toX, y, 0))
        settle()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, toX, y, 0))
        settle()
    }

    @Test
    fun aNoteTileIsDraggedSharedAndDeletedFromTheNotesTab() {
        offMain {
            ContainerDatabase.getInstance(context).clearAllTables()
            for (title in listOf("Alpha", "Beta", "Gamma")) notes.saveNote(Note("").apply { this.title = title; text = "$title text" }).blockingGet()
        }
        val main = unlockToMain()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).findViewById<View>(R.id.menu_notes).performClick()
        settle { main.findViewById<View>(R.id.rvNotes) != null }
        val list = main.findViewById<RecyclerView>(R.id.rvNotes)
        assertEquals(listOf("Gamma", "Beta", "Alpha"), titles(laidOut(list, 3)))
        // the tile's face (a BackgroundFrameLayout) has its shape, so it draws the note's colour
        assertNotNull(laidOut(list, 3).tile(0).findViewById<View>(R.id.card).background)

        // Gamma dragged onto Beta's place (the tile beside it): the order is saved and shown
        drag(laidOut(list, 3), 0, 1)
        settle { storedTitles() == listOf("Beta", "Gamma", "Alpha") }
        assertEquals(listOf("Beta", "Gamma", "Alpha"), storedTitles())
        settle { titles(laidOut(list, 3)) == listOf("Beta", "Gamma", "Alpha") }
        assertEquals(listOf("Beta", "Gamma", "Alpha"), titles(laidOut(list, 3)))

        // share as text: a tap on the tile's title
        shadowOf(main).clearNextStartedActivities()
        laidOut(list, 3).tile(0).findViewById<View>(R.id.title).performClick()
        settle { shadowOf(main).peekNextStartedActivity() != null }
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared, shared.contains("Beta") && shared.contains("Beta text"))

        // delete: the tile's body, confirmed
        val before = ShadowDialog.getLatestDialog()
        laidOut(list, 3).tile(0).findViewById<View>(R.id.body).performClick()
        settle { ShadowDialog.getLatestDialog() != before }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(context.getString(R.string.delete_confirmation_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { storedTitles().size == 2 }
        assertEquals(listOf("Gamma", "Alpha"), storedTitles())
        settle { list.adapter?.itemCount == 2 }
        assertEquals(listOf("Gamma", "Alpha"), titles(laidOut(list, 2)))

        // a tap on a tile's text opens the note
        val text = laidOut(list, 2).tile(0).findViewById<View>(R.id.content)
        val at = Rect().also { text.getDrawingRect(it); list.offsetDescendantRectToMyCoords(text, it) }
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0))
        assertTrue(follow<Activity>(main) is DetailNoteActivity)
    }
}
