/*
 * Converts a FolderElement to and from an Android Bundle under fixed string keys, so fromBundle
 * reads back what toBundle writes. The creation time travels as a Long through DateTimeConverter,
 * and the folder and order types travel as Serializable values.
 */
package unnamed

import android.os.Bundle
import com.cysavio.secureapp.data.util.DateTimeConverter

object FolderBundleMapper {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FolderElement {
        // A missing "id", "name" or "color" throws at the !!, and a missing "folder_type" fails
        // the hard cast, while a missing "order_type" becomes null. An absent "create_time" reads
        // as 0 and becomes DateTimeConverter.toDate(0). The two nulls and the final 0 are never
        // stored, so a round trip resets those fields.
        return FolderElement(
            bundle.getString("id")!!,
            bundle.getString("parent_id"),
            bundle.getString("name")!!,
            bundle.getString("color")!!,
            bundle.getString("background"),
            bundle.getString("icon"),
            DateTimeConverter.toDate(bundle.getLong("create_time")),
            null,
            bundle.getLong("weight"),
            bundle.getBoolean("is_favorite"),
            bundle.getSerializable("folder_type") as FolderType,
            bundle.getSerializable("order_type") as? SortOrder2,
            null,
            0
        )
    }

    @JvmStatic
    fun toBundle(folderElement: FolderElement): Bundle {
        return Bundle().apply {
            putString("id", folderElement.idValue)
            putString("parent_id", folderElement.parentId)
            putString("name", folderElement.name)
            putString("color", folderElement.color)
            putString("background", folderElement.background)
            putString("icon", folderElement.icon)
            putLong("create_time", DateTimeConverter.toMillis(folderElement.createTime))
            putLong("weight", folderElement.weight)
            putBoolean("is_favorite", folderElement.isFavorite)
            putSerializable("folder_type", folderElement.folderType)
            putSerializable("order_type", folderElement.orderType)
        }
    }
}
