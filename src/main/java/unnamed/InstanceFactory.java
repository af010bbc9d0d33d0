package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * {@link Factory} implementation that returns the instance it was created with.
 *
 * @param <T>
 *         type of value that can be produced by factory
 */
public final class InstanceFactory<T> implements Factory<T> {

  private static final InstanceFactory<Object> EMPTY = new InstanceFactory<>(null);

  /**
   * Rejects null through Preconditions. The value field is final, so get() then always returns this
   * same instance.
   */
  public static <T> Factory<T> of(final T instance) {
    return new InstanceFactory<>(Preconditions.checkNotNull(instance, "instance cannot be null"));
  }

  private final T value;

  private InstanceFactory(final T value) {
    this.value = value;
  }

  @Override
  public T get() {
    return value;
  }
}
