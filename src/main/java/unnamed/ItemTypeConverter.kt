package unnamed

import unnamed.Notification2.NotificationType

class ItemTypeConverter {
    fun parseType(typeName: String?): NotificationType? {
        // valueOf throws IllegalArgumentException for a name matching no NotificationType; null
        // maps to null.
        return typeName?.let { NotificationType.valueOf(it) }
    }

    fun typeToString(type: NotificationType?): String? {
        return type?.name
    }
}
