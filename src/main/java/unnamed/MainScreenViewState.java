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

    public class ShowSnackbarMessageCommand extends ViewCommand<MainScreenView> {
        public final ErrorCommand error;

        ShowSnackbarMessageCommand(ErrorCommand error) {
            super("showSnackbarMessage", OneExecutionStateStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showSnackbarMessage(error);
        }
    }

    public class ShowErrorCommand extends ViewCommand<MainScreenView> {
        public final ErrorCommand error;

        ShowErrorCommand(ErrorCommand error) {
            super("billing_error", AddToEndSingleTagStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showError(error);
        }
    }

    public class HideSnackbarCommand extends ViewCommand<MainScreenView> {
        HideSnackbarCommand() {
            super("billing_error", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.hideSnackbar();
        }
    }

    public class ShowRefreshingCommand extends ViewCommand<MainScreenView> {
        public final boolean active;

        ShowRefreshingCommand(boolean active) {
            super("showRefreshing", AddToEndSingleStrategy.class);

            this.active = active;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showRefreshing(active);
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

    public class ScheduleTrialNotificationCommand extends ViewCommand<MainScreenView> {
        ScheduleTrialNotificationCommand() {
            super("scheduleTrialNotification", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.scheduleTrialNotification();
        }
    }

    public class OpenRateAppCommand extends ViewCommand<MainScreenView> {
        OpenRateAppCommand() {
            super("openRateApp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.openRateApp();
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

    public class ShowPremiumNotificationCommand extends ViewCommand<MainScreenView> {
        ShowPremiumNotificationCommand() {
            super("banner", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showPremiumNotification();
        }
    }

    public class HidePremiumNotificationCommand extends ViewCommand<MainScreenView> {
        HidePremiumNotificationCommand() {
            super("banner", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.hidePremiumNotification();
        }
    }

    public class ShowPremiumPromoCommand extends ViewCommand<MainScreenView> {
        ShowPremiumPromoCommand() {
            super("premium_ui", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showPremiumPromo();
        }
    }

    public class HidePremiumUiCommand extends ViewCommand<MainScreenView> {
        HidePremiumUiCommand() {
            super("premium_ui", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.hidePremiumUi();
        }
    }

    public class SetSwipeEnabledCommand extends ViewCommand<MainScreenView> {
        public final boolean enabled;

        SetSwipeEnabledCommand(boolean enabled) {
            super("setSwipeEnabled", AddToEndSingleStrategy.class);

            this.enabled = enabled;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.setSwipeEnabled(enabled);
        }
    }

    public class OnOnboardingStageCommand extends ViewCommand<MainScreenView> {
        public final int stage;

        OnOnboardingStageCommand(int stage) {
            super("onOnboardingStage", AddToEndSingleStrategy.class);

            this.stage = stage;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.onOnboardingStage(stage);
        }
    }

    public class UpdateCountDownCommand extends ViewCommand<MainScreenView> {
        public final long timeLeftInSecond;

        UpdateCountDownCommand(long timeLeftInSecond) {
            super("updateCountDown", AddToEndSingleStrategy.class);

            this.timeLeftInSecond = timeLeftInSecond;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.updateCountDown(timeLeftInSecond);
        }
    }

    public class OpenBurglarPhotoSettingsCommand extends ViewCommand<MainScreenView> {
        OpenBurglarPhotoSettingsCommand() {
            super("openBurglarPhotoSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.openBurglarPhotoSettings();
        }
    }

    public class OpenSecuritySettingsCommand extends ViewCommand<MainScreenView> {
        OpenSecuritySettingsCommand() {
            super("openSecuritySettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.openSecuritySettings();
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

    public class SelectTabCommand extends ViewCommand<MainScreenView> {
        public final int position;

        SelectTabCommand(int position) {
            super("selectTab", AddToEndSingleStrategy.class);

            this.position = position;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.selectTab(position);
        }
    }

    public class SetFabPromoVisibleCommand extends ViewCommand<MainScreenView> {
        public final boolean visible;

        SetFabPromoVisibleCommand(boolean visible) {
            super("setFabPromoVisible", AddToEndSingleStrategy.class);

            this.visible = visible;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.setFabPromoVisible(visible);
        }
    }

    public class OpenFeedbackCommand extends ViewCommand<MainScreenView> {
        OpenFeedbackCommand() {
            super("openFeedback", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.openFeedback();
        }
    }

    @Override
    public void showSnackbarMessage(ErrorCommand error) {
        ShowSnackbarMessageCommand showSnackbarMessageCommand = new ShowSnackbarMessageCommand(error);
        viewCommands.beforeApply(showSnackbarMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.showSnackbarMessage(error);
        }

        viewCommands.afterApply(showSnackbarMessageCommand);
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
    public void hideSnackbar() {
        HideSnackbarCommand hideSnackbarCommand = new HideSnackbarCommand();
        viewCommands.beforeApply(hideSnackbarCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.hideSnackbar();
        }

        viewCommands.afterApply(hideSnackbarCommand);
    }

    @Override
    public void showRefreshing(boolean active) {
        ShowRefreshingCommand showRefreshingCommand = new ShowRefreshingCommand(active);
        viewCommands.beforeApply(showRefreshingCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.showRefreshing(active);
        }

        viewCommands.afterApply(showRefreshingCommand);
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

    @Override
    public void scheduleTrialNotification() {
        ScheduleTrialNotificationCommand scheduleTrialNotificationCommand = new ScheduleTrialNotificationCommand();
        viewCommands.beforeApply(scheduleTrialNotificationCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.scheduleTrialNotification();
        }

        viewCommands.afterApply(scheduleTrialNotificationCommand);
    }

    @Override
    public void openRateApp() {
        OpenRateAppCommand openRateAppCommand = new OpenRateAppCommand();
        viewCommands.beforeApply(openRateAppCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.openRateApp();
        }

        viewCommands.afterApply(openRateAppCommand);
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
    public void showPremiumNotification() {
        ShowPremiumNotificationCommand showPremiumNotificationCommand = new ShowPremiumNotificationCommand();
        viewCommands.beforeApply(showPremiumNotificationCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.showPremiumNotification();
        }

        viewCommands.afterApply(showPremiumNotificationCommand);
    }

    @Override
    public void hidePremiumNotification() {
        HidePremiumNotificationCommand hidePremiumNotificationCommand = new HidePremiumNotificationCommand();
        viewCommands.beforeApply(hidePremiumNotificationCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.hidePremiumNotification();
        }

        viewCommands.afterApply(hidePremiumNotificationCommand);
    }

    @Override
    public void showPremiumPromo() {
        ShowPremiumPromoCommand showPremiumPromoCommand = new ShowPremiumPromoCommand();
        viewCommands.beforeApply(showPremiumPromoCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.showPremiumPromo();
        }

        viewCommands.afterApply(showPremiumPromoCommand);
    }

    @Override
    public void hidePremiumUi() {
        HidePremiumUiCommand hidePremiumUiCommand = new HidePremiumUiCommand();
        viewCommands.beforeApply(hidePremiumUiCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.hidePremiumUi();
        }

        viewCommands.afterApply(hidePremiumUiCommand);
    }

    @Override
    public void setSwipeEnabled(boolean enabled) {
        SetSwipeEnabledCommand setSwipeEnabledCommand = new SetSwipeEnabledCommand(enabled);
        viewCommands.beforeApply(setSwipeEnabledCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.setSwipeEnabled(enabled);
        }

        viewCommands.afterApply(setSwipeEnabledCommand);
    }

    @Override
    public void onOnboardingStage(int stage) {
        OnOnboardingStageCommand onOnboardingStageCommand = new OnOnboardingStageCommand(stage);
        viewCommands.beforeApply(onOnboardingStageCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.onOnboardingStage(stage);
        }

        viewCommands.afterApply(onOnboardingStageCommand);
    }

    @Override
    public void updateCountDown(long timeLeftInSecond) {
        UpdateCountDownCommand updateCountDownCommand = new UpdateCountDownCommand(timeLeftInSecond);
        viewCommands.beforeApply(updateCountDownCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.updateCountDown(timeLeftInSecond);
        }

        viewCommands.afterApply(updateCountDownCommand);
    }

    @Override
    public void openBurglarPhotoSettings() {
        OpenBurglarPhotoSettingsCommand openBurglarPhotoSettingsCommand = new OpenBurglarPhotoSettingsCommand();
        viewCommands.beforeApply(openBurglarPhotoSettingsCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.openBurglarPhotoSettings();
        }

        viewCommands.afterApply(openBurglarPhotoSettingsCommand);
    }

    @Override
    public void openSecuritySettings() {
        OpenSecuritySettingsCommand openSecuritySettingsCommand = new OpenSecuritySettingsCommand();
        viewCommands.beforeApply(openSecuritySettingsCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.openSecuritySettings();
        }

        viewCommands.afterApply(openSecuritySettingsCommand);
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
    public void selectTab(int position) {
        SelectTabCommand selectTabCommand = new SelectTabCommand(position);
        viewCommands.beforeApply(selectTabCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.selectTab(position);
        }

        viewCommands.afterApply(selectTabCommand);
    }

    @Override
    public void setFabPromoVisible(boolean visible) {
        SetFabPromoVisibleCommand setFabPromoVisibleCommand = new SetFabPromoVisibleCommand(visible);
        viewCommands.beforeApply(setFabPromoVisibleCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.setFabPromoVisible(visible);
        }

        viewCommands.afterApply(setFabPromoVisibleCommand);
    }

    @Override
    public void openFeedback() {
        OpenFeedbackCommand openFeedbackCommand = new OpenFeedbackCommand();
        viewCommands.beforeApply(openFeedbackCommand);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.openFeedback();
        }

        viewCommands.afterApply(openFeedbackCommand);
    }
}
