package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the MainScreenView commands and replays the kept ones to a view that attaches later.
 */
public class MainScreenViewState extends MvpViewState<MainScreenView> implements MainScreenView {

    public class ShowErrorCommand extends ViewCommand<MainScreenView> {
        public final ErrorCommand error;

        ShowErrorCommand(ErrorCommand error) {
            super("showError", OneExecutionStateStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showError(error);
        }
    }

    public class ShowBillingErrorCommand extends ViewCommand<MainScreenView> {
        public final ErrorCommand error;

        ShowBillingErrorCommand(ErrorCommand error) {
            super("billing_error", AddToEndSingleTagStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showBillingError(error);
        }
    }

    public class HideBillingErrorCommand extends ViewCommand<MainScreenView> {
        HideBillingErrorCommand() {
            super("billing_error", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.hideBillingError();
        }
    }

    public class SetBillingLoadingCommand extends ViewCommand<MainScreenView> {
        public final boolean loading;

        SetBillingLoadingCommand(boolean loading) {
            super("setBillingLoading", AddToEndSingleStrategy.class);

            this.loading = loading;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.setBillingLoading(loading);
        }
    }

    public class ShowTrialOfferCommand extends ViewCommand<MainScreenView> {
        ShowTrialOfferCommand() {
            super("showTrialOffer", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showTrialOffer();
        }
    }

    public class ShowRateAppCommand extends ViewCommand<MainScreenView> {
        ShowRateAppCommand() {
            super("showRateApp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showRateApp();
        }
    }

    public class ShowNotificationCommand extends ViewCommand<MainScreenView> {
        public final Notification2.NotificationType type;

        ShowNotificationCommand(Notification2.NotificationType type) {
            super("notification", AddToEndSingleTagStrategy.class);

            this.type = type;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showNotification(type);
        }
    }

    public class HideNotificationCommand extends ViewCommand<MainScreenView> {
        HideNotificationCommand() {
            super("notification", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.hideNotification();
        }
    }

    public class ShowBannerCommand extends ViewCommand<MainScreenView> {
        ShowBannerCommand() {
            super("banner", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showBanner();
        }
    }

    public class HideBannerCommand extends ViewCommand<MainScreenView> {
        HideBannerCommand() {
            super("banner", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.hideBanner();
        }
    }

    public class RefreshLayoutCommand extends ViewCommand<MainScreenView> {
        RefreshLayoutCommand() {
            super("refreshLayout", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.refreshLayout();
        }
    }

    public class SetPreferenceEnabledCommand extends ViewCommand<MainScreenView> {
        public final boolean enabled;

        SetPreferenceEnabledCommand(boolean enabled) {
            super("setPreferenceEnabled", AddToEndSingleStrategy.class);

            this.enabled = enabled;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.setPreferenceEnabled(enabled);
        }
    }

    public class SetCounterCommand extends ViewCommand<MainScreenView> {
        public final int stage;

        SetCounterCommand(int stage) {
            super("setCounter", AddToEndSingleStrategy.class);

            this.stage = stage;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.setCounter(stage);
        }
    }

    public class ShowPremiumStatusCommand extends ViewCommand<MainScreenView> {
        ShowPremiumStatusCommand() {
            super("showPremiumStatus", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showPremiumStatus();
        }
    }

    public class ShowPremiumOfferCommand extends ViewCommand<MainScreenView> {
        public final long timeLeftInSeconds;

        ShowPremiumOfferCommand(long timeLeftInSeconds) {
            super("showPremiumOffer", AddToEndSingleStrategy.class);

            this.timeLeftInSeconds = timeLeftInSeconds;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showPremiumOffer(timeLeftInSeconds);
        }
    }

    public class OpenBurglarPhotosCommand extends ViewCommand<MainScreenView> {
        OpenBurglarPhotosCommand() {
            super("openBurglarPhotos", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.openBurglarPhotos();
        }
    }

    public class OpenPinCodeSetupCommand extends ViewCommand<MainScreenView> {
        OpenPinCodeSetupCommand() {
            super("openPinCodeSetup", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.openPinCodeSetup();
        }
    }

