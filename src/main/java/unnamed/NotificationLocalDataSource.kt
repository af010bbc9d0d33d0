/*
 * Backs the DocumentStore contract with NotificationsDatabase, using ModelConverter to translate
 * between Notification2 models and stored records. Lookup by type, writes, the live stream and
 * per-type removal all go through the notifications() accessor. Reload instead calls
 * clearAllTables on the whole database.
 */
package unnamed

import android.content.Context
import com.cysavio.secureapp.data.source.local.db.NotificationsDatabase
import io.reactivex.rxjava3.core.Flowable

class NotificationLocalDataSource(
        appContext: Context,
        private val mapper: ModelConverter
) : DocumentStore {

    private val database = NotificationsDatabase.getInstance(appContext)

    override fun getDocument(type: Notification2.NotificationType): Notification2? {
        val resentNotification = database.notifications().findItem(type)
        return mapper.toModel(resentNotification)
    }

    override fun updateDocument(notification: Notification2) {
        val burglarInfo = mapper.toBurglarInfo(notification)
        // When the conversion yields null, nothing is written.
        burglarInfo?.run { database.notifications().addItem(this) }
    }

    override fun getDocuments(): Flowable<List<Notification2>> {
        return database.notifications().getItemsStream()
                .map { this.mapEntities(it) }
    }

    private fun mapEntities(entities: List<NotificationEntity>): List<Notification2> {
        // Entities the mapper cannot convert are dropped rather than emitted as nulls.
        return entities.mapNotNull { mapper.toModel(it) }
    }

    override fun reload() {
        database.clearAllTables()
    }

    override fun removeDocument(type: Notification2.NotificationType) {
        database.notifications().clearType(type)
    }


}
