/*
 * Constructs SecuritySettingsStore directly from a Context, a Gson and a SecuritySettingsMapper,
 * each fetched from its provider on every get, so each call yields a new store. newInstance does
 * the same construction for callers that already hold the three objects.
 */
package unnamed;

import android.content.Context;
import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds SecuritySettingsStore through its constructor, in the shape Dagger generates for an @Inject constructor.
 */
public final class AttachmentStoreFactory implements Factory<SecuritySettingsStore> {
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<SecuritySettingsMapper> attachmentNameGeneratorProvider;

  public AttachmentStoreFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<SecuritySettingsMapper> attachmentNameGeneratorProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.attachmentNameGeneratorProvider = attachmentNameGeneratorProvider;
  }

  @Override
  public SecuritySettingsStore get() {
    return newInstance(contextProvider.get(), gsonProvider.get(), attachmentNameGeneratorProvider.get());
  }

  public static AttachmentStoreFactory create(Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<SecuritySettingsMapper> attachmentNameGeneratorProvider) {
    return new AttachmentStoreFactory(contextProvider, gsonProvider, attachmentNameGeneratorProvider);
  }

  public static SecuritySettingsStore newInstance(Context context, Gson gson, SecuritySettingsMapper attachmentNameGenerator) {
    // No null check is made here; the constructor receives exactly what the providers returned, in
    // the order context, gson, mapper.
    return new SecuritySettingsStore(context, gson, attachmentNameGenerator);
  }
}
