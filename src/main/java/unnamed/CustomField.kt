package unnamed

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The stored (JSON) form of a FieldValue inside an encrypted item; type is the lower-case name of
 * its CustomFieldType ("text", "url"). CustomFieldMapper converts between the two.
 */
data class CustomField(
    @Expose @SerializedName("name") val name: String,
    @Expose @SerializedName("type") val type: String,
    @Expose @SerializedName("value") val value: String?
)
