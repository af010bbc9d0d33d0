/*
 * Store of Notification2 documents addressed by notification type, with a Flowable of the whole
 * list plus lookup, update, reload and removal.
 */
package unnamed

import io.reactivex.rxjava3.core.Flowable

interface DocumentStore {

    fun getDocuments(): Flowable<List<Notification2>>

    fun getDocument(type: Notification2.NotificationType): Notification2?

    fun updateDocument(document: Notification2)

    fun reload()

    fun removeDocument(type: Notification2.NotificationType)


}
