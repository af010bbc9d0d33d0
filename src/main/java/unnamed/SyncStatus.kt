package unnamed

/**
 * The sync setup screen's line about the linked storage (SetupSyncView.showSyncStatus): which cloud
 * the vault syncs with and, for Google Drive, the signed-in account; empty when none is linked.
 */
data class SyncStatus(val text: String) {

    companion object {
        fun of(settings: SyncSettings): SyncStatus = SyncStatus(when (settings.type) {
            SyncSettings.SyncType.GOOGLE_DRIVE ->
                "Google Drive: " + settings.params?.get(SyncRepository.PARAM_ACCOUNT_NAME).orEmpty()
            SyncSettings.SyncType.DROPBOX -> "Dropbox"
            SyncSettings.SyncType.DISABLED -> ""
        })
    }
}
