/*
 * Holds one folder as a FileItem: its id, parent, name, look, sort order, custom fields and child
 * count. The init block copies the constructor arguments into read-only fields, while id, name,
 * color and background stay writable and the modify time changes only through setModifyTime. Two
 * folders are equal when id and parentId match, whatever their other fields.
 */
package unnamed

import org.threeten.bp.LocalDateTime

class FolderElement(
    var id: String,
    val parentId: String?,
    var name: String,
    color: String,
    background: String?,
    iconName: String?,
    addedAt: LocalDateTime,
    modifiedAt: LocalDateTime?,
    orderWeight: Long,
    isFavorite: Boolean,
    type: FolderType,
    orderType: SortOrder2?,
    customFields: List<FieldValue>?,
    childCount: Int
) : FileItem {

    var color = color
    var background = background
    val icon: String?
    val createTime: LocalDateTime
    val weight: Long
    val isFavorite: Boolean
    val folderType: FolderType
    val orderType: SortOrder2?
    val customFields: List<FieldValue>?
    val childCount: Int
    /**
     * getModifyTime, lastModified and modifiedAt all read this field, so a setModifyTime call
     * shows in all three.
     */
    private var modifyTime: LocalDateTime?
        private set

    fun getModifyTime() = modifyTime

    override fun lastModified() = modifyTime

    fun setModifyTime(modifyTime: LocalDateTime?) {
        this.modifyTime = modifyTime
    }

    /**
     * The names the files screens and the encryptor read id and the modify time under.
     */
    val idValue: String get() = id

    val modifiedAt: LocalDateTime? get() = modifyTime

    override val title: String get() {
        return name
    }

    override fun id(): String {
        return id
    }

    /**
     * A renamed or recoloured copy still equals the original, so collections treat it as the same
     * entry; a copy with another parentId is a different one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FolderElement
        if (id != other.id) return false
        if (parentId != other.parentId) return false
        return true
    }

    /**
     * Built from the same two fields as equals, so equal folders hash alike: 31 times the id hash,
     * plus the parentId hash or 0 when parentId is null.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (parentId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FolderElement(id=$id, parentId=$parentId, name=$name, color=$color, background=$background, icon=$icon, createTime=$createTime, modifyTime=$modifyTime, weight=$weight, isFavorite=$isFavorite, folderType=$folderType, orderType=$orderType, customFields=$customFields, childCount=$childCount)"
    }

    init {
        this.icon = iconName
        this.createTime = addedAt
        this.modifyTime = modifiedAt
        this.weight = orderWeight
        this.isFavorite = isFavorite
        this.folderType = type
        this.orderType = orderType
        this.customFields = customFields
        this.childCount = childCount
    }
}

/**
 * The name the encryptor, the default folders, the diff and the photo screen give FolderElement.
 */
typealias Folder = FolderElement
