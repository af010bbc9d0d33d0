/*
 * Adapts DocumentStore to FileNotificationRepository using RxJava types. Each one-shot operation
 * is wrapped in fromCallable, so the store call runs only when the result is subscribed to, on the
 * subscriber's scheduler. observeAll returns the store's own Flowable unchanged.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single


class NotificationRepository(
        private val notificationsDataSource: DocumentStore
) : FileNotificationRepository {

    override fun getNotificationsByType(type: Notification2.NotificationType): Single<Optional<Notification2>> {
        // The document is wrapped in Optional, because RxJava 3 fails a Single whose callable
        // returns null.
        return Single.fromCallable { Optional(notificationsDataSource.getDocument(type)) }
    }

    override fun deleteByType(type: Notification2.NotificationType): Completable {
        return Completable.fromCallable {
            notificationsDataSource.removeDocument(type)
            // Completable.fromCallable ignores the returned value; Unit only satisfies the
            // lambda's return.
            return@fromCallable Unit
        }
    }

    override fun clearAll(): Completable {
        // clearAll completes when reload returns, and errors if reload throws.
        return Completable.fromCallable(notificationsDataSource::reload)
    }

    override fun saveNotification(notification: Notification2): Completable {
        return Completable.fromCallable {
            notificationsDataSource.updateDocument(notification)
            return@fromCallable Unit
        }
    }

    override fun observeAll(): Flowable<List<Notification2>> = notificationsDataSource.getDocuments()

}