    public class OpenSubscriptionCommand extends ViewCommand<MainScreenView> {
        OpenSubscriptionCommand() {
            super("openSubscription", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.openSubscription();
        }
    }

    public class OpenSyncCommand extends ViewCommand<MainScreenView> {
        OpenSyncCommand() {
            super("openSync", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.openSync();
        }
    }

    public class ApplyPreferenceValueCommand extends ViewCommand<MainScreenView> {
        public final int tab;

        ApplyPreferenceValueCommand(int tab) {
            super("applyPreferenceValue", AddToEndSingleStrategy.class);

            this.tab = tab;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.applyPreferenceValue(tab);
        }
    }

    public class SetPromoteVisibleCommand extends ViewCommand<MainScreenView> {
        public final boolean visible;

        SetPromoteVisibleCommand(boolean visible) {
            super("setPromoteVisible", AddToEndSingleStrategy.class);

            this.visible = visible;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.setPromoteVisible(visible);
        }
    }

    public class ShowPermissionRequestCommand extends ViewCommand<MainScreenView> {
        ShowPermissionRequestCommand() {
            super("showPermissionRequest", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showPermissionRequest();
        }
    }

    public class ShowSyncProgressCommand extends ViewCommand<MainScreenView> {
        public final boolean active;

        ShowSyncProgressCommand(boolean active) {
            super("showSyncProgress", AddToEndSingleStrategy.class);

            this.active = active;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showSyncProgress(active);
        }
    }

    @Override
    public void showError(ErrorCommand error) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showBillingError(ErrorCommand error) {
        ShowBillingErrorCommand showBillingErrorCommand = new ShowBillingErrorCommand(error);
        viewCommands.beforeApply(showBillingErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.showBillingError(error);
        }

        viewCommands.afterApply(showBillingErrorCommand);
    }

    @Override
    public void hideBillingError() {
        HideBillingErrorCommand hideBillingErrorCommand = new HideBillingErrorCommand();
        viewCommands.beforeApply(hideBillingErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.hideBillingError();
        }

        viewCommands.afterApply(hideBillingErrorCommand);
    }

    @Override
    public void setBillingLoading(boolean loading) {
        SetBillingLoadingCommand setBillingLoadingCommand = new SetBillingLoadingCommand(loading);
        viewCommands.beforeApply(setBillingLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.setBillingLoading(loading);
        }

        viewCommands.afterApply(setBillingLoadingCommand);
    }

    @Override
    public void showTrialOffer() {
        ShowTrialOfferCommand showTrialOfferCommand = new ShowTrialOfferCommand();
        viewCommands.beforeApply(showTrialOfferCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.showTrialOffer();
        }

        viewCommands.afterApply(showTrialOfferCommand);
    }

    @Override
    public void showRateApp() {
        ShowRateAppCommand showRateAppCommand = new ShowRateAppCommand();
        viewCommands.beforeApply(showRateAppCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.showRateApp();
        }

        viewCommands.afterApply(showRateAppCommand);
    }

    @Override
    public void showNotification(Notification2.NotificationType type) {
        ShowNotificationCommand showNotificationCommand = new ShowNotificationCommand(type);
        viewCommands.beforeApply(showNotificationCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.showNotification(type);
        }

        viewCommands.afterApply(showNotificationCommand);
    }

    @Override
    public void hideNotification() {
        HideNotificationCommand hideNotificationCommand = new HideNotificationCommand();
        viewCommands.beforeApply(hideNotificationCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.hideNotification();
        }

        viewCommands.afterApply(hideNotificationCommand);
    }

    @Override
    public void showBanner() {
        ShowBannerCommand showBannerCommand = new ShowBannerCommand();
        viewCommands.beforeApply(showBannerCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.showBanner();
        }

        viewCommands.afterApply(showBannerCommand);
    }

    @Override
    public void hideBanner() {
        HideBannerCommand hideBannerCommand = new HideBannerCommand();
        viewCommands.beforeApply(hideBannerCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.hideBanner();
        }

        viewCommands.afterApply(hideBannerCommand);
    }

