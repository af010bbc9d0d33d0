/*
 * Contract for a reactive store of actions keyed by notification type, changed through nullable
 * transformer functions.
 */
package unnamed

import io.reactivex.rxjava3.core.Flowable

interface ActionStore {
    fun getActionStream(): Flowable<Notification2.NotificationType>
    fun updateAction(type: Notification2.NotificationType, transformer: (Notification2?) -> Notification2?)
    fun clearActions()
    fun removeAction(type: Notification2.NotificationType)
}
