/*
 * Converts enums to their constant names and back through name and valueOf, for NotificationType,
 * two ItemType enums and SyncAction. ContainerItemTypeConverter takes only non-null values.
 */
package unnamed

import unnamed.Notification2.NotificationType

class ItemTypeConverter {
    fun parseType(typeName: String?): NotificationType? {
        // A null name gives null. A name matching no constant makes valueOf throw
        // IllegalArgumentException, and the match is case-sensitive.
        return typeName?.let { NotificationType.valueOf(it) }
    }

    fun typeToString(type: NotificationType?): String? {
        return type?.name
    }
}

internal class ContainerItemTypeConverter {

    fun parseFirstType(typeName: String): FileContainerItem.ItemType {
        return FileContainerItem.ItemType.valueOf(typeName)
    }

    fun firstTypeToString(type: FileContainerItem.ItemType): String {
        return type.name
    }

    fun parseSecondType(typeName: String): ContainerItem.ItemType {
        return ContainerItem.ItemType.valueOf(typeName)
    }

    fun secondTypeToString(type: ContainerItem.ItemType): String {
        return type.name
    }

    fun fileTypeToString(typeFile: SyncAction): String {
        return typeFile.name
    }

    fun parseFileType(typeName: String): SyncAction {
        return SyncAction.valueOf(typeName)
    }

}
