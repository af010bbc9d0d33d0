/*
 * Holds one stored item whose Gson-named fields give its JSON keys: id, parent link, type,
 * timestamps, weight, key, data and signature. Identity rests on id alone.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

class FileContainerItem (
    @SerializedName("id")
    val id: String,
    @SerializedName("parent_id")
    val parentId: String?,
    @SerializedName("type")
    var type: ItemType,
    @SerializedName("creation_time")
    var creationTime: LocalDateTime,
    @SerializedName("update_time")
    var updateTime: LocalDateTime?,
    @SerializedName("weight")
    var weight: Long,
    @SerializedName("key")
    var key: String,
    @SerializedName("data")
    var data: String,
    @SerializedName("signature")
    var signature: String,
    val isFavorite: Boolean,
    var childCount: Int,
) {

    /**
     * Gson maps the JSON strings "meta" and "element" to these constants.
     */
    enum class ItemType {
        @SerializedName("meta")
        META,

        @SerializedName("element")
        ELEMENT
    }

    /**
     * Equality and hashCode use only id. Two items with the same id but different data, type or
     * timestamps count as equal in sets and maps. An instance of another class never matches,
     * because javaClass must be identical.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FileContainerItem

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "FileContainerItem(id=$id, parentId=$parentId, type=$type, creationTime=$creationTime, updateTime=$updateTime, weight=$weight, key=$key, data=$data, signature=$signature, isFavorite=$isFavorite, childCount=$childCount)"
    }

}
