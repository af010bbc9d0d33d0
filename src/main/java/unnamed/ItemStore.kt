package unnamed

/**
 * Holds NotificationEntity items, looked up and cleared by notification type.
 */
interface ItemStore {
    fun getItemsStream(): nd1<List<NotificationEntity>>
    fun addItem(item: NotificationEntity)
    fun clearType(type: Notification2.NotificationType)
    fun findItem(type: Notification2.NotificationType): NotificationEntity?
}
