package com.cysavio.secureapp.ui.common.image.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import java.io.InputStream
import unnamed.BaseGlideModule
import unnamed.CacheStrategy
import unnamed.ComponentRegistry
import unnamed.CropImageSource
import unnamed.DrawableModel
import unnamed.FileBitmapLoader
import unnamed.GlideRegistrar
import unnamed.RequestSettings
import unnamed.SizedMemoryCache
import unnamed.ThumbnailLoaderFactory
import unnamed.ThumbnailModel
import unnamed.registerModelLoader

class MyAppGlideModule : BaseGlideModule() {

	override fun applyOptions(context: Context, builder: GlideBuilder) {
		with(builder) {
			// The in-memory cache is bounded by MemCacheSize bytes.
			d(SizedMemoryCache(MemCacheSize))
			b(RequestSettings().cacheStrategy(CacheStrategy.PREFERRED))
		}
	}

	override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
		// Each model type gets its own loader: thumbnails decode to Bitmap, drawables to Drawable,
		// and crop sources to InputStream.
		registry.o(ThumbnailModel::class.java, Bitmap::class.java, ThumbnailLoaderFactory())
		registry.o(
			DrawableModel::class.java,
			Drawable::class.java,
			ComponentRegistry.appComponent.drawableLoaderFactory()
		)
		registerModelLoader(registry, CropImageSource::class.java, InputStream::class.java, FileBitmapLoader())
		GlideRegistrar.register(registry)
	}

	companion object {

		/**
		 * 30 MiB is 31,457,280 bytes. The L suffix keeps the value a Long.
		 */
		private const val MemCacheSize = 30 * 1024 * 1024L
	}
}
