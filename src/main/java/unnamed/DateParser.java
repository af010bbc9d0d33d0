package unnamed;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.YearMonth;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;

/**
 * Reads a card expiry typed or scanned as "MM/yy" (also "MM/yyyy") into the first moment of that
 * month, the form cards store it in.
 */
public final class DateParser {

    private static final DateTimeFormatter SHORT_YEAR = DateTimeFormatter.ofPattern("MM/yy");
    private static final DateTimeFormatter LONG_YEAR = DateTimeFormatter.ofPattern("MM/yyyy");

    private DateParser() {
    }

    /**
     * The expiry month, or null for a blank or unreadable text (which clears the expiry).
     */
    public static LocalDateTime parse(String text) {
        if (text == null) {
            return null;
        }
        String value = text.replaceAll("\\s", "");
        if (value.isEmpty()) {
            return null;
        }
        try {
            DateTimeFormatter formatter = value.length() > 5 ? LONG_YEAR : SHORT_YEAR;
            return YearMonth.parse(value, formatter).atDay(1).atStartOfDay();
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
