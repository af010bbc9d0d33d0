package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds ModelConverter through its constructor, in the shape Dagger generates for an @Inject constructor.
 */
public final class ConnectivityMapperFactory implements Factory<ModelConverter> {
  public ConnectivityMapperFactory() {
  }

  @Override
  public ModelConverter get() {
    return newInstance();
  }

  public static ConnectivityMapperFactory create() {
    return new ConnectivityMapperFactory();
  }

  public static ModelConverter newInstance() {
    return new ModelConverter();
  }
}
