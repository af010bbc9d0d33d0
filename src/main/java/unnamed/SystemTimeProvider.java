/*
 * Supplies wall-clock time in epoch milliseconds. The value moves when the device clock is
 * changed.
 */
package unnamed;

public class SystemTimeProvider implements TimeProvider {
    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
