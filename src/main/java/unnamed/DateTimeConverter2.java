package unnamed;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * A stored date written in a screen's own pattern, e.g. a card's expiry as "MM/yy".
 */
public final class DateTimeConverter2 {

    private DateTimeConverter2() {
    }

    /**
     * Null for a null date, so the row showing it hides.
     */
    public static String format(LocalDateTime dateTime, String pattern) {
        return dateTime == null ? null : DateTimeFormatter.ofPattern(pattern).format(dateTime);
    }
}
