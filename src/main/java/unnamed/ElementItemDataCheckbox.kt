package unnamed

import com.google.gson.annotations.SerializedName

/**
 * SerializedName pins the JSON key to isOn, surviving property renames.
 */
data class ElementItemDataCheckbox(

    @SerializedName("isOn")
    val isOn: Boolean
)

/**
 * The name a note paragraph's stored form gives ElementItemDataCheckbox.
 */
typealias CheckboxItemData = ElementItemDataCheckbox
