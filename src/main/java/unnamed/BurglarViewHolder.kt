/*
 * Binds one BurglarInfo to a list row: the creation time is shown as a separate date and clock
 * time, and the photo is loaded by Glide from the app cache directory using the item's file name.
 * The click callbacks are attached once in init and read the last bound item, so bind must run
 * before any click is handled.
 */
package unnamed

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File

class BurglarViewHolder(
    parent: ViewGroup,
    clickListener: (BurglarInfo, View) -> Unit,
    deleteClickListener: (BurglarInfo) -> Unit
) : BaseViewHolder(parent, R.layout.item_burglar) {

    private val viewBinding = ItemBurglarBinding.bind(itemView)

    private lateinit var burglarInfo: BurglarInfo

    init {
        viewBinding.itemClickableArea.runAfterShortDelay {
            clickListener.invoke(burglarInfo, viewBinding.ivPhoto)
        }
        viewBinding.ivDelete.runAfterShortDelay {
            deleteClickListener.invoke(burglarInfo)
        }
    }

    fun bind(burglarInfo: BurglarInfo) {
        this.burglarInfo = burglarInfo
        viewBinding.tvDate.text = formatDateTime(context, burglarInfo.createTime, "dd.MM.yyyy")
        viewBinding.tvTime.text = formatDateTime(context, burglarInfo.createTime, "HH:mm:ss")
        val path = ComponentRegistry.getAppComponent().fileManager().getCacheDir().absolutePath + "/${burglarInfo.fileName}"
        val file = File(path)
        // The disk cache is skipped and the image is decoded at 100x100 pixels for the thumbnail.
        Glide.with(viewBinding.ivPhoto)
            .load(Uri.fromFile(file))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .override(100, 100)
            .into(viewBinding.ivPhoto)
    }
}
