package com.cysavio.securex.ui.notes.detail

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase
import com.cysavio.securex.passwordmanager.R
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ContainerItem

/**
 * Writing a note on the note screen: title, paragraphs split by Enter, save; the note is in the
 * vault and opens again with its paragraphs. No PIN is set, so the vault is open.
 */
@RunWith(RobolectricTestRunner::class)
class DetailNoteScreenTest {

    private val context = RuntimeEnvironment.getApplication()
    private val worker = Executors.newSingleThreadExecutor()

    private fun <T> offMain(block: () -> T): T = worker.submit(Callable { block() }).get()

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun storedNoteIds(): List<String> = offMain {
        ContainerDatabase.getInstance(context).containerItemsDao().getByType(ContainerItem.ItemType.ELEMENT).map { it.id }
    }

    @Before
    fun emptyTheVault() {
        offMain { ContainerDatabase.getInstance(context).clearAllTables() }
    }

    @After
    fun stopWorker() {
        worker.shutdown()
    }

    private fun paragraphs(list: RecyclerView): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<EditText>(R.id.etParagraph).text.toString()
        }
    }

    @Test
    fun typedParagraphsAreSplitByEnterSavedAndShownAgain() {
        val editor = Robolectric.buildActivity(DetailNoteActivity::class.java, DetailNoteActivity.newNoteIntent(context)).setup().get()
        waitFor { editor.findViewById<EditText>(R.id.note_title).text.isNotEmpty() }
        editor.findViewById<EditText>(R.id.note_title).setText("Shopping")
        val list = editor.findViewById<RecyclerView>(R.id.note_paragraphs)
        paragraphs(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<EditText>(R.id.etParagraph).setText("milk\neggs")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("milk", "eggs"), paragraphs(list))

        shadowOf(editor).clickMenuItem(R.id.menu_save)
        waitFor { storedNoteIds().isNotEmpty() }
        val id = storedNoteIds().single()
        // after the save the screen reads the note back and shows it for reading
        waitFor { !editor.findViewById<EditText>(R.id.note_title).isEnabled }

        val reopened = Robolectric.buildActivity(DetailNoteActivity::class.java, DetailNoteActivity.editNoteIntent(context, id)).setup().get()
        val reopenedList = reopened.findViewById<RecyclerView>(R.id.note_paragraphs)
        waitFor { (reopenedList.adapter?.itemCount ?: 0) == 2 }
        assertEquals("Shopping", reopened.findViewById<EditText>(R.id.note_title).text.toString())
        assertEquals(listOf("milk", "eggs"), paragraphs(reopenedList))
        assertEquals(View.VISIBLE, reopenedList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.paragraphClickableArea).visibility)

        // an empty new note is not saved
        val empty = Robolectric.buildActivity(DetailNoteActivity::class.java, DetailNoteActivity.newNoteIntent(context)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        empty.onBackPressed()
        waitFor { empty.isFinishing }
        assertEquals(1, storedNoteIds().size)
        assertTrue(editor.findViewById<View>(R.id.note_content).visibility == View.VISIBLE)
    }
}
