package unnamed;

import android.content.Context;
import android.widget.RemoteViews;

import com.cysavio.securex.passwordmanager.R;

/**
 * The rows the autofill dropdown shows: one per saved login or card, and the "unlock to fill" row
 * while the app is locked.
 */
public final class RemoteViewFactory {

    private RemoteViewFactory() {
    }

    public static RemoteViews createAuthPresentation(Context context) {
        return createView(context.getPackageName(),
                context.getString(R.string.autofill_unlock, context.getString(R.string.x_app_name)), null);
    }

    /**
     * The card's title over its last four digits, so the number itself is never shown.
     */
    public static RemoteViews createCardView(String packageName, Card card) {
        return createView(packageName, card.getTitle(), maskNumber(card.getNumber()));
    }

    public static RemoteViews createLoginView(Context context, PasswordModel password) {
        return createView(context.getPackageName(), password.getTitle(), password.getLogin());
    }

    private static RemoteViews createView(String packageName, String title, String subtitle) {
        RemoteViews view = new RemoteViews(packageName, R.layout.item_autofill);
        view.setTextViewText(R.id.autofill_title, title);
        view.setTextViewText(R.id.autofill_subtitle, subtitle != null ? subtitle : "");
        return view;
    }

    static String maskNumber(String number) {
        if (ObjectsUtil.isEmpty(number)) {
            return null;
        }
        String digits = number.replaceAll("\\s", "");
        return digits.length() <= 4 ? digits : "\u2022\u2022\u2022\u2022 " + digits.substring(digits.length() - 4);
    }
}
