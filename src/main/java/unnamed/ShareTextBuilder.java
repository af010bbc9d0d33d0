/*
 * Each public method feeds one item kind through the same private helpers into a single
 * StringBuilder. The helpers skip null or blank values using StringUtils.isNullOrBlank. Every part
 * ends in a newline, and the final trim removes the last one. An item with no title and no values
 * yields an empty string.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.StringRes;

import org.threeten.bp.format.DateTimeFormatter;

import java.util.List;

/**
 * Builds the plain text an item is shared as through the system share sheet: its title, then one
 * "Label: value" line for each field that has a value, custom fields last. A bank card's CVV and
 * PIN are never put into shared text.
 */
public final class ShareTextBuilder {

    /**
     * Formats month and year only, each as two digits; any day held by the expiration date is not
     * printed.
     */
    private static final DateTimeFormatter EXPIRY_FORMAT = DateTimeFormatter.ofPattern("MM/yy");

    private ShareTextBuilder() {
    }

    public static String passwordText(Context context, PasswordModel password) {
        StringBuilder text = new StringBuilder();
        appendTitle(text, password.getTitle());
        appendLine(context, text, R.string.share_label_website, password.getUrl());
        appendLine(context, text, R.string.share_label_login, password.getLogin());
        appendLine(context, text, R.string.share_label_password, password.getPassword());
        appendLine(context, text, R.string.share_label_description, password.getDescription());
        appendFields(text, password.getCustomFields());
        return text.toString().trim();
    }

    public static String cardText(Context context, Card card) {
        StringBuilder text = new StringBuilder();
        appendTitle(text, card.getTitle());
        appendLine(context, text, R.string.share_label_bank, card.getBankName());
        appendLine(context, text, R.string.card_number, card.getNumber());
        appendLine(context, text, R.string.share_label_cardholder, card.getCardholderName());
        // The null check keeps format from being given null. A missing expiry then skips its line
        // like any blank value.
        appendLine(context, text, R.string.share_label_expiry,
                card.getExpirationDate() == null ? null : EXPIRY_FORMAT.format(card.getExpirationDate()));
        appendFields(text, card.getCustomFields());
        return text.toString().trim();
    }

    /**
     * The note's title, then its text as written.
     */
    public static String noteText(Context context, Note note) {
        StringBuilder text = new StringBuilder();
        appendTitle(text, note.getTitle());
        // Note text gets no label, unlike appendLine output, so its own line breaks stay as
        // written.
        if (!StringUtils.isNullOrBlank(note.getText())) {
            text.append(note.getText()).append('\n');
        }
        appendFields(text, note.getCustomFields());
        return text.toString().trim();
    }

    /**
     * Discount cards add no custom fields, only the number, the barcode value and the description.
     */
    public static String discountCardText(Context context, DiscountCard card) {
        StringBuilder text = new StringBuilder();
        appendTitle(text, card.getTitle());
        appendLine(context, text, R.string.card_number, card.getCardNumber());
        // A missing barcode becomes null here, so appendLine skips the line.
        appendLine(context, text, R.string.share_label_barcode,
                card.getBarcodeNumber() == null ? null : card.getBarcodeNumber().getValue());
        appendLine(context, text, R.string.share_label_description, card.getDescription());
        return text.toString().trim();
    }

    private static void appendTitle(StringBuilder text, String title) {
        if (!StringUtils.isNullOrBlank(title)) {
            text.append(title).append('\n');
        }
    }

    /**
     * label is a string resource id that context.getString resolves on each call, so labels come
     * out in the context's language.
     */
    private static void appendLine(Context context, StringBuilder text, @StringRes int label, String value) {
        if (!StringUtils.isNullOrBlank(value)) {
            text.append(context.getString(label)).append(": ").append(value).append('\n');
        }
    }

    /**
     * A null list adds nothing. Fields are written in list order, and blank-valued ones are
     * skipped.
     */
    private static void appendFields(StringBuilder text, List<FieldValue> fields) {
        if (fields == null) {
            return;
        }
        for (FieldValue field : fields) {
            if (!StringUtils.isNullOrBlank(field.getValue())) {
                // Custom fields use their own name as the label, not a string resource.
                text.append(field.getName()).append(": ").append(field.getValue()).append('\n');
            }
        }
    }
}
