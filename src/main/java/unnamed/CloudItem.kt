/*
 * Models the two kinds of cloud entries, documents and folders, as a sealed hierarchy, so a `when`
 * over CloudItem must cover both. Each property carries Gson's @Expose and @SerializedName, so
 * JSON keys map onto differently named properties, such as "name" to fileName and "mediaType" to
 * type.
 */
package unnamed

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

sealed class CloudItem {

    data class Document(
            @Expose @SerializedName("name") val fileName: String,
            @Expose @SerializedName("key") val key: String,
            @Expose @SerializedName("size") val size: Long,
            @Expose @SerializedName("thumbnail") val thumbnail: String?,
            @Expose @SerializedName("format") val format: String?,
            @Expose @SerializedName("mediaType") val type: String,
            @Expose @SerializedName("data") val data: DocumentData?,
            @Expose @SerializedName("custom_fields") val customFields: List<CustomField>?,
            @Expose @SerializedName("properties") val properties: Map<String, String>?
    ) : CloudItem() {

        /**
         * Nested payload read from the document's "data" key, whose "type" key becomes imageType.
         */
        data class DocumentData(
                @Expose @SerializedName("type") val imageType: String
        )
    }

    /**
     * Unlike Document, a folder's orderType is a var, so its sort order can be changed after the
     * folder is parsed.
     */
    data class Folder(
            @Expose @SerializedName("name") val name: String,
            @Expose @SerializedName("color") val color: String,
            @Expose @SerializedName("background") val background: String?,
            @Expose @SerializedName("icon") val icon: String?,
            @Expose @SerializedName("folder_type") val folderType: String,
            @Expose @SerializedName("order_type") var orderType: SortOrder?,
            @Expose @SerializedName("custom_fields") val customFields: List<CustomField>?
    ) : CloudItem()
}
