/*
 * Replaces the platform paste with its own: the text of the clipboard's first item is written over
 * the current selection. Paste errors whose message starts with "measureLimit" are logged and
 * swallowed, and any other error propagates.
 */
package com.cysavio.secureapp.ui.util.views

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.EditText
import androidx.core.content.ContextCompat

open class PasteAccurateEditText(context: Context, attrs: AttributeSet?) : EditText(context, attrs) {

    protected fun pasteFromClipboard() {
        val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
        if (clipboard != null) {
            if (clipboard.hasPrimaryClip()) {
                val clip = clipboard.primaryClipDescription
                // A clip that is not plain text is ignored, yet onTextContextMenuItem still
                // returns true, so nothing is pasted.
                if (clip!!.hasMimeType("text/plain")) {
                    val item = clipboard.primaryClip!!.getItemAt(0)
                    val pasteData = item.text

                    // The selection bounds can come reversed: start 7 and end 3 give replace(3,
                    // 7), and equal bounds insert at the caret.
                    val start = minOf(super.getSelectionStart(), super.getSelectionEnd())
                    val end = maxOf(super.getSelectionStart(), super.getSelectionEnd())

                    super.getText().replace(start, end, pasteData)
                }
            }
        } else {
            Log.e(this.javaClass.simpleName, "Cannot paste: no " + ClipboardManager::class.java.simpleName)
        }
    }

    public override fun onTextContextMenuItem(id: Int): Boolean {
        // Paste and paste-as-plain-text both go through the same path.
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            try {
                pasteFromClipboard()
                return true
            } catch (e: IndexOutOfBoundsException) {
                val message = e.message
                if (message != null && message.startsWith("measureLimit", ignoreCase = true)) {
                    // Layout measuring errors are logged and swallowed
                    Log.e(this.javaClass.simpleName, "Got " + e.javaClass.name + ": " + e.message)
                    return true
                }
                throw e
            }

        }
        // Every other menu item keeps the default handling.
        return super.onTextContextMenuItem(id)
    }
}
