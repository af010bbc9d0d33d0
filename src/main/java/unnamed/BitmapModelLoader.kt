package unnamed

import android.graphics.Bitmap
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey

class BitmapModelLoader : ModelLoader<ThumbnailModel, Bitmap> {

   override fun buildLoadData(model: ThumbnailModel, width: Int, height: Int, options: Options): ModelLoader.LoadData<Bitmap>? {
      // Width, height and options are ignored; the cache key comes from ObjectKey(model).
      return ModelLoader.LoadData(ObjectKey(model), ThumbnailBitmapFetcher(model))
   }

   /**
    * Claims every ThumbnailModel without inspecting it.
    */
   override fun handles(model: ThumbnailModel): Boolean = true
}
