/*
 * Picks the one notification type to show from stored notification records, subscription state,
 * element count, pin setting and sync error, and publishes it through getActionStream. Each
 * repository emission is cached and run through a fixed priority check on a single-thread
 * executor; a check that finds no record for its type saves a default one and blocks that thread
 * while saving. updateAction and removeAction change records in the background, removeAction also
 * resets the published value, and clearActions recomputes it from the cached list.
 */
package unnamed

import java.util.concurrent.Executors
import unnamed.Notification2.NotificationType
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.reactivex.rxjava3.schedulers.Schedulers
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Показывает нотификации на основе текущего тарифа, количества элементов, pin кода, синхронизации и прочего
 */
class NotificationManager2(
    private val notificationsRepository: FileNotificationRepository,
    private val syncPreferences: CurrentItemHolder,
    private val subscriptionManager: BillingRepository2,
    private val elementsRepository: Session,
    private val settingsInteractor: SettingsInteractor
) : ActionStore {

    /**
     * Null until the repository first emits; refreshNotificationType then selects nothing and
     * leaves the published value unchanged.
     */
    private var notifications: List<Notification2>? = null


    private val currentNotificationType: BehaviorProcessor<NotificationType> =
        BehaviorProcessor.create()
    private val disposables = CompositeDisposable()

    /**
     * Selection, removeAction and clearActions write the current value only on this one thread, so
     * their writes happen in the order they were queued.
     */
    private val executor = Executors.newSingleThreadExecutor()


    init {
        currentNotificationType.onNext(NotificationType.NO_NOTIFICATION)
        // Every repository emission re-runs selection on the new list and keeps that list for
        // later refreshes; on the refreshes' own thread, so that a refresh never sets what an older
        // list chose over what a newer one chose.
        disposables.add(
            notificationsRepository
                .observeAll()
                .onBackpressureLatest()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(executor))
                .subscribe { onNotificationsChanged(it) }
        )
    }

    private fun onNotificationsChanged(list: List<Notification2>) {
        notifications = list
        val newValue = selectNotificationType(list)
        if (newValue != null && currentNotificationType.getValue() != newValue) {
            currentNotificationType.onNext(newValue)
        }
    }

    private fun refreshNotificationType() {
        val newValue = selectNotificationType(notifications)
        if (newValue != null && currentNotificationType.getValue() != newValue) {
            currentNotificationType.onNext(newValue)
        }
    }

    private fun isSubscriptionExpired(): Boolean {
        val subscriptionState = subscriptionManager
            .observeProducts()
            .getValue()
        // True when no subscription state has arrived yet or the state is Subscribed; in either
        // case shouldShowSubscribeOffer skips the offer.
        return subscriptionState == null || subscriptionState is SubscriptionState.Subscribed
    }

    /**
     * Выбирает нотификацию по приоритету: фото взломщика, оценка приложения, пробная подписка,
     * ошибка синхронизации, предложение подписки, установка pin кода.
     */
    private fun selectNotificationType(notificationsList: List<Notification2>?): NotificationType? {
        notificationsList ?: return null
        // Keyed by type, so when the list holds two records of the same type the later one wins.
        val notificationMap = HashMap<NotificationType, Notification2>()
        for (notification in notificationsList) {
            notificationMap[notification.typeAlias] = notification
        }
        // The order sets priority, and a check that returns true stops the rest, so later checks
        // neither run nor save their defaults in that pass. Example: with no records at all, the
        // burglar-photo record is saved hidden and returns false, then rate app is saved visible
        // and returns true, and no trial, offer or pin records are created yet.
        if (shouldShowBurglarPhoto(notificationMap))
            return NotificationType.BURGLAR_PHOTO_CREATED
        if (shouldShowRateApp(notificationMap))
            return NotificationType.RATE_APP
        if (shouldShowTrialSubscription(notificationMap))
            return NotificationType.TRIAL_SUBSCRIPTION
        if (hasSyncError())
            return NotificationType.SYNC_ERROR
        if (shouldShowSubscribeOffer(notificationMap))
            return NotificationType.SUBSCRIBE_OFFER
        if (shouldShowSetPin(notificationMap))
            return NotificationType.SET_PIN_CODE

        return NotificationType.NO_NOTIFICATION
    }

    /**
     * blockingAwait holds the executor thread until the save finishes and throws any save error
     * there.
     */
    private fun saveNotification(notification: Notification2) {
        notificationsRepository
            .saveNotification(notification)
            .blockingAwait()
    }

    private fun shouldShowBurglarPhoto(notifications: Map<NotificationType, Notification2>): Boolean {
        val item = notifications[NotificationType.BURGLAR_PHOTO_CREATED]
        // A missing record is created hidden, so this notification shows only once a stored record
        // is marked visible.
        if (item == null) {
            saveNotification(
                Notification2(
                    NotificationType.BURGLAR_PHOTO_CREATED,
                    false, 0, 0, 0, 0
                )
            )
            return false
        }
        return item.isVisibleAlias
    }

    private fun shouldShowSetPin(notifications: Map<NotificationType, Notification2>): Boolean {
        // With a pin set, the check returns false at once and neither reads nor creates a record.
        if (hasPinCode())
            return false

        val setPinItem = notifications[NotificationType.SET_PIN_CODE]

        // The first check creates a visible record with counter 1 and shows the prompt; once
        // SetPinCodeUpdater stores it hidden, this check returns false while that record exists.
        if (setPinItem == null) {
            saveNotification(
                Notification2(
                    NotificationType.SET_PIN_CODE,
                    true, 1, 0, 0, 0
                )
            )
            return true
        }

        return setPinItem.isVisibleAlias
    }

    private fun shouldShowRateApp(notifications: Map<NotificationType, Notification2>): Boolean {
        val item = notifications[NotificationType.RATE_APP]
        if (item == null) {
            // The new record has counter 0, yet this first pass still shows the prompt; later
            // passes need a counter from 1 to 3.
            saveNotification(Notification2(NotificationType.RATE_APP, true, 0, 0, 0, 0))
            return true
        }
        if (!item.isVisibleAlias) {
            return false
        }
        // Example: notNowCounter 1 and openByUser 2 sum to 3, so the prompt stops; a counter of 2
        // with a sum of 2 shows it.
        if (item.notNowCounterAlias + item.openByUserAlias >= 3) {
            return false
        }
        if (item.counter > 3) {
            return false
        }
        return item.counter > 0
    }

    private fun shouldShowSubscribeOffer(notifications: Map<NotificationType, Notification2>): Boolean {
        if (isSubscriptionExpired())
            return false

        if (getElementCount() == 0)
            return false

        val subscribeItem = notifications[NotificationType.SUBSCRIBE_OFFER]
        if (subscribeItem == null) {
            saveNotification(
                Notification2(
                    NotificationType.SUBSCRIBE_OFFER,
                    true, 1, 0, 0, 0
                )
            )
            return true
        }

        // Once hidden, the offer returns only while counter is at most 3 and the current time has
        // reached subscribeItem.time.plusDays(1L). It is then saved visible with counter + 1.
        if (subscribeItem.isVisibleAlias)
            return true
        // Example: a hidden record with counter 3 and a time more than a day back is saved visible
        // with counter 4; once hidden again, 4 exceeds 3 and the offer stops.
        if (subscribeItem.counter > 3)
            return false
        val currentTime = LocalDateTime.now(ZoneOffset.UTC)
        val time = subscribeItem.time.plusDays(1L)
        if (currentTime < time)
            return false

        saveNotification(
            Notification2(
                NotificationType.SUBSCRIBE_OFFER,
                true, subscribeItem.counter + 1, 0, 0, 0
            )
        )
        return true
    }

    private fun shouldShowTrialSubscription(notifications: Map<NotificationType, Notification2>): Boolean {
        val item = notifications[NotificationType.TRIAL_SUBSCRIPTION]
        if (item == null) {
            saveNotification(
                Notification2(
                    NotificationType.TRIAL_SUBSCRIPTION,
                    true, 0, 0, 0, 0
                )
            )
            return true
        }

        if (!item.isVisibleAlias)
            return false
        val now = LocalDateTime.now(ZoneOffset.UTC)
        DateUtils.daysBetween(item.time, now).days
        // A stored record shows only while it is visible, with openAppCounter at least 1 and
        // counter at least 4.
        return item.openAppCounterAlias >= 1 && item.counter >= 4
    }

    private fun getElementCount(): Int {
        return elementsRepository.getElementCount()
    }

    private fun hasPinCode(): Boolean {
        return settingsInteractor.isPinSet()
    }

    private fun isSyncAuthorized(): Boolean {
        val syncSettings = syncPreferences.getCurrentItemLive().getValue()
        // True when the current sync item carries a syncError, and false while no item is loaded;
        // hasSyncError returns this unchanged.
        return syncSettings?.syncError != null
    }

    private fun hasSyncError(): Boolean {
        return isSyncAuthorized()
    }

    private fun applyUpdate(
        updater: (Notification2?) -> Notification2?,
        type: NotificationType,
        vm: Optional<Notification2>
    ): Single<NotificationType> {
        // The updater gets the stored record, or null when there is none; a non-null result is
        // saved and null deletes the records of that type, after which the Single emits the type.
        val value = updater(vm.value)
        return when {
            value != null ->
                notificationsRepository
                    .saveNotification(value)
            else ->
                notificationsRepository
                    .deleteByType(type)
        }.andThen(Single.just(type))
    }

    private fun onUpdateSuccess(type: NotificationType) {}

    private fun logUpdateError(e: Throwable) {
        e.printStackTrace()
    }

    /**
     * A new subscriber gets the latest type first, since BehaviorProcessor replays it; a slow one
     * skips ahead to the newest value.
     */
    override fun getActionStream(): Flowable<NotificationType> {
        return currentNotificationType
            .onBackpressureLatest()
    }

    override fun updateAction(
        type: NotificationType,
        updater: (Notification2?) -> Notification2?
    ) {
        // Runs on the io scheduler; failures, including one thrown inside the updater, are only
        // printed, and the published value is left alone.
        disposables.add(
            notificationsRepository
                .getNotificationsByType(type)
                .flatMap { vm -> applyUpdate(updater, type, vm) }
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { onUpdateSuccess(it) },
                    { logUpdateError(it) }
                )
        )
    }

    /**
     * Only SUBSCRIBE_OFFER and SET_PIN_CODE change stored records. For every type, the current
     * value is reset to NO_NOTIFICATION on the executor, without waiting for the update chain.
     */
    override fun removeAction(type: NotificationType) {
        when (type) {
            NotificationType.SUBSCRIBE_OFFER -> {
                updateAction(
                    NotificationType.SUBSCRIBE_OFFER,
                    SubscribeOfferUpdater(type)
                )
            }
            NotificationType.SET_PIN_CODE -> {
                updateAction(
                    NotificationType.SET_PIN_CODE,
                    SetPinCodeUpdater(type)
                )
            }
            else -> {}
        }

        // Runs after any selection already queued on the executor, so it overrides that result; a
        // later repository emission or clearActions may select the type again.
        executor.execute {
            currentNotificationType.onNext(NotificationType.NO_NOTIFICATION)
        }
    }

    override fun clearActions() {
        // Uses the cached list, which may not yet hold records written by updateAction, so after
        // removeAction it can bring back the same notification or another one.
        executor.execute {
            refreshNotificationType()
        }
    }

    private class SubscribeOfferUpdater(
        private val type: NotificationType
    ) : (Notification2?) -> Notification2? {
        override operator fun invoke(notification: Notification2?): Notification2? {
            // notification!! throws when no SUBSCRIBE_OFFER record is stored, and that error
            // reaches logUpdateError; otherwise it keeps every counter and clears only the visible
            // flag, leaving the hidden state that shouldShowSubscribeOffer can later re-show.
            return Notification2(
                type,
                false,
                notification!!.counter,
                notification.openAppCounterAlias,
                notification.notNowCounterAlias,
                notification.openByUserAlias
            )
        }
    }

    private class SetPinCodeUpdater(
        private val type: NotificationType
    ) : (Notification2?) -> Notification2? {
        override operator fun invoke(notification: Notification2?): Notification2? {
            // Ignores the stored record and writes a hidden one with all counters at 0.
            return Notification2(
                type,
                false,
                0,
                0,
                0,
                0
            )
        }
    }
}
