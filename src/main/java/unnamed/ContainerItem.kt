/*
 * Gson model of one container entry, with every serialized field exposed. Equality, hashing and
 * text form cover all seven fields.
 */
package unnamed

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

/**
 * creationTime is the only non-null property, so Gson input without "creation_time" can still
 * leave it null at runtime despite the declared type.
 */
class ContainerItem(
        @SerializedName("id")
        @Expose
        val id: String?,

        @SerializedName("type")
        @Expose
        var type: ItemType?,

        @SerializedName("creation_time")
        @Expose
        var creationTime: LocalDateTime,

        @SerializedName("update_time")
        @Expose
        var updateTime: LocalDateTime?,

        @SerializedName("key")
        @Expose
        var key: String?,

        @SerializedName("data")
        @Expose
        var data: String?,

        @SerializedName("signature")
        @Expose
        var signature: String?
) {
    /**
     * Maps the JSON values "meta" and "element" to constants, so any other value in "type" does
     * not match either constant.
     */
    enum class ItemType {
        @SerializedName("meta")
        @Expose
        META,
        @SerializedName("element")
        @Expose
        ELEMENT
    }


    /**
     * The javaClass check makes instances of a subclass unequal to a plain ContainerItem even when
     * every field matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ContainerItem

        if (id != other.id) return false
        if (type != other.type) return false
        if (creationTime != other.creationTime) return false
        if (updateTime != other.updateTime) return false
        if (key != other.key) return false
        if (data != other.data) return false
        if (signature != other.signature) return false

        return true
    }

    /**
     * Hashes the same seven fields that equals compares, counting a null as 0, so equal items hash
     * alike and can share hash-based sets and maps.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + creationTime.hashCode()
        result = 31 * result + (updateTime?.hashCode() ?: 0)
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (signature?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints all fields, including key, data and signature, in full.
     */
    override fun toString(): String {
        return "ContainerItem(id=$id, type=$type, creationTime=$creationTime, updateTime=$updateTime, key=$key, data=$data, signature=$signature)"
    }
}
