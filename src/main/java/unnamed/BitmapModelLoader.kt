package unnamed

import android.graphics.Bitmap

class BitmapModelLoader : ImageLoader<ThumbnailModel, Bitmap> {

   override fun buildLoadData(model: ThumbnailModel, width: Int, height: Int, options: xm2): ImageLoader.LoadData<Bitmap>? {
      // Width, height and options are ignored; the cache key comes from ModelKey(model).
      return ImageLoader.LoadData(ModelKey(model), ThumbnailBitmapFetcher(model))
   }

   /**
    * Claims every ThumbnailModel without inspecting it.
    */
   override fun handles(model: ThumbnailModel): Boolean = true
}
