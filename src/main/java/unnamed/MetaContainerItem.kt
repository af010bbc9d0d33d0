/*
 * Gson-mapped shapes of metadata container entries: either an order type string, or a trash set of
 * removed item ids with their removal times.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

sealed class MetaContainerItem {

    data class Order(
        @SerializedName("order_type")
        val orderType: String?
    ): MetaContainerItem()

    data class Trash(
        @SerializedName("elements")
        val elements: Set<RemovedItem> = hashSetOf()
    ): MetaContainerItem() {

        data class RemovedItem(
            @SerializedName("id")
            val id: String?,
            @SerializedName("remove_time")
            val removeTime: LocalDateTime?
        )
    }
}
