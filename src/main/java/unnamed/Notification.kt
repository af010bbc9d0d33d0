package unnamed

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

/**
 * The default for time is evaluated on each construction that omits it.
 */
data class Notification2(val type: NotificationType,
                        val visible: Boolean,
                        val counter: Int,
                        val openAppCounter: Int,
                        val notNowCounter: Int,
                        val openByUser: Int,
                        val time: LocalDateTime = LocalDateTime.now(ZoneOffset.UTC)) {

    /**
     * The names the notification manager and the entity converter read the fields under.
     */
    val typeAlias: NotificationType get() = type

    val isVisibleAlias: Boolean get() = visible

    val openAppCounterAlias: Int get() = openAppCounter

    val notNowCounterAlias: Int get() = notNowCounter

    val openByUserAlias: Int get() = openByUser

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

/**
 * The names the notification repositories and the entity converter give Notification2.
 */
typealias Notification = Notification2

typealias NotificationModel = Notification2
