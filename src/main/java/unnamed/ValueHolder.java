package unnamed;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

/**
 * Holds one value that may not have been set yet; ifPresent hands it on only once it has.
 */
public final class ValueHolder<T> {

    @Nullable
    private T value;

    public void set(@Nullable T value) {
        this.value = value;
    }

    public void ifPresent(Consumer<T> action) {
        if (value != null) {
            action.accept(value);
        }
    }
}
