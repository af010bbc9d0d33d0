/*
 * Gson-mapped sync configuration: a sync type, optional string parameters, and an error that
 * outside code reads only through syncError.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class SyncSettings(@SerializedName("type") val type: SyncType,
                        private var error: SyncError? = null,
                        @SerializedName("params") val params: Map<String, String>? = null) {

  val syncError: SyncError?
    get() = error

  /**
   * Gson reads the lowercase JSON names into these constants, so "google_drive" becomes
   * GOOGLE_DRIVE.
   */
  enum class SyncType {

    @SerializedName("disabled")
    DISABLED,

    @SerializedName("dropbox")
    DROPBOX,

    @SerializedName("google_drive")
    GOOGLE_DRIVE
  }

  enum class SyncError {

    @SerializedName("storage_auth_error")
    STORAGE_AUTH_ERROR,

    @SerializedName("password_required")
    PASSWORD_REQUIRED,

    @SerializedName("subscription_not_paid")
    SUBSCRIPTION_NOT_PAID,

    @SerializedName("ioexception")
    IOEXCEPTION,

    @SerializedName("unknown")
    UNKNOWN
  }

  companion object
}
