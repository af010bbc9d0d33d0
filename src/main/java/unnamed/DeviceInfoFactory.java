/*
 * Supplies a DeviceInfoProvider by resolving the Context from its Provider on each get() and
 * handing it to AppModule.createDeviceInfoProvider, with no caching in this factory.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides DeviceInfoProvider through AppModule.createDeviceInfoProvider(), in the shape Dagger generates for a @Provides method.
 */
public final class DeviceInfoFactory implements Factory<DeviceInfoProvider> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public DeviceInfoFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceInfoProvider get() {
    return provide(module, contextProvider.get());
  }

  public static DeviceInfoFactory create(AppModule module, Provider<Context> contextProvider) {
    return new DeviceInfoFactory(module, contextProvider);
  }

  public static DeviceInfoProvider provide(AppModule instance, Context context) {
    // A null return from the module method fails here with a NullPointerException rather than at
    // the injection site.
    return Preconditions.checkNotNullFromProvides(instance.createDeviceInfoProvider(context));
  }
}
