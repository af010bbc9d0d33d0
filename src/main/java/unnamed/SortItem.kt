/*
 * Models the JSON records for item ordering and for the trash, mapped by Gson through
 * SerializedName keys. Each subclass passes its own fixed SortItemType to the base constructor, so
 * the serialized type field matches the class: ORDER for OrderItem and TRASH for TrashItem.
 * LocalDateTime fields are read and written by whatever adapter the Gson registers for that type.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

sealed class SortItem(@SerializedName("id") private val itemId: String,
                      @SerializedName("creation_time") private val creationTime: LocalDateTime,
                      @SerializedName("update_time") private val updateTime: LocalDateTime?,
                      @SerializedName("type") private val type: SortItemType) {

    fun getId(): String {
        return itemId
    }

    fun getCreationTime(): LocalDateTime {
        return creationTime
    }

    /**
     * Nullable, unlike the creation time, so readers must handle a record with no update time.
     */
    fun getUpdateTime(): LocalDateTime? {
        return updateTime
    }

    fun getType(): SortItemType {
        return type
    }

    enum class SortItemType {

        @SerializedName("order")
        ORDER,

        @SerializedName("trash")
        TRASH
    }

    class OrderItem(
            id: String,
            creationTime: LocalDateTime,
            updateTime: LocalDateTime?,
            orderType: OrderType,
            ids: List<String>?,
            discountCardOrderType: DiscountCardOrderType) : SortItem(id, creationTime, updateTime, SortItemType.ORDER) {

        companion object {
            /**
             * The default order is newest creation time first.
             */
            val defaultSortOrder = OrderType.CREATION_TIME_DESC
        }

        @SerializedName("order_type")
        private val orderType: OrderType

        /**
         * The only field with a setter, so the id list of an existing OrderItem can be replaced or
         * cleared to null. Every other field is fixed at construction.
         */
        @SerializedName("ids")
        private var ids: List<String>?

        @SerializedName("discount_card_order_type")
        private val discountCardOrderType: DiscountCardOrderType

        init {
            this.orderType = orderType
            this.ids = ids
            this.discountCardOrderType = discountCardOrderType
        }

        fun getOrderType(): OrderType {
            return orderType
        }

        fun getIds(): List<String>? {
            return ids
        }

        fun getDiscountCardOrderType(): DiscountCardOrderType {
            return discountCardOrderType
        }

        fun setIds(ids: List<String>?) {
            this.ids = ids
        }

        /**
         * Each value carries the PhotoSortOrder it maps to. JSON stores the SerializedName keys,
         * so renaming a constant doesn't change the stored strings.
         */
        enum class OrderType(val sortOrder: PhotoSortOrder) {

            @SerializedName("manual")
            MANUAL(PhotoSortOrder.MANUAL),

            @SerializedName("creation_time_asc")
            CREATION_TIME_ASC(PhotoSortOrder.CREATION_TIME_ASC),

            @SerializedName("creation_time_desc")
            CREATION_TIME_DESC(PhotoSortOrder.CREATION_TIME_DESC)

        }

        /**
         * Its creation_time_desc key also appears in OrderType, but the two are stored under
         * different JSON fields, so they don't clash.
         */
        enum class DiscountCardOrderType(private val type: ContentAction.Order.SortOrder) {

            @SerializedName("last_time_used")
            LAST_TIME_USED(ContentAction.Order.SortOrder.LAST_TIME_USED),

            @SerializedName("creation_time_desc")
            CREATION_TIME_DESC(ContentAction.Order.SortOrder.CREATION_TIME_DESC),

            @SerializedName("name_asc")
            NAME_ASC(ContentAction.Order.SortOrder.NAME_ASC)

        }

    }

    /**
     * The removed items are held as a Set, so RemovedItem values that are equal are kept once.
     */
    class TrashItem(
            id: String, creationTime: LocalDateTime,
            updateTime: LocalDateTime?,
            elements: Set<RemovedItem>) : SortItem(id, creationTime, updateTime, SortItemType.TRASH) {

        @SerializedName("elements")
        private val elements: Set<RemovedItem>

        init {
            this.elements = elements
        }

        fun getElements(): Set<RemovedItem> {
            return elements
        }
    }
}
