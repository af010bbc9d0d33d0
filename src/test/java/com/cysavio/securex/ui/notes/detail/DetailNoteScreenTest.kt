package com.cysavio.securex.ui.notes.detail

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase
import com.cysavio.secureapp.ui.common.color.SelectColorActivity
import com.cysavio.secureapp.ui.start.StartScreens.pickFirstColour
import com.cysavio.secureapp.ui.start.StartScreens.follow
import com.cysavio.secureapp.ui.start.StartScreens.offMain
import com.cysavio.secureapp.ui.start.StartScreens.settle
import com.cysavio.secureapp.ui.start.StartScreens.unlockToMain
import com.cysavio.secureapp.ui.start.StartScreens.provided
import com.cysavio.securex.passwordmanager.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.FileIntentUtil
import unnamed.Note
import unnamed.NotesInteractor

/**
 * Writing a note from the notes tab (through the PIN pad): title, paragraphs split by Enter, a
 * colour from the colour screen, save; the note is in the vault and opens again from the list with
 * its paragraphs; an empty new note is not saved.
 */
@RunWith(RobolectricTestRunner::class)
class DetailNoteScreenTest {

    private val context = RuntimeEnvironment.getApplication()

    /** The notes as the app reads them back (decrypted), through the graph's notes interactor. */
    private fun storedNotes(): List<Note> {
        val notes: NotesInteractor = provided("noteInteractorProvider")
        return offMain { notes.search(null).blockingFirst() }
    }

    private fun paragraphs(list: RecyclerView): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<EditText>(R.id.etParagraph).text.toString()
        }
    }

    private fun addFromTheNotesTab(main: Activity): DetailNoteActivity {
        main.findViewById<View>(R.id.fab_add_element).performClick()
        settle()
        return follow(main)
    }

    @Test
    fun aNoteTypedFromTheNotesTabIsSplitColouredSavedAndOpensAgainFromTheList() {
        offMain { ContainerDatabase.getInstance(context).clearAllTables() }
        val main = unlockToMain()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).findViewById<View>(R.id.menu_notes).performClick()
        settle { main.findViewById<View>(R.id.rvNotes) != null }
        val editor = addFromTheNotesTab(main)
        settle { editor.findViewById<EditText>(R.id.note_title).text.isNotEmpty() }
        editor.findViewById<EditText>(R.id.note_title).setText("Shopping")
        val list = editor.findViewById<RecyclerView>(R.id.note_paragraphs)
        paragraphs(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<EditText>(R.id.etParagraph).setText("milk\neggs")
        settle()
        assertEquals(listOf("milk", "eggs"), paragraphs(list))

        // colour: the colour screen's first colour comes back to the note
        shadowOf(editor).clickMenuItem(R.id.menu_color)
        val colors = follow<SelectColorActivity>(editor)
        pickFirstColour(colors)
        assertTrue(colors.isFinishing)
        shadowOf(editor).receiveResult(colors.intent, Activity.RESULT_OK, shadowOf(colors).resultIntent)
        val color = FileIntentUtil.colorToHex(shadowOf(colors).resultIntent.getIntExtra("color_arg", 0))

        shadowOf(editor).clickMenuItem(R.id.menu_save)
        settle { storedNotes().isNotEmpty() }
        val saved = storedNotes().single()
        assertEquals("Shopping", saved.title)
        assertEquals(color, saved.color)
        // after the save the screen reads the note back and shows it for reading
        settle { !editor.findViewById<EditText>(R.id.note_title).isEnabled }

        // the notes tab lists it; a tap opens it with its paragraphs
        val rows = main.findViewById<RecyclerView>(R.id.rvNotes)
        settle { rows.adapter?.itemCount == 1 }
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.card).performClick()
        settle()
        val reopened = follow<DetailNoteActivity>(main)
        val reopenedList = reopened.findViewById<RecyclerView>(R.id.note_paragraphs)
        settle { (reopenedList.adapter?.itemCount ?: 0) == 2 }
        assertEquals("Shopping", reopened.findViewById<EditText>(R.id.note_title).text.toString())
        assertEquals(listOf("milk", "eggs"), paragraphs(reopenedList))
        assertEquals(View.VISIBLE, reopenedList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.paragraphClickableArea).visibility)

        // an empty new note is not saved
        val empty = addFromTheNotesTab(main)
        empty.onBackPressed()
        settle { empty.isFinishing }
        assertTrue(empty.isFinishing)
        assertEquals(1, storedNotes().size)
    }
}
