package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cysavio.secureapp.ui.common.image.glide.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Glide's entry point to the app's AppGlideModule, in the shape glide's annotation processor
 * generates (no processor runs in this build): Glide finds this class by name and hands
 * MyAppGlideModule its options and registry, so the vault's encrypted images (DrawableModel) and
 * the barcodes (Barcode) get their loaders.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyAppGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new MyAppGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
