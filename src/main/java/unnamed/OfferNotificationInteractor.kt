package unnamed

import io.reactivex.rxjava3.core.Observable
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import unnamed.Notification2.NotificationType

/**
 * The main screen's notification bar (AppComponent's AppStateRepository): which notification to
 * show, comes from [actionStore] (NotificationManager2); this records what the user did with it
 * and what happened in the app (intruder photos, uploads, app starts), so the choice follows.
 */
class OfferNotificationInteractor(
    private val actionStore: ActionStore,
    private val intruderPhotos: FileStorage
) {

    /**
     * The type the subscribe-offer screen stores when it closes; see [setNotificationType].
     */
    private var pendingType: NotificationType? = null

    fun observeNotifications(): Observable<NotificationType> = actionStore.getActionStream().toObservable()

    /**
     * Chooses the notification again from the stored records and the current state.
     */
    fun refreshNotifications() {
        actionStore.clearActions()
    }

    fun forceRefresh() = refreshNotifications()

    /**
     * Fewer files can change the subscribe offer, which needs items in the vault.
     */
    fun notifyPhotoDeleted() = refreshNotifications()

    fun showUploadCount(count: Int) {
        if (count > 0) refreshNotifications()
    }

    fun showUploadFinished() = refreshNotifications()

    /**
     * Counts an app start: the rate-app and trial notifications come up after a number of starts.
     */
    fun checkOffers() {
        actionStore.updateAction(NotificationType.RATE_APP) { it?.copy(counter = it.counter + 1) }
        actionStore.updateAction(NotificationType.TRIAL_SUBSCRIPTION) {
            it?.copy(counter = it.counter + 1, openAppCounter = it.openAppCounter + 1)
        }
    }

    /**
     * Counts a showing of the rate-app dialog; after three it is not offered again.
     */
    fun onRateAppShown() {
        actionStore.updateAction(NotificationType.RATE_APP) { it?.copy(openByUser = it.openByUser + 1) }
    }

    /**
     * The user acted on or dismissed the notification of [type].
     */
    fun markHandled(type: NotificationType) {
        actionStore.removeAction(type)
        if (type == NotificationType.BURGLAR_PHOTO_CREATED || type == NotificationType.RATE_APP) {
            actionStore.updateAction(type) { it?.copy(visible = false) }
        }
    }

    /**
     * Dismissing the intruder-photo notification deletes the photos.
     */
    fun deleteBurglarPhotos() {
        intruderPhotos.clear()
            .doOnComplete { showBurglarPhotoNotification() }
            .subscribe({}, { it.printStackTrace() })
    }

    /**
     * The intruder-photo notification shows while intruder photos are stored.
     */
    fun showBurglarPhotoNotification() {
        intruderPhotos.listFiles()
            .firstElement()
            .subscribe({ photos -> setBurglarPhotoVisible(photos.isNotEmpty()) }, { it.printStackTrace() })
    }

    private fun setBurglarPhotoVisible(visible: Boolean) {
        actionStore.updateAction(NotificationType.BURGLAR_PHOTO_CREATED) { stored ->
            stored?.copy(visible = visible, time = LocalDateTime.now(ZoneOffset.UTC))
                ?: Notification2(NotificationType.BURGLAR_PHOTO_CREATED, visible, 0, 0, 0, 0)
        }
        refreshNotifications()
    }

    /**
     * Opening the intruder-photo settings shows the photos, so their notification is done.
     */
    fun start() {
        markHandled(NotificationType.BURGLAR_PHOTO_CREATED)
    }

    /**
     * Chooses the notification [save] stores.
     */
    fun setNotificationType(type: NotificationType) {
        pendingType = type
    }

    /**
     * Stores the chosen notification as shown from now on, counting one more showing.
     */
    fun save() {
        val type = pendingType ?: return
        pendingType = null
        actionStore.updateAction(type) { stored ->
            stored?.copy(visible = true, counter = stored.counter + 1, time = LocalDateTime.now(ZoneOffset.UTC))
                ?: Notification2(type, true, 1, 0, 0, 0)
        }
        refreshNotifications()
    }
}
