/*
 * Gson-serialized content actions: either an ordering instruction carrying ids and order types, or
 * a set of trashed item ids with their removal times. The nested enums map JSON strings onto the
 * sort item's order types, and OrderType can be looked up again from that type.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime
import unnamed.SortItem.OrderItem

sealed class ContentAction {

    data class Order(
            @SerializedName("order_type") val orderType: OrderType?,
            @SerializedName("ids") val ids: List<String>?,
            @SerializedName("discount_card_order_type") val discountCardOrderType : OrderItem.DiscountCardOrderType?
    ) : ContentAction() {

        /**
         * Each constant wraps the matching OrderItem type, and the SerializedName strings are the
         * JSON values that Gson reads and writes.
         */
        enum class OrderType(val metaOrderOrderType : OrderItem.OrderType) {
            @SerializedName("manual")MANUAL(OrderItem.OrderType.MANUAL),
            @SerializedName("creation_time_asc")CREATION_TIME_ASC(OrderItem.OrderType.CREATION_TIME_ASC),
            @SerializedName("creation_time_desc")CREATION_TIME_DESC(OrderItem.OrderType.CREATION_TIME_DESC);

            companion object {
                /**
                 * Does a linear search over the constants, e.g. OrderItem.OrderType.MANUAL gives
                 * MANUAL; a null argument or an unmatched type gives null.
                 */
                fun fromMetaOrderType(metaOrderOrderType : OrderItem.OrderType?) : OrderType? {
                    return OrderType.values().find { it.metaOrderOrderType == metaOrderOrderType }
                }
            }
        }

        enum class SortOrder(private val order : OrderItem.DiscountCardOrderType) {
            @SerializedName("last_time_used")LAST_TIME_USED(OrderItem.DiscountCardOrderType.LAST_TIME_USED),
            @SerializedName("creation_time_desc")CREATION_TIME_DESC(OrderItem.DiscountCardOrderType.CREATION_TIME_DESC),
            @SerializedName("name_asc")NAME_ASC(OrderItem.DiscountCardOrderType.NAME_ASC);

            companion object
        }

    }

    /**
     * Set membership uses data-class equality, so two entries with the same id but different
     * removeTime both stay.
     */
    data class Trash(@SerializedName("elements") val elements: Set<RemovedItem>) : ContentAction() {

        data class RemovedItem(@SerializedName("id") val id : String?,
                               @SerializedName("remove_time") val removeTime : LocalDateTime?)
    }

}
