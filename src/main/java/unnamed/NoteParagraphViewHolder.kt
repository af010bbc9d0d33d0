/*
 * Row for one note paragraph: an EditText plus a checkbox shown only when the paragraph's
 * isChecked is non-null. bind attaches a Paragraph, and the listeners write text and check edits
 * straight back into it, then call paragraphChangeListener. Structural changes are only reported
 * through the constructor callbacks, and the owner must turn them into list changes. These are
 * splitting on Enter, deleting on Backspace, dropping the checkbox and starting editing.
 */
package unnamed

import android.content.res.ColorStateList
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import com.cysavio.securex.passwordmanager.R

class NoteParagraphViewHolder(
        parent: ViewGroup,
        onEditTextFocusListener: (Int) -> Unit,
        onParagraphDeleteListener: (Int) -> Unit,
        onAddingNewParagraphListener: (Int, String) -> Unit,
        onStartNoteEditingListener: () -> Unit,
        paragraphChangeListener: () -> Unit,
        removeCheckboxListener: () -> Unit
) : BaseViewHolder(parent, R.layout.item_paragraph) {

    private var checkBox: CheckBox = itemView.findViewById(R.id.checkbox)
    private var editText: EditText = itemView.findViewById(R.id.etParagraph)
    private var clickableArea: View = itemView.findViewById(R.id.paragraphClickableArea)
    private lateinit var paragraph: Paragraph

    init {
        editText.setOnTextChanged { text ->
            var paragraphs = text.split(System.lineSeparator())
            val thisParagraphText: String = paragraphs.firstOrNull() ?: ""
            if (paragraphs.size > 1) {
                if (thisParagraphText.isEmpty() && checkBox.visibility == View.VISIBLE) {
                    removeCheckboxListener()
                    hideCheckbox()
                    // Enter on an empty checklist item only removes its checkbox. The filter drops
                    // the empty second line, so text that is just a line break shrinks to one
                    // empty string and no paragraph is added.
                    paragraphs = paragraphs.filterIndexed { i, line -> i != 1 || line.isNotEmpty() }
                }
                editText.setText(thisParagraphText)
                for (i in 1 until paragraphs.size) {
                    onAddingNewParagraphListener(adapterPosition + i, paragraphs[i])
                }
            }
            paragraph.paragraphText = thisParagraphText
            paragraphChangeListener()
        }

        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                onEditTextFocusListener(adapterPosition)
            }
        }

        editText.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                // Reacts only to DOWN events, so one key press is handled once, before the EditText
                // deletes a character.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // Backspace at the very start first removes a visible checkbox. Only on a
                    // paragraph without one does it ask the owner to delete the row.
                    if (editText.selectionStart == 0) {
                        if (checkBox.visibility == View.VISIBLE) {
                            removeCheckboxListener()
                            hideCheckbox()
                        } else {
                            onParagraphDeleteListener(adapterPosition)
                        }
                    }
                }
            }
            // Returning false leaves the key to the EditText, so Backspace elsewhere still deletes
            // characters normally.
            false
        }

        checkBox.setOnCheckedChangeListener { _, isChecked ->
            paragraph.isChecked = isChecked
            paragraphChangeListener()
        }

        clickableArea.setOnClickListener {
            onStartNoteEditingListener()
        }
    }

    private fun hideCheckbox() {
        // If the box was checked, unchecking fires the checked-change listener, which writes false
        // into the paragraph before the box is hidden.
        checkBox.isChecked = false
        checkBox.visibility = View.GONE
    }

    fun bind(paragraph: Paragraph, textColor: Int) {
        // Assigned first because setting the checkbox state below can run listeners that read this
        // lateinit field.
        this.paragraph = paragraph
        editText.setTextColor(textColor)
        checkBox.buttonTintList = ColorStateList.valueOf(textColor)
        if (paragraph.isChecked == null) {
            checkBox.visibility = View.GONE
        } else {
            checkBox.visibility = View.VISIBLE
            checkBox.isChecked = paragraph.isChecked!!
        }

        if (paragraph.paragraphText != "") {
            editText.setText(paragraph.paragraphText)
        } else {
            editText.text.clear()
        }
    }

    fun focusEditText() {
        with(editText) {
            isFocusable = true
            isFocusableInTouchMode = true
            setRawInputType(InputType.TYPE_CLASS_TEXT)
            setTextIsSelectable(true)
            requestFocus()
            setSelection(text.length)
        }
    }

    fun focusAtEnd() {
        focusEditText()
        editText.setSelection(editText.text.length)
    }

    fun setEnabledState(isEnabled: Boolean) {
        editText.isEnabled = isEnabled
        checkBox.isEnabled = isEnabled
        // While disabled, the clickable area is visible, so a tap on it calls
        // onStartNoteEditingListener.
        clickableArea.visibility = if (isEnabled) View.GONE else View.VISIBLE
    }
}
