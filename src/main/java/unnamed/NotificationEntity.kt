package unnamed

import org.threeten.bp.LocalDateTime

/**
 * Row of NotificationsDatabase: the state of one notification type, which is its key.
 */
class NotificationEntity(
        val type: Notification2.NotificationType,
        val isVisible: Boolean,
        val counter: Int,
        val openAppCounter: Int,
        val notNowCounter: Int,
        val openByUser: Int,
        val time: LocalDateTime
)
