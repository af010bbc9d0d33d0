package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Data class used to keep track of the container's version, creation time and update time
 */
internal data class ContainerInfo(
        @SerializedName("version")
        val version: Int = VERSION,
        @SerializedName("creation_time")
        val creationTime: DateTime = DateTime.now(ZoneOffset.UTC),
        @SerializedName("update_time")
        var updateTime: DateTime? = creationTime
) {
    companion object {
        /**
         * Default for version, so every ContainerInfo built without an explicit version records
         * this value.
         */
        const val VERSION = 42
    }
}
