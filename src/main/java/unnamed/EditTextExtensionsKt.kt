/*
 * Lets an EditText report each text change as a String to a lambda, through TrimmingTextWatcher.
 */
package unnamed

import android.widget.EditText

fun EditText.setOnTextChanged(onChanged: (String) -> Unit) {
    TrimmingTextWatcher.attachWithTrim(this, object : TrimmingTextWatcher.Listener {
        override fun onValueChanged(value: String) {
            onChanged(value)
        }
    }, false)
}
