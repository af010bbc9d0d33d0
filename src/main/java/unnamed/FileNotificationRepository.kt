/*
 * Declares an Rx contract over notifications: a live stream of all of them, lookup and deletion by
 * type, saving one, and clearing every entry.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Flowable

interface FileNotificationRepository {

    fun observeAll(): Flowable<List<Notification>>

    fun getNotificationsByType(type: Notification2.NotificationType): Single<Optional<Notification>>

    fun deleteByType(type: Notification2.NotificationType): Completable

    fun saveNotification(notification: Notification): Completable

    fun clearAll(): Completable
}
