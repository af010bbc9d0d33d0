/*
 * Each get() reads both providers anew and passes the Context and DestinationMapper to the
 * FileContainerRepository constructor, so nothing is cached and every call yields a new
 * repository.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds FileContainerRepository through its constructor, in the shape Dagger generates for an @Inject constructor.
 */
public final class FileHelperFactory implements Factory<FileContainerRepository> {
  /**
   * The providers are only read in get(), so neither is asked for a value until a repository is
   * requested.
   */
  private final Provider<Context> contextProvider;
  private final Provider<DestinationMapper> fileNameGeneratorProvider;

  public FileHelperFactory(Provider<Context> contextProvider, Provider<DestinationMapper> fileNameGeneratorProvider) {
    this.contextProvider = contextProvider;
    this.fileNameGeneratorProvider = fileNameGeneratorProvider;
  }

  @Override
  public FileContainerRepository get() {
    return newInstance(contextProvider.get(), fileNameGeneratorProvider.get());
  }

  public static FileHelperFactory create(Provider<Context> contextProvider, Provider<DestinationMapper> fileNameGeneratorProvider) {
    return new FileHelperFactory(contextProvider, fileNameGeneratorProvider);
  }

  public static FileContainerRepository newInstance(Context context, DestinationMapper fileNameGenerator) {
    return new FileContainerRepository(context, fileNameGenerator);
  }
}
