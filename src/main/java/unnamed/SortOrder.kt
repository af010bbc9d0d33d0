package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The stored form of a folder's file order (the folder's "order_type" and the files order meta).
 * OrderTypeMapper turns it into the SortOrder2 the files screens use. The SerializedName values
 * are the strings FileMetaCodec writes, so both stores spell an order the same way.
 */
enum class SortOrder {
    @SerializedName("manual")
    MANUAL,

    @SerializedName("creation_time_asc")
    CREATION_TIME_ASC,

    @SerializedName("creation_time_desc")
    CREATION_TIME_DESC,

    @SerializedName("name_asc")
    NAME_A_Z,

    @SerializedName("name_desc")
    NAME_Z_A,

    @SerializedName("size_asc")
    SIZE_ASC,

    @SerializedName("size_desc")
    SIZE_DESC
}
