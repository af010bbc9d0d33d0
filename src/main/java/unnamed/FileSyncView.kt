package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The file-sync settings screen's view (FileSyncSettingsActivity): the Wi-Fi-only switch.
 */
interface FileSyncView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSyncFileWifiSetting(syncEnabledByWifi: Boolean)
}