    @Override
    public void refreshLayout() {
        RefreshLayoutCommand refreshLayoutCommand = new RefreshLayoutCommand();
        viewCommands.beforeApply(refreshLayoutCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.refreshLayout();
        }

        viewCommands.afterApply(refreshLayoutCommand);
    }

    @Override
    public void setPreferenceEnabled(boolean enabled) {
        SetPreferenceEnabledCommand setPreferenceEnabledCommand = new SetPreferenceEnabledCommand(enabled);
        viewCommands.beforeApply(setPreferenceEnabledCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.setPreferenceEnabled(enabled);
        }

        viewCommands.afterApply(setPreferenceEnabledCommand);
    }

    @Override
    public void setCounter(int stage) {
        SetCounterCommand setCounterCommand = new SetCounterCommand(stage);
        viewCommands.beforeApply(setCounterCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.setCounter(stage);
        }

        viewCommands.afterApply(setCounterCommand);
    }

    @Override
    public void showPremiumStatus() {
        ShowPremiumStatusCommand showPremiumStatusCommand = new ShowPremiumStatusCommand();
        viewCommands.beforeApply(showPremiumStatusCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.showPremiumStatus();
        }

        viewCommands.afterApply(showPremiumStatusCommand);
    }

    @Override
    public void showPremiumOffer(long timeLeftInSeconds) {
        ShowPremiumOfferCommand showPremiumOfferCommand = new ShowPremiumOfferCommand(timeLeftInSeconds);
        viewCommands.beforeApply(showPremiumOfferCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.showPremiumOffer(timeLeftInSeconds);
        }

        viewCommands.afterApply(showPremiumOfferCommand);
    }

    @Override
    public void openBurglarPhotos() {
        OpenBurglarPhotosCommand openBurglarPhotosCommand = new OpenBurglarPhotosCommand();
        viewCommands.beforeApply(openBurglarPhotosCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.openBurglarPhotos();
        }

        viewCommands.afterApply(openBurglarPhotosCommand);
    }

    @Override
    public void openPinCodeSetup() {
        OpenPinCodeSetupCommand openPinCodeSetupCommand = new OpenPinCodeSetupCommand();
        viewCommands.beforeApply(openPinCodeSetupCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.openPinCodeSetup();
        }

        viewCommands.afterApply(openPinCodeSetupCommand);
    }

    @Override
    public void openSubscription() {
        OpenSubscriptionCommand openSubscriptionCommand = new OpenSubscriptionCommand();
        viewCommands.beforeApply(openSubscriptionCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.openSubscription();
        }

        viewCommands.afterApply(openSubscriptionCommand);
    }

    @Override
    public void openSync() {
        OpenSyncCommand openSyncCommand = new OpenSyncCommand();
        viewCommands.beforeApply(openSyncCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.openSync();
        }

        viewCommands.afterApply(openSyncCommand);
    }

    @Override
    public void applyPreferenceValue(int tab) {
        ApplyPreferenceValueCommand applyPreferenceValueCommand = new ApplyPreferenceValueCommand(tab);
        viewCommands.beforeApply(applyPreferenceValueCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.applyPreferenceValue(tab);
        }

        viewCommands.afterApply(applyPreferenceValueCommand);
    }

    @Override
    public void setPromoteVisible(boolean visible) {
        SetPromoteVisibleCommand setPromoteVisibleCommand = new SetPromoteVisibleCommand(visible);
        viewCommands.beforeApply(setPromoteVisibleCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.setPromoteVisible(visible);
        }

        viewCommands.afterApply(setPromoteVisibleCommand);
    }

    @Override
    public void showPermissionRequest() {
        ShowPermissionRequestCommand showPermissionRequestCommand = new ShowPermissionRequestCommand();
        viewCommands.beforeApply(showPermissionRequestCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.showPermissionRequest();
        }

        viewCommands.afterApply(showPermissionRequestCommand);
    }

    @Override
    public void showSyncProgress(boolean active) {
        ShowSyncProgressCommand showSyncProgressCommand = new ShowSyncProgressCommand(active);
        viewCommands.beforeApply(showSyncProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.showSyncProgress(active);
        }

        viewCommands.afterApply(showSyncProgressCommand);
    }
}
