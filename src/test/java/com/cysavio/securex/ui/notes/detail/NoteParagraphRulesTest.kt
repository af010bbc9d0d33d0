/*
 * Each UI test builds a RecyclerView around a ParagraphAdapter inside a plain Activity, lays it
 * out by hand and then drives it with key events or reads its focus; the adapter's callbacks are
 * lambdas that record what the adapter asks for. The last test needs no views: it sends a note's
 * text through ParagraphMapper and back.
 */
package com.cysavio.securex.ui.notes.detail

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.KeyEvent
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.Note
import unnamed.Paragraph
import unnamed.ParagraphAdapter
import unnamed.ParagraphMapper
import unnamed.R

/**
 * The note's paragraph rules: backspace at the start of a paragraph asks to merge it into the one
 * above, and paragraphs map to the note's text and checklist line by line. (A line break typed
 * into a paragraph splits it: DetailNoteScreenTest.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoteParagraphRulesTest {

    @Test
    fun backspaceAtTheStartOfAParagraphTakesItsCheckboxOffThenAsksToMerge() {
        // setup() runs the Activity through its lifecycle to resumed, so the views placed in it
        // can take focus and key events.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val items = arrayListOf(Paragraph("milk", null), Paragraph("bread", false))
        val merged = ArrayList<Int>()
        var checkboxesRemoved = 0
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        // Only the third callback, which collects merge requests by position, and the seventh,
        // which counts checkbox removals, are observed; the others do nothing.
        list.adapter = ParagraphAdapter(items, { _, _ -> }, { merged.add(it) }, {}, {}, {}, { checkboxesRemoved++ })
        activity.setContentView(list)
        list.measure(0, 0)
        // Without a measure and layout pass no view holders are bound, and
        // findViewHolderForAdapterPosition would return null.
        list.layout(0, 0, 1000, 2000)

        val second = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<EditText>(R.id.etParagraph)
        fun backspace() {
            // A down and an up event together make one full key press, as a hardware backspace
            // would send.
            second.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            second.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
        }
        // a backspace that deletes the last character leaves the checkbox and the paragraph
        second.setText("b")
        // With the caret after the only character, the backspace deletes that character and is not
        // at the paragraph's start.
        second.setSelection(1)
        backspace()
        assertEquals("", second.text.toString())
        assertEquals(0, checkboxesRemoved)
        second.setText("bread")
        // Caret at position 0: the start-of-paragraph case.
        second.setSelection(0)
        // the first backspace at the start takes the checkbox off, the next one merges
        backspace()
        assertEquals(1, checkboxesRemoved)
        assertEquals(emptyList<Int>(), merged)
        backspace()
        // The merge request carries 1, the adapter position of the paragraph that goes into the
        // one above.
        assertEquals(listOf(1), merged)
        // Runs whatever the handlers posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aFullBindFocusesTheSelectedParagraphOnly() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = ParagraphAdapter(arrayListOf(Paragraph("milk", null), Paragraph("bread", null)), { _, _ -> }, {}, {}, {}, {}, {})
        activity.setContentView(list)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)

        // After the first full bind, the paragraph at position 0 is the one that holds focus.
        assertTrue(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<EditText>(R.id.etParagraph).isFocused)
    }

    @Test
    fun paragraphsAreTheNotesLinesWithTheirChecklistStates() {
        val note = Note("")
        ParagraphMapper.applyParagraphs(note, listOf(Paragraph("Shopping", null), Paragraph("milk", true), Paragraph("eggs", false)))
        // Paragraphs are joined with "\n", one per line, with no trailing break.
        assertEquals("Shopping\nmilk\neggs", note.text)
        assertEquals(listOf(Paragraph("Shopping", null), Paragraph("milk", true), Paragraph("eggs", false)), ParagraphMapper.toParagraphs(note))
        // An empty note still gives one empty paragraph without a checkbox, so the editor always
        // has a row to type into.
        assertEquals(listOf(Paragraph("", null)), ParagraphMapper.toParagraphs(Note("")))
    }
}
