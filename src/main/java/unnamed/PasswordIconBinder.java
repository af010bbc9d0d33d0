package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows a password's icon on its card: the icon drawable when the password has one, otherwise the
 * first letter of its title.
 */
public final class PasswordIconBinder {

    private PasswordIconBinder() {
    }

    /**
     * textColor contrasts with baseColor, the card fill behind the icon; it tints the icon and
     * colours the letter. A password without icon and title shows an empty letter.
     */
    public static void bind(ImageView iconView, TextView letterView, String title, String icon, int textColor, int baseColor) {
        int iconRes = PassIconResolver.getIconRes(iconView.getContext(), icon, false);
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
            iconView.setColorFilter(textColor);
            iconView.setVisibility(View.VISIBLE);
            letterView.setVisibility(View.GONE);
        } else {
            String trimmed = title == null ? "" : title.trim();
            letterView.setText(trimmed.isEmpty() ? "" : trimmed.substring(0, trimmed.offsetByCodePoints(0, 1)).toUpperCase());
            letterView.setTextColor(textColor);
            letterView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.GONE);
        }
    }
}
