/*
 * Builds and posts sync-progress and sync-error notifications on two channels that are registered
 * when the object is constructed. The returned foreground notification and the posted progress
 * notification both come from one builder. That builder maps the SyncState to an icon and text,
 * and turns optional per-file progress into a 0 to 100 bar. Progress and error notifications each
 * reuse a fixed ID, so each new post replaces the previous one of its kind instead of stacking.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import androidx.core.app.NotificationCompat

class SyncNotifier(private val context: Context) {

    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * This runs on every construction; re-creating a channel whose ID already exists does not add
     * a second channel.
     */
    init {
        notificationManager.createNotificationChannel(
            NotificationChannel(
                SYNC_CHANNEL,
                getResourceString(StringRes.SYNC_CHANNEL_NAME),
                NotificationManager.IMPORTANCE_LOW
            )
        )
        notificationManager.createNotificationChannel(
            NotificationChannel(
                ERROR_CHANNEL,
                getResourceString(StringRes.ERROR_CHANNEL_NAME),
                NotificationManager.IMPORTANCE_HIGH
            )
        )
    }

    private fun getResourceString(resId: Int): String {
        return context.getString(resId)
    }

    private fun getFormattedString(resId: Int, vararg args: Any): String {
        return context.getString(resId, *args)
    }

    private fun buildForegroundBuilder(
            processed: Int,
            total: Int,
            filesSyncState: SyncState,
            fileState: FileProgress?
    ): NotificationCompat.Builder {
        // The bar shows the per-file percentage: processed 30 of total 120 gives 3000 / 120 = 25,
        // and with no file progress it stays at 0.
        val progress = fileState?.let { (it.processed * 100 / it.total).toInt() } ?: 0
        return NotificationCompat.Builder(context, SYNC_CHANNEL)
                .setSmallIcon(getSyncStateIcon(filesSyncState))
                .setContentTitle(getResourceString(StringRes.SYNC_TITLE))
                .setContentText(getSyncStateText(filesSyncState, processed, total))
                .setProgress(100, progress, false)
    }

    private fun getSyncStateIcon(syncState: SyncState) = when (syncState) {
        SyncState.IDLE -> DrawableRes.APP_ICON
        // CANCELED shares the upload icon here, and it also shares the uploading text below.
        SyncState.CANCELED, SyncState.UPLOAD, SyncState.REMOTE_DELETE ->
            android.R.drawable.stat_sys_upload
        SyncState.DOWNLOAD, SyncState.LOCAL_DELETE ->
            android.R.drawable.stat_sys_download
    }

    private fun getSyncStateText(
            syncState: SyncState,
            processed: Int,
            total: Int
    ): String = when (syncState) {
        SyncState.CANCELED, SyncState.UPLOAD ->
            getFormattedString(StringRes.UPLOADING_PROGRESS, processed, total)
        SyncState.REMOTE_DELETE ->
            getResourceString(StringRes.REMOTE_DELETING)
        SyncState.DOWNLOAD ->
            getFormattedString(StringRes.DOWNLOADING_PROGRESS, processed, total)
        SyncState.LOCAL_DELETE ->
            getResourceString(StringRes.LOCAL_DELETING)
        SyncState.IDLE ->
            getResourceString(StringRes.SYNC_TITLE)
    }

    /**
     * This only builds the notification for the caller to use; file progress is always null here,
     * so the bar shows 0.
     */
    fun createForegroundNotification(
            filesSyncState: SyncState,
            processed: Int = 0,
            total: Int = 0
    ): Notification {
        val builder = buildForegroundBuilder(processed, total, filesSyncState, null)
        return builder.build()
    }

    /**
     * High priority and vibration apply on devices without notification channels; on newer ones
     * the high-importance error channel governs how it alerts.
     */
    fun showErrorNotification(syncEvent: RemoteFilesInfo) {
        val builder = NotificationCompat.Builder(context, ERROR_CHANNEL)
                .setContentTitle(context.getString(StringRes.ERROR_TITLE))
                .setContentText(context.getString(StringRes.ERROR_TEXT))
                .setSmallIcon(DrawableRes.APP_ICON)
                .setVibrate(longArrayOf(100, 100))
                .setColor(Color.WHITE)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true)

        notificationManager.notify(ERROR_NOTIFICATION_ID, builder.build())
    }

    /**
     * Posts under the sync ID, so each call updates the single progress notification in place.
     */
    fun showSyncNotification(filesSyncState: SyncState,
                             processed: Int = 0,
                             total: Int = 0,
                             fileState: FileProgress? = null) {
        val builder = buildForegroundBuilder(
                processed,
                total,
                filesSyncState,
                fileState
        )
        notificationManager.notify(SYNC_NOTIFICATION_ID, builder.build())
    }

    /**
     * Each kind of notification has its own channel and ID, which keeps error posts from replacing
     * the progress notification.
     */
    companion object {
        private const val SYNC_CHANNEL = "0"
        private const val ERROR_CHANNEL = "1"
        private const val SYNC_NOTIFICATION_ID = 1
        private const val ERROR_NOTIFICATION_ID = 2
    }
}
