package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Stores notifications and reads or deletes them by NotificationType. All writes are Completables.
 */
interface FileNotificationRepository {

    fun observeAll(): nd1<List<Notification>>

    fun getNotificationsByType(type: Notification.NotificationType): Single<vm2<Notification>>

    fun deleteByType(type: Notification.NotificationType): Completable

    fun saveNotification(notification: Notification): Completable

    fun clearAll(): Completable
}
