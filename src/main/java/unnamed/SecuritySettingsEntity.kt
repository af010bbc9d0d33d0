package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The stored form of SecuritySettings, kept as JSON in the container's key/value table.
 */
class SecuritySettingsEntity(@SerializedName("pin_length") val pinLength: Int)
