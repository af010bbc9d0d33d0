package unnamed

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

/**
 * The default for time is evaluated on each construction that omits it.
 */
data class Notification(val type: NotificationType,
                        val visible: Boolean,
                        val counter: Int,
                        val openAppCounter: Int,
                        val notNowCounter: Int,
                        val openByUser: Int,
                        val time: LocalDateTime = LocalDateTime.now(ZoneOffset.UTC)) {
    enum class NotificationType {
        TRIAL_SUBSCRIPTION,
        RATE_APP,
        SYNC_ERROR,
        SUBSCRIBE_OFFER,
        SET_PIN_CODE,
        BURGLAR_PHOTO_CREATED,
        NO_NOTIFICATION
    }
}
