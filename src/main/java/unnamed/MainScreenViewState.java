/*
 * Stands between a presenter and its MainScreenView instances by being a MainScreenView itself.
 * Each interface method wraps its arguments in a matching ViewCommand, registers it with the
 * inherited viewCommands queue, forwards the call to every attached view, and then reports the
 * command as applied. The strategy class and tag passed to each command's constructor decide what
 * stays queued, and so what a view that attaches later receives on replay. Commands hold their
 * arguments in final fields so a replay repeats the original call with the same values. All
 * interface methods follow the same order: beforeApply, the no-view check, dispatch, afterApply.
 */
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

    /**
     * With the one-execution strategy the command stays queued only until a view has received it,
     * so a message is shown once and not again when the view is recreated; while no view is
     * attached it waits and the first view to attach gets it.
     */
    public class ShowSnackbarMessageCommand extends ViewCommand<MainScreenView> {
        /**
         * Kept so that a delayed replay passes the same error the presenter sent.
         */
        public final ErrorCommand error;

        ShowSnackbarMessageCommand(ErrorCommand error) {
            // The command name also serves as its tag; no other command here uses it, so nothing
            // replaces a queued message before it is delivered.
            super("showSnackbarMessage", OneExecutionStateStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showSnackbarMessage(error);
        }
    }

    /**
     * Shares the "billing_error" tag with HideSnackbarCommand, and the tag strategy removes any
     * queued command with that tag before adding, so at most one of the two is kept and it is the
     * latest; example: showError(e) then hideSnackbar() with no view attached leaves only
     * hideSnackbar to replay.
     */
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

    /**
     * Tagged "billing_error", so it replaces a queued ShowErrorCommand, but not a
     * ShowSnackbarMessageCommand, whose tag differs.
     */
    public class HideSnackbarCommand extends ViewCommand<MainScreenView> {
        HideSnackbarCommand() {
            super("billing_error", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.hideSnackbar();
        }
    }

    /**
     * The single strategy removes earlier commands of the same class, so only the last value
     * survives: showRefreshing(true) then showRefreshing(false) replays just false.
     */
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

    /**
     * Replaced only by its own class, so it is kept independently of the refreshing state.
     */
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

    /**
     * One-shot: after one view has received it, it is not replayed again.
     */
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

    /**
     * Tag "notification" pairs it with HideNotificationCommand: showNotification(A),
     * showNotification(B), hideNotification() in a row leaves only the hide queued.
     */
    public class ShowNotificationCommand extends ViewCommand<MainScreenView> {
        public final Notification2.NotificationType type;

        /**
         * The type is stored for replay; a later show with another type replaces this one.
         */
        ShowNotificationCommand(Notification2.NotificationType type) {
            super("notification", AddToEndSingleTagStrategy.class);

            this.type = type;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showNotification(type);
        }
    }

    /**
     * Removes any queued ShowNotificationCommand, so a view attaching later does not briefly show
     * a notification that is already hidden.
     */
    public class HideNotificationCommand extends ViewCommand<MainScreenView> {
        HideNotificationCommand() {
            super("notification", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.hideNotification();
        }
    }

    /**
     * Tag "banner" is shared only with HidePremiumNotificationCommand, so the banner's last show
     * or hide is what gets replayed.
     */
    public class ShowPremiumNotificationCommand extends ViewCommand<MainScreenView> {
        ShowPremiumNotificationCommand() {
            super("banner", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showPremiumNotification();
        }
    }

    /**
     * Counterpart of ShowPremiumNotificationCommand under the same "banner" tag.
     */
    public class HidePremiumNotificationCommand extends ViewCommand<MainScreenView> {
        HidePremiumNotificationCommand() {
            super("banner", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.hidePremiumNotification();
        }
    }

    /**
     * Tag "premium_ui" pairs it with HidePremiumUiCommand; the banner commands use another tag and
     * are not affected.
     */
    public class ShowPremiumPromoCommand extends ViewCommand<MainScreenView> {
        ShowPremiumPromoCommand() {
            super("premium_ui", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showPremiumPromo();
        }
    }

    /**
     * Replaces a queued ShowPremiumPromoCommand, since both carry the "premium_ui" tag.
     */
    public class HidePremiumUiCommand extends ViewCommand<MainScreenView> {
        HidePremiumUiCommand() {
            super("premium_ui", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.hidePremiumUi();
        }
    }

    /**
     * Only the last enabled value is kept for replay.
     */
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

    /**
     * Earlier stages are dropped from the queue, so a view attaching mid-onboarding receives only
     * the current stage.
     */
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

    /**
     * Each update replaces the previous one: updateCountDown(10) then updateCountDown(9) replays
     * only 9, not every tick.
     */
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

    /**
     * One-shot navigation command; it is removed once a view has handled it, so recreating the
     * view does not open the screen again.
     */
    public class OpenBurglarPhotoSettingsCommand extends ViewCommand<MainScreenView> {
        OpenBurglarPhotoSettingsCommand() {
            super("openBurglarPhotoSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.openBurglarPhotoSettings();
        }
    }

    /**
     * One-shot, like the other open commands.
     */
    public class OpenSecuritySettingsCommand extends ViewCommand<MainScreenView> {
        OpenSecuritySettingsCommand() {
            super("openSecuritySettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.openSecuritySettings();
        }
    }

    /**
     * One-shot; queued if no view is attached and delivered once on attach.
     */
    public class OpenSubscriptionCommand extends ViewCommand<MainScreenView> {
        OpenSubscriptionCommand() {
            super("openSubscription", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.openSubscription();
        }
    }

    /**
     * One-shot navigation, removed after delivery.
     */
    public class OpenSyncCommand extends ViewCommand<MainScreenView> {
        OpenSyncCommand() {
            super("openSync", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.openSync();
        }
    }

    /**
     * Only the last position is kept, so a recreated view comes back on the last selected tab.
     */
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

    /**
     * Keeps the last visibility value for replay.
     */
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

    /**
     * One-shot; a recreated view does not reopen feedback.
     */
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
        ShowSnackbarMessageCommand command = new ShowSnackbarMessageCommand(error);
        // Registering before the view check lets the strategy record the command even when nothing
        // is attached, so it can be replayed on attach.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so a one-execution command is not marked as delivered
        // and stays queued.
        if (hasNotView()) {
            return;
        }

        // Attached views are called directly with the same arguments rather than through
        // command.apply.
        for (MainScreenView view : views) {
            view.showSnackbarMessage(error);
        }

        // Lets the strategy drop commands that only needed one delivery; commands under the single
        // and tag strategies stay queued for later views.
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(ErrorCommand error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        // The tag strategy removes any queued "billing_error" command at this point, before any
        // view is called.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideSnackbar() {
        HideSnackbarCommand command = new HideSnackbarCommand();
        // Registered under the "billing_error" tag, so a pending error display is discarded even
        // when no view is attached.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.hideSnackbar();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showRefreshing(boolean active) {
        ShowRefreshingCommand command = new ShowRefreshingCommand(active);
        // An earlier queued ShowRefreshingCommand is removed here, whatever value it held.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.showRefreshing(active);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSyncProgress(boolean active) {
        ShowSyncProgressCommand command = new ShowSyncProgressCommand(active);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.showSyncProgress(active);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void scheduleTrialNotification() {
        ScheduleTrialNotificationCommand command = new ScheduleTrialNotificationCommand();
        // Queued even with no view attached; the first view to attach runs it once.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.scheduleTrialNotification();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openRateApp() {
        OpenRateAppCommand command = new OpenRateAppCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.openRateApp();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showNotification(Notification2.NotificationType type) {
        ShowNotificationCommand command = new ShowNotificationCommand(type);
        // Replaces any queued "notification" command, show or hide.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.showNotification(type);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideNotification() {
        HideNotificationCommand command = new HideNotificationCommand();
        // Replaces any queued "notification" command, show or hide.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.hideNotification();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPremiumNotification() {
        ShowPremiumNotificationCommand command = new ShowPremiumNotificationCommand();
        // Replaces any queued "banner" command.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.showPremiumNotification();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hidePremiumNotification() {
        HidePremiumNotificationCommand command = new HidePremiumNotificationCommand();
        // Replaces any queued "banner" command.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.hidePremiumNotification();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPremiumPromo() {
        ShowPremiumPromoCommand command = new ShowPremiumPromoCommand();
        // Replaces any queued "premium_ui" command.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.showPremiumPromo();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hidePremiumUi() {
        HidePremiumUiCommand command = new HidePremiumUiCommand();
        // Replaces any queued "premium_ui" command.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.hidePremiumUi();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSwipeEnabled(boolean enabled) {
        SetSwipeEnabledCommand command = new SetSwipeEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.setSwipeEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onOnboardingStage(int stage) {
        OnOnboardingStageCommand command = new OnOnboardingStageCommand(stage);
        // Any queued stage is replaced by this one.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.onOnboardingStage(stage);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateCountDown(long timeLeftInSecond) {
        UpdateCountDownCommand command = new UpdateCountDownCommand(timeLeftInSecond);
        // Called on every tick, and the queue still holds one countdown command at a time.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.updateCountDown(timeLeftInSecond);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openBurglarPhotoSettings() {
        OpenBurglarPhotoSettingsCommand command = new OpenBurglarPhotoSettingsCommand();
        // One-shot, so the screen opens once even if the view attaches later.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.openBurglarPhotoSettings();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openSecuritySettings() {
        OpenSecuritySettingsCommand command = new OpenSecuritySettingsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.openSecuritySettings();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openSubscription() {
        OpenSubscriptionCommand command = new OpenSubscriptionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.openSubscription();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openSync() {
        OpenSyncCommand command = new OpenSyncCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.openSync();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void selectTab(int position) {
        SelectTabCommand command = new SelectTabCommand(position);
        // Any queued tab selection is replaced by this position.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.selectTab(position);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setFabPromoVisible(boolean visible) {
        SetFabPromoVisibleCommand command = new SetFabPromoVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.setFabPromoVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openFeedback() {
        OpenFeedbackCommand command = new OpenFeedbackCommand();
        // Like every one-shot here, it reaches views now or waits for the first one to attach.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.openFeedback();
        }

        viewCommands.afterApply(command);
    }
}
