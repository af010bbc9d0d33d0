package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds DestinationMapper through its constructor, in the shape Dagger generates for an @Inject constructor.
 */
public final class FileNameGeneratorFactory implements Factory<DestinationMapper> {
  public FileNameGeneratorFactory() {
  }

  @Override
  public DestinationMapper get() {
    return newInstance();
  }

  public static FileNameGeneratorFactory create() {
    return new FileNameGeneratorFactory();
  }

  public static DestinationMapper newInstance() {
    return new DestinationMapper();
  }
}
