// Holds the integer resource ids the code names as IntegerRes.x: each is R.integer.x of the same name.
package unnamed;

public final class IntegerRes {
    public static final int grid_span_count = R.integer.grid_span_count;
    public static final int passport_span_count = R.integer.passport_span_count;

    private IntegerRes() {
    }
}
