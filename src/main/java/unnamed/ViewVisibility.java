package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

/**
 * Shows or masks a secret value on a detail screen (a card's CVV or PIN) together with the state
 * of the button that toggles it.
 */
public final class ViewVisibility {

    private ViewVisibility() {
    }

    /**
     * Visible shows the value as typed; hidden shows it as dots. The button is selected while the
     * value shows.
     */
    public static void setVisible(boolean visible, View toggleButton, TextView valueView) {
        valueView.setTransformationMethod(visible ? null : PasswordTransformationMethod.getInstance());
        toggleButton.setSelected(visible);
    }
}
