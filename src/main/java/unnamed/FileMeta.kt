package unnamed

import org.threeten.bp.LocalDateTime

/**
 * A META row of the files vault, decrypted: the files order (OrderFileMeta) or the files trash
 * (TrashFileMeta). FileMetaCodec turns it into an encrypted FileContainerItem and back.
 */
sealed class FileMeta(
    val id: String,
    val creationTime: LocalDateTime,
    updateTime: LocalDateTime?,
    val type: MetaType
) {

    /**
     * Set (as setModifyTime from Java) each time the record is changed before it is written back.
     */
    @set:JvmName("setModifyTime")
    var updateTime: LocalDateTime? = updateTime

    enum class MetaType {
        ORDER,
        TRASH
    }

    class OrderFileMeta(
        id: String,
        creationTime: LocalDateTime,
        updateTime: LocalDateTime?,
        var sortOrder: SortOrder
    ) : FileMeta(id, creationTime, updateTime, MetaType.ORDER)

    /**
     * elements is the live set, so removed ids are added to it in place (getRemovedItems from
     * Java).
     */
    class TrashFileMeta(
        id: String,
        creationTime: LocalDateTime,
        updateTime: LocalDateTime?,
        elements: MutableSet<RemovedItem>
    ) : FileMeta(id, creationTime, updateTime, MetaType.TRASH) {

        @get:JvmName("getRemovedItems")
        val elements: MutableSet<RemovedItem> = elements
    }
}
