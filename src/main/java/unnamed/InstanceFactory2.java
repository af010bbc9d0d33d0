/*
 * Wraps one fixed instance as a Provider whose get always returns it; the factory method of
 * rejects null with a NullPointerException.
 */
package unnamed;

import java.util.Objects;

public final class InstanceFactory2<T> implements Provider<T> {
    private static final InstanceFactory2<Object> EMPTY_FACTORY = new InstanceFactory2<>(null);

    private final T instance;

    private InstanceFactory2(T instance) {
        this.instance = instance;
    }

    public static <T> Provider<T> of(T instance) {
        return new InstanceFactory2<>(Objects.requireNonNull(instance, "instance cannot be null"));
    }

    @Override
    public T get() {
        return instance;
    }
}
