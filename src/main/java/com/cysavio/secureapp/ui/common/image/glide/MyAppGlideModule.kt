/*
 * Configures the app-wide Glide instance with a bounded in-memory LRU cache, automatic disk
 * caching by default and extra model loaders. The ThumbnailModel and DrawableModel loaders are
 * prepended, so Glide tries them before its built-in loaders for those types. The CropImageSource
 * loader and whatever GlideRegistrar adds are registered after them.
 */
package com.cysavio.secureapp.ui.common.image.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import java.io.InputStream
import unnamed.ComponentRegistry
import unnamed.CropImageSource
import unnamed.DrawableModel
import unnamed.FileBitmapLoader
import unnamed.GlideRegistrar
import unnamed.ThumbnailLoaderFactory
import unnamed.ThumbnailModel
import unnamed.registerModelLoader

class MyAppGlideModule : AppGlideModule() {

	override fun applyOptions(context: Context, builder: GlideBuilder) {
		with(builder) {
			setMemoryCache(LruResourceCache(MemCacheSize))
			setDefaultRequestOptions(RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
		}
	}

	override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
		registry.prepend(ThumbnailModel::class.java, Bitmap::class.java, ThumbnailLoaderFactory())
		registry.prepend(
			DrawableModel::class.java,
			Drawable::class.java,
			ComponentRegistry.getAppComponent().drawableLoaderFactory()
		)
		registerModelLoader(registry, CropImageSource::class.java, InputStream::class.java, FileBitmapLoader())
		GlideRegistrar.register(registry)
	}

	companion object {

		/**
		 * 30 * 1024 * 1024 = 31,457,280 bytes; the L suffix makes it a Long.
		 */
		private const val MemCacheSize = 30 * 1024 * 1024L
	}
}
