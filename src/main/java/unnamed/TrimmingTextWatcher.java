/*
 * Reports each text change of an EditText to a Listener as a String. Leading and trailing
 * whitespace is trimmed unless trimSpaces is false. attach always trims, and attachWithTrim lets
 * the caller choose. Only onTextChanged acts; the before and after callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TrimmingTextWatcher implements TextWatcher {

    private Listener listener;
    private final boolean trimSpaces;

    public TrimmingTextWatcher(Listener listener) {
        this(listener, true);
    }

    public TrimmingTextWatcher(Listener listener, boolean trimSpaces) {
        this.listener = listener;
        this.trimSpaces = trimSpaces;
    }

    public static void attach(EditText editText, Listener listener) {
        editText.addTextChangedListener(new TrimmingTextWatcher(listener));
    }

    public static void attachWithTrim(EditText editText, Listener listener, boolean trimSpaces) {
        editText.addTextChangedListener(new TrimmingTextWatcher(listener, trimSpaces));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // With no listener the edit is ignored.
        if (listener != null) {
            String result = s.toString();
            if (trimSpaces) {
                // String.trim removes characters up to U+0020 at both ends, so "  ab " becomes
                // "ab". Spaces inside the text are kept.
                result = result.trim();
            }
            listener.onValueChanged(
                    result
            );
        }
    }

    @Override
    public void afterTextChanged(Editable s) { }

    public interface Listener {
        void onValueChanged(String value);
    }
}
