package unnamed

/**
 * The sync setup screen's line about the files (SetupSyncView.showFilesInfo): over which networks
 * the vault's files sync (FileSyncSettingsActivity's choice); empty when no storage is linked.
 */
data class FilesSyncInfo(val text: String) {

    companion object {
        fun of(linked: Boolean, wifiOnly: Boolean): FilesSyncInfo = FilesSyncInfo(when {
            !linked -> ""
            wifiOnly -> "Files sync over Wi-Fi only"
            else -> "Files sync over Wi-Fi and mobile data"
        })
    }
}
