/*
 * Gson model of a sync payload: version, times, items and optional file items, each under its
 * snake_case JSON name; updateTime and fileItems may be null.
 */
package unnamed

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

class SyncPayload(

    @Expose
    @SerializedName("version")
    val version: Int,

    @Expose
    @SerializedName("creation_time")
    val creationTime: LocalDateTime,

    @Expose
    @SerializedName("update_time")
    val updateTime: LocalDateTime?,

    @Expose
    @SerializedName("items")
    val items: List<ContainerItem>,

    @Expose
    @SerializedName("file_items")
    val fileItems: List<FileContainerItem>?
)
