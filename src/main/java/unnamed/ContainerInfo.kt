package unnamed

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

/**
 * Data class used to keep track of the container's version, creation time and update time
 */
data class ContainerInfo(
        @SerializedName("version")
        val version: Int = VERSION,
        @SerializedName("creation_time")
        val creationTime: LocalDateTime = LocalDateTime.now(ZoneOffset.UTC),
        @SerializedName("update_time")
        var updateTime: LocalDateTime? = creationTime
) {
    companion object {
        /**
         * Default for version, so every ContainerInfo built without an explicit version records
         * this value.
         */
        const val VERSION = 42
    }
}
