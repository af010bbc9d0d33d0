package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

/**
 * Shows or masks a password value and keeps its eye toggle in the matching state.
 */
public final class PasswordVisibility {

    private PasswordVisibility() {
    }

    /**
     * visible shows the password as plain text and marks the toggle selected; otherwise the value
     * is masked with dots and the toggle unselected.
     */
    public static void apply(boolean visible, View toggle, TextView valueView) {
        valueView.setTransformationMethod(visible ? null : PasswordTransformationMethod.getInstance());
        toggle.setSelected(visible);
    }
}
