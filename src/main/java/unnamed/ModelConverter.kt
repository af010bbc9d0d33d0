/*
 * Copies notification fields one by one between NotificationModel and NotificationEntity, in the
 * same order in both directions.
 */
package unnamed

class ModelConverter {

    fun toBurglarInfo(dest: NotificationModel?): NotificationEntity? {
        // A null model, or one whose typeAlias is null, gives null. Past this check dest is
        // smart-cast to non-null.
        if (dest?.typeAlias == null) {
            return null
        }
        return NotificationEntity(
            dest.typeAlias,
            dest.isVisibleAlias,
            dest.counter,
            dest.openAppCounterAlias,
            dest.notNowCounterAlias,
            dest.openByUserAlias,
            dest.time
        )
    }

    fun toModel(src: NotificationEntity?): NotificationModel? {
        // A null entity maps to null.
        if (src == null) {
            return null
        }
        return NotificationModel(
            src.type,
            src.isVisible,
            src.counter,
            src.openAppCounter,
            src.notNowCounter,
            src.openByUser,
            src.time
        )
    }
}
