/*
 * Obtains BurglarInfoDao from the SecurityDatabase its provider yields, through
 * DatabaseModule.provideDatabaseKey, which reads burglarInfoDao() off that database. get resolves
 * the database again on each call.
 */
package unnamed;

import com.cysavio.secureapp.data.source.local.db.security.BurglarInfoDao;
import com.cysavio.secureapp.data.source.local.db.security.SecurityDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides BurglarInfoDao through DatabaseModule.provideDatabaseKey(), in the shape Dagger generates for a @Provides method.
 */
public final class DatabaseKeyFactory implements Factory<BurglarInfoDao> {
  private final DatabaseModule module;
  /**
   * Resolved inside get, so the database is not asked for until a DAO is needed.
   */
  private final Provider<SecurityDatabase> securityDatabaseProvider;

  public DatabaseKeyFactory(DatabaseModule module, Provider<SecurityDatabase> securityDatabaseProvider) {
    this.module = module;
    this.securityDatabaseProvider = securityDatabaseProvider;
  }

  @Override
  public BurglarInfoDao get() {
    return provide(module, securityDatabaseProvider.get());
  }

  public static DatabaseKeyFactory create(DatabaseModule module, Provider<SecurityDatabase> securityDatabaseProvider) {
    return new DatabaseKeyFactory(module, securityDatabaseProvider);
  }

  /**
   * Callable without a factory instance by anyone holding the module and a database. A null
   * returned by the module fails here with a NullPointerException.
   */
  public static BurglarInfoDao provide(DatabaseModule instance, SecurityDatabase securityDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabaseKey(securityDatabase));
  }
}
