/*
 * Builds DatabaseCipher by passing the BurglarInfoDao from its provider to
 * DatabaseModule.provideDatabaseCipher. The DAO is fetched from the provider each time get runs,
 * not when the factory is made.
 */
package unnamed;

import com.cysavio.secureapp.data.source.local.db.security.BurglarInfoDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides DatabaseCipher through DatabaseModule.provideDatabaseCipher(), in the shape Dagger generates for a @Provides method.
 */
public final class DatabaseCipherFactory implements Factory<DatabaseCipher> {
  private final DatabaseModule module;
  /**
   * Not resolved until get runs.
   */
  private final Provider<BurglarInfoDao> databaseKeyProvider;

  public DatabaseCipherFactory(DatabaseModule module, Provider<BurglarInfoDao> databaseKeyProvider) {
    this.module = module;
    this.databaseKeyProvider = databaseKeyProvider;
  }

  @Override
  public DatabaseCipher get() {
    return provide(module, databaseKeyProvider.get());
  }

  public static DatabaseCipherFactory create(DatabaseModule module, Provider<BurglarInfoDao> databaseKeyProvider) {
    return new DatabaseCipherFactory(module, databaseKeyProvider);
  }

  /**
   * Static, so it can be called without a factory instance. A null from the module fails here with
   * a NullPointerException.
   */
  public static DatabaseCipher provide(DatabaseModule instance, BurglarInfoDao databaseKey) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabaseCipher(databaseKey));
  }
}
