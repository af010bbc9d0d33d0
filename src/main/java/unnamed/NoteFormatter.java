package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

import com.cysavio.secureapp.data.util.DateTimeConverter;

import org.threeten.bp.LocalDateTime;

/**
 * Texts of a note card: the time the note was last changed.
 */
public final class NoteFormatter {

    private NoteFormatter() {
    }

    /**
     * The last update time, or the creation time of a note never changed, as date and time in the
     * device's locale and time zone (times are stored in UTC).
     */
    public static String formatTimestamp(Context context, Note note) {
        LocalDateTime time = note.getUpdateTime() != null ? note.getUpdateTime() : note.getCreationTime();
        long millis = DateTimeConverter.toMillis(time);
        return DateUtils.formatDateTime(context, millis,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_MONTH);
    }
}
