package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds SecuritySettingsMapper through its constructor, in the shape Dagger generates for an @Inject constructor.
 */
public final class AttachmentNameGeneratorFactory implements Factory<SecuritySettingsMapper> {
  public AttachmentNameGeneratorFactory() {
  }

  @Override
  public SecuritySettingsMapper get() {
    return newInstance();
  }

  public static AttachmentNameGeneratorFactory create() {
    return new AttachmentNameGeneratorFactory();
  }

  public static SecuritySettingsMapper newInstance() {
    return new SecuritySettingsMapper();
  }
}
