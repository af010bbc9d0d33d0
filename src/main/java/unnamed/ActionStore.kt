package unnamed

interface ActionStore {
    fun getActionStream(): nd1<Notification2.NotificationType>
    /**
     * Changes the Notification2 stored for a type by applying the given transformer.
     */
    fun updateAction(type: Notification2.NotificationType, transformer: (Notification2) -> Notification2)
    fun clearActions()
    fun removeAction(type: Notification2.NotificationType)
}
