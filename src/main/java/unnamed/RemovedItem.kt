package unnamed

import org.threeten.bp.LocalDateTime

/**
 * One entry of a trash record: the id of a removed item and when it was removed (null when the
 * stored entry has no time). Equal entries collapse in the trash's set.
 */
data class RemovedItem(
    val id: String?,
    val removeTime: LocalDateTime?
)

/**
 * The name the files meta codec gives RemovedItem.
 */
typealias TrashItem = RemovedItem
