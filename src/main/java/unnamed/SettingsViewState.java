/*
 * Moxy view state for the settings screen. Each SettingsView call builds a command and lets the
 * command queue's strategy store it or drop it. It then forwards the call to every attached view
 * and lets the strategy clean up afterwards. The inner command classes carry the arguments plus a
 * tag and a strategy, and their apply repeats the call when stored commands are replayed to a view
 * that attaches later. Screen openings other than showPinStateScreen use
 * OneExecutionStateStrategy. Enabled-state and subscription or onboarding updates use
 * AddToEndSingleStrategy. The two dialogs and startSetupPinScreenForFingerprint use SkipStrategy,
 * and the two pin_state commands share AddToEndSingleTagStrategy.
 */
package unnamed;

import com.cysavio.secureapp.ui.settings.general.view.SettingsItem;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

public class SettingsViewState extends MvpViewState<SettingsView> implements SettingsView {

    @Override
    public void showSubscriptionDialog(int subscription) {
        // Under SkipStrategy the command is not stored, so the dialog request reaches only views
        // attached now. With none attached it is lost.
        ShowSubscriptionDialogCommand command = new ShowSubscriptionDialogCommand(subscription);

        // Runs before the no-view check so the strategy can queue the command first. Otherwise a
        // call made while no view is attached would leave nothing to replay.
        this.viewCommands.beforeApply(command);
        // Returning here skips afterApply, so a queued command stays in the list until a view
        // attaches and replay delivers it through apply.
        if (this.hasNotView()) {
            return;
        }
        // Calls each attached view directly rather than through command.apply. Both paths make the
        // same call with the same argument.
        for (SettingsView view : this.views) {
            view.showSubscriptionDialog(subscription);
        }
        // Under OneExecutionStateStrategy this step removes the command once it has been
        // delivered. Under the AddToEndSingle strategies the command stays stored for future
        // attaches.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showGlobalSearchEnabledState(SettingsItem item) {
        // AddToEndSingleStrategy first removes an earlier command of this class, so replay shows
        // only the most recent item.
        ShowGlobalSearchEnabledStateCommand command = new ShowGlobalSearchEnabledStateCommand(item);

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (SettingsView view : this.views) {
            view.showGlobalSearchEnabledState(item);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void startSetupPinScreenForFingerprint() {
        // Uses the Skip strategy, unlike startFingerprintSensorCheck. A setup started while no
        // view is attached is never delivered later.
        StartSetupPinScreenForFingerprintCommand command = new StartSetupPinScreenForFingerprintCommand();

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (SettingsView view : this.views) {
            view.startSetupPinScreenForFingerprint();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showEraseDataEnabledState(SettingsItem item) {
        ShowEraseDataEnabledStateCommand command = new ShowEraseDataEnabledStateCommand(item);

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (SettingsView view : this.views) {
            view.showEraseDataEnabledState(item);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLockDelayScreen() {
        // Queued while no view is attached and removed by afterApply after delivery, so the screen
        // opens once rather than on every reattach.
        ShowLockDelayScreenCommand command = new ShowLockDelayScreenCommand();

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (SettingsView view : this.views) {
            view.showLockDelayScreen();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showFaceDownLockScreen() {
        ShowFaceDownLockScreenCommand command = new ShowFaceDownLockScreenCommand();

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (SettingsView view : this.views) {
            view.showFaceDownLockScreen();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void startFingerprintSensorCheck() {
        StartFingerprintSensorCheckCommand command = new StartFingerprintSensorCheckCommand();

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (SettingsView view : this.views) {
            view.startFingerprintSensorCheck();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSubscriptionActiveState(boolean active) {
        // Example: showSubscriptionActiveState(true) and then (false) while no view is attached
        // leaves only the false command, so the view replays false.
        ShowSubscriptionActiveStateCommand command = new ShowSubscriptionActiveStateCommand(active);

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (SettingsView view : this.views) {
            view.showSubscriptionActiveState(active);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showBurglarPhotoSettingsScreen() {
        ShowBurglarPhotoSettingsScreenCommand command = new ShowBurglarPhotoSettingsScreenCommand();

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (SettingsView view : this.views) {
            view.showBurglarPhotoSettingsScreen();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showEnablePinDialog() {
        // Skipped like the subscription dialog. A pin prompt requested while no view is attached
        // does not appear later.
        ShowEnablePinDialogCommand command = new ShowEnablePinDialogCommand();

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (SettingsView view : this.views) {
            view.showEnablePinDialog();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showPinStateScreen() {
        // This command shares the "pin_state" tag and AddToEndSingleTagStrategy with
        // PinStateCommand, so tag-based handling treats the screen request and the pin state as one
        // slot.
        PinStateScreenCommand command = new PinStateScreenCommand();

        // The tag strategy first removes every stored pin_state command. Example:
        // setPinState(true) and then showPinStateScreen() while no view is attached leaves only
        // this screen command. afterApply does not remove it, so it replays on each later attach
        // until another pin_state command replaces it.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (SettingsView view : this.views) {
            view.showPinStateScreen();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showPinEnabled(boolean enabled) {
        // This command has its own tag outside the pin_state slot, so a stored enabled flag
        // survives a later showPinStateScreen or setPinState.
        ShowPinEnabledCommand command = new ShowPinEnabledCommand(enabled);

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (SettingsView view : this.views) {
            view.showPinEnabled(enabled);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showEmergencyPinScreen() {
        ShowEmergencyPinScreenCommand command = new ShowEmergencyPinScreenCommand();

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (SettingsView view : this.views) {
            view.showEmergencyPinScreen();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showFaceDownLockEnabledState(SettingsItem item) {
        ShowFaceDownLockEnabledStateCommand command = new ShowFaceDownLockEnabledStateCommand(item);

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (SettingsView view : this.views) {
            view.showFaceDownLockEnabledState(item);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showBurglarPhotoEnabledState(SettingsItem item) {
        ShowBurglarPhotoEnabledStateCommand command = new ShowBurglarPhotoEnabledStateCommand(item);

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (SettingsView view : this.views) {
            view.showBurglarPhotoEnabledState(item);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setPinState(boolean isChecked) {
        // Called after showPinStateScreen while no view is attached, this replaces the screen
        // request, leaving only PinStateCommand with this value.
        PinStateCommand command = new PinStateCommand(isChecked);

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (SettingsView view : this.views) {
            view.setPinState(isChecked);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showEraseDataScreen() {
        ShowEraseDataScreenCommand command = new ShowEraseDataScreenCommand();

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (SettingsView view : this.views) {
            view.showEraseDataScreen();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showGlobalSearchScreen() {
        ShowGlobalSearchScreenCommand command = new ShowGlobalSearchScreenCommand();

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (SettingsView view : this.views) {
            view.showGlobalSearchScreen();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showEmergencyPinEnabledState(SettingsItem item) {
        ShowEmergencyPinEnabledStateCommand command = new ShowEmergencyPinEnabledStateCommand(item);

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (SettingsView view : this.views) {
            view.showEmergencyPinEnabledState(item);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showOnboardState(int step) {
        // The step is stored unchanged in the command and replayed as is. Only the newest step is
        // kept.
        ShowOnboardStateCommand command = new ShowOnboardStateCommand(step);

        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (SettingsView view : this.views) {
            view.showOnboardState(step);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Like every command here, this is an inner class and holds a reference to this view state.
     * Its apply is what replay calls on a view that attaches later.
     */
    public class PinStateCommand extends ViewCommand<SettingsView> {

        public final boolean enabled;

        PinStateCommand(boolean enabled) {
            // Same tag as PinStateScreenCommand. Changing either tag separates the two commands
            // under AddToEndSingleTagStrategy.
            super("pin_state", AddToEndSingleTagStrategy.class);
            this.enabled = enabled;

        }

        @Override
        public void apply(SettingsView view) {
            view.setPinState(this.enabled);
        }
    }

    /**
     * Has no fields, so replaying it just repeats the screen call while it holds the pin_state
     * slot.
     */
    public class PinStateScreenCommand extends ViewCommand<SettingsView> {

        PinStateScreenCommand() {
            super("pin_state", AddToEndSingleTagStrategy.class);

        }

        @Override
        public void apply(SettingsView view) {
            view.showPinStateScreen();
        }
    }

    public class ShowPinEnabledCommand extends ViewCommand<SettingsView> {

        public final boolean enabled;

        ShowPinEnabledCommand(boolean enabled) {
            // Replaces any earlier ShowPinEnabledCommand, so replay carries only the last value.
            super("showPinEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;

        }

        @Override
        public void apply(SettingsView view) {
            view.showPinEnabled(this.enabled);
        }
    }

    public class StartFingerprintSensorCheckCommand extends ViewCommand<SettingsView> {

        StartFingerprintSensorCheckCommand() {
            // Survives periods with no view attached and is dropped once it has run, so the sensor
            // check does not restart on every reattach.
            super("startFingerprintSensorCheck", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(SettingsView view) {
            view.startFingerprintSensorCheck();
        }
    }

    public class StartSetupPinScreenForFingerprintCommand extends ViewCommand<SettingsView> {

        StartSetupPinScreenForFingerprintCommand() {
            // SkipStrategy never stores this command, so replay never reaches its apply. Only the
            // direct call in startSetupPinScreenForFingerprint delivers it.
            super("startSetupPinScreenForFingerprint", SkipStrategy.class);

        }

        @Override
        public void apply(SettingsView view) {
            view.startSetupPinScreenForFingerprint();
        }
    }

    public class ShowEmergencyPinEnabledStateCommand extends ViewCommand<SettingsView> {

        /**
         * The item is held by reference until a newer command of this class replaces it.
         */
        public final SettingsItem item;

        ShowEmergencyPinEnabledStateCommand(SettingsItem item) {
            super("showEmergencyPinEnabledState", AddToEndSingleStrategy.class);
            this.item = item;

        }

        @Override
        public void apply(SettingsView view) {
            view.showEmergencyPinEnabledState(this.item);
        }
    }

    public class ShowEraseDataEnabledStateCommand extends ViewCommand<SettingsView> {

        public final SettingsItem item;

        ShowEraseDataEnabledStateCommand(SettingsItem item) {
            super("showEraseDataEnabledState", AddToEndSingleStrategy.class);
            this.item = item;

        }

        @Override
        public void apply(SettingsView view) {
            view.showEraseDataEnabledState(this.item);
        }
    }

    public class ShowGlobalSearchEnabledStateCommand extends ViewCommand<SettingsView> {

        public final SettingsItem item;

        ShowGlobalSearchEnabledStateCommand(SettingsItem item) {
            super("showGlobalSearchEnabledState", AddToEndSingleStrategy.class);
            this.item = item;

        }

        @Override
        public void apply(SettingsView view) {
            view.showGlobalSearchEnabledState(this.item);
        }
    }

    public class ShowFaceDownLockEnabledStateCommand extends ViewCommand<SettingsView> {

        public final SettingsItem item;

        ShowFaceDownLockEnabledStateCommand(SettingsItem item) {
            super("showFaceDownLockEnabledState", AddToEndSingleStrategy.class);
            this.item = item;

        }

        @Override
        public void apply(SettingsView view) {
            view.showFaceDownLockEnabledState(this.item);
        }
    }

    public class ShowBurglarPhotoEnabledStateCommand extends ViewCommand<SettingsView> {

        public final SettingsItem item;

        ShowBurglarPhotoEnabledStateCommand(SettingsItem item) {
            super("showBurglarPhotoEnabledState", AddToEndSingleStrategy.class);
            this.item = item;

        }

        @Override
        public void apply(SettingsView view) {
            view.showBurglarPhotoEnabledState(this.item);
        }
    }

    public class ShowSubscriptionActiveStateCommand extends ViewCommand<SettingsView> {

        public final boolean active;

        ShowSubscriptionActiveStateCommand(boolean active) {
            super("showSubscriptionActiveState", AddToEndSingleStrategy.class);
            this.active = active;

        }

        @Override
        public void apply(SettingsView view) {
            view.showSubscriptionActiveState(this.active);
        }
    }

    public class ShowEnablePinDialogCommand extends ViewCommand<SettingsView> {

        ShowEnablePinDialogCommand() {
            super("showEnablePinDialog", SkipStrategy.class);

        }

        @Override
        public void apply(SettingsView view) {
            view.showEnablePinDialog();
        }
    }

    public class ShowSubscriptionDialogCommand extends ViewCommand<SettingsView> {

        /**
         * The subscription value passed straight to showSubscriptionDialog. Since the command is
         * never stored, it is only read if apply is called directly.
         */
        public final int value;

        ShowSubscriptionDialogCommand(int value) {
            super("showSubscriptionDialog", SkipStrategy.class);
            this.value = value;

        }

        @Override
        public void apply(SettingsView view) {
            view.showSubscriptionDialog(this.value);
        }
    }

    public class ShowEraseDataScreenCommand extends ViewCommand<SettingsView> {

        ShowEraseDataScreenCommand() {
            // Runs once per request even when the request arrives before a view attaches, then
            // leaves the queue.
            super("showEraseDataScreen", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(SettingsView view) {
            view.showEraseDataScreen();
        }
    }

    public class ShowEmergencyPinScreenCommand extends ViewCommand<SettingsView> {

        ShowEmergencyPinScreenCommand() {
            super("showEmergencyPinScreen", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(SettingsView view) {
            view.showEmergencyPinScreen();
        }
    }

    public class ShowFaceDownLockScreenCommand extends ViewCommand<SettingsView> {

        ShowFaceDownLockScreenCommand() {
            super("showFaceDownLockScreen", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(SettingsView view) {
            view.showFaceDownLockScreen();
        }
    }

    public class ShowLockDelayScreenCommand extends ViewCommand<SettingsView> {

        ShowLockDelayScreenCommand() {
            super("showLockDelayScreen", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(SettingsView view) {
            view.showLockDelayScreen();
        }
    }

    public class ShowBurglarPhotoSettingsScreenCommand extends ViewCommand<SettingsView> {

        ShowBurglarPhotoSettingsScreenCommand() {
            super("showBurglarPhotoSettingsScreen", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(SettingsView view) {
            view.showBurglarPhotoSettingsScreen();
        }
    }

    public class ShowOnboardStateCommand extends ViewCommand<SettingsView> {

        /**
         * The onboarding step replayed to views that attach later. It is overwritten by each newer
         * showOnboardState call.
         */
        public final int state;

        ShowOnboardStateCommand(int state) {
            super("showOnboardState", AddToEndSingleStrategy.class);
            this.state = state;

        }

        @Override
        public void apply(SettingsView view) {
            view.showOnboardState(this.state);
        }
    }

    public class ShowGlobalSearchScreenCommand extends ViewCommand<SettingsView> {

        ShowGlobalSearchScreenCommand() {
            // Like the other screen commands, this is delivered exactly once per call, either
            // directly or on the next attach.
            super("showGlobalSearchScreen", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(SettingsView view) {
            view.showGlobalSearchScreen();
        }
    }
}
