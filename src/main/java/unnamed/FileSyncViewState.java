/*
 * Sits between the presenter and the sync-settings view: each call is wrapped in a command, queued
 * under its strategy and forwarded to every attached view, so a view that attaches later receives
 * the last Wi-Fi switch value.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Records the FileSyncView commands and replays the kept ones to a view that attaches later.
 */
public class FileSyncViewState extends MvpViewState<FileSyncView> implements FileSyncView {

    public class ShowSyncFileWifiSettingCommand extends ViewCommand<FileSyncView> {
        public final boolean syncEnabledByWifi;

        ShowSyncFileWifiSettingCommand(boolean syncEnabledByWifi) {
            super("showSyncFileWifiSetting", AddToEndSingleStrategy.class);

            this.syncEnabledByWifi = syncEnabledByWifi;
        }

        @Override
        public void apply(FileSyncView mvpView) {
            mvpView.showSyncFileWifiSetting(syncEnabledByWifi);
        }
    }

    @Override
    public void showSyncFileWifiSetting(boolean syncEnabledByWifi) {
        ShowSyncFileWifiSettingCommand command = new ShowSyncFileWifiSettingCommand(
                syncEnabledByWifi);
        // beforeApply runs before the no-view check, so the command is queued even when nothing is
        // attached; AddToEndSingleStrategy drops any earlier showSyncFileWifiSetting command,
        // leaving only the newest value to replay.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FileSyncView view : views) {
            view.showSyncFileWifiSetting(syncEnabledByWifi);
        }

        viewCommands.afterApply(command);
    }
}
