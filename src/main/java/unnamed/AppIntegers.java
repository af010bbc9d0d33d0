// Holds the integer resource ids the code names as AppIntegers.x: each is R.integer.x of the same name.
package unnamed;

public final class AppIntegers {
    public static final int notes_span_count = R.integer.notes_span_count;
    public static final int photo_span_count = R.integer.photo_span_count;

    private AppIntegers() {
    }
}
