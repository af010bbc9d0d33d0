/*
 * Gson-mapped paragraph entry: the JSON "number" field and an optional "checkBox" object.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ElementItemDataParagraph(
    @SerializedName("number") val number: Int,
    @SerializedName("checkBox") val elementItemDataCheckbox: CheckboxItemData?,
)
