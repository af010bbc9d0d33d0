/*
 * Contract for a store of notification entities, with a list stream, additions, lookup and
 * clearing by type.
 */
package unnamed

import io.reactivex.rxjava3.core.Flowable

interface ItemStore {
    fun getItemsStream(): Flowable<List<NotificationEntity>>
    fun addItem(item: NotificationEntity)
    fun clearType(type: Notification2.NotificationType)
    fun findItem(type: Notification2.NotificationType): NotificationEntity?
}
