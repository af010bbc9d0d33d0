/*
 * Stands between the presenter and any attached GeneratePasswordView, turning each view call into
 * a command object. Each method follows the same order: the command goes through
 * viewCommands.beforeApply, is applied to every attached view if there are any, and then goes
 * through afterApply. The strategy named in each command decides what stays queued for replay to a
 * view that attaches later: AddToEndSingle keeps only the newest command of its kind, and
 * OneExecution drops a command once it has been applied.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the GeneratePasswordView commands and replays the kept ones to a view that attaches
 * later.
 */
public class GeneratePasswordViewState extends MvpViewState<GeneratePasswordView>
        implements GeneratePasswordView {

    /**
     * Holds the options so apply can repeat the same call on a view that attaches later.
     */
    public class ShowSettingsCommand extends ViewCommand<GeneratePasswordView> {
        public final PasswordOptions settings;

        ShowSettingsCommand(PasswordOptions settings) {
            super("showSettings", AddToEndSingleStrategy.class);

            this.settings = settings;
        }

        @Override
        public void apply(GeneratePasswordView mvpView) {
            mvpView.showSettings(settings);
        }
    }

    /**
     * Keeps the four flags in the view method's parameter order; apply passes them back in that
     * same order.
     */
    public class SetCategoriesEnabledCommand extends ViewCommand<GeneratePasswordView> {
        public final boolean lowercase;
        public final boolean uppercase;
        public final boolean digits;
        public final boolean symbols;

        SetCategoriesEnabledCommand(
                boolean lowercase,
                boolean uppercase,
                boolean digits,
                boolean symbols) {
            super("setCategoriesEnabled", AddToEndSingleStrategy.class);

            this.lowercase = lowercase;
            this.uppercase = uppercase;
            this.digits = digits;
            this.symbols = symbols;
        }

        @Override
        public void apply(GeneratePasswordView mvpView) {
            mvpView.setCategoriesEnabled(lowercase, uppercase, digits, symbols);
        }
    }

    public class SetPasswordCommand extends ViewCommand<GeneratePasswordView> {
        public final String password;

        SetPasswordCommand(String password) {
            super("setPassword", AddToEndSingleStrategy.class);

            this.password = password;
        }

        @Override
        public void apply(GeneratePasswordView mvpView) {
            mvpView.setPassword(password);
        }
    }

    /**
     * Carries no arguments; its OneExecution strategy means it reaches a view at most once.
     */
    public class FinishWithPasswordCommand extends ViewCommand<GeneratePasswordView> {
        FinishWithPasswordCommand() {
            super("finishWithPassword", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GeneratePasswordView mvpView) {
            mvpView.finishWithPassword();
        }
    }

    @Override
    public void showSettings(PasswordOptions settings) {
        ShowSettingsCommand command = new ShowSettingsCommand(settings);
        // Called before the view check, so the command is queued even when no view is attached and
        // reaches the view once one attaches.
        viewCommands.beforeApply(command);

        // With no view, afterApply is skipped and the command stays in the queue as beforeApply
        // left it.
        if (hasNotView()) {
            return;
        }

        for (GeneratePasswordView view : views) {
            view.showSettings(settings);
        }

        // Runs only after every attached view got the call; for the OneExecution command this is
        // where it leaves the queue.
        viewCommands.afterApply(command);
    }

    @Override
    public void setCategoriesEnabled(
            boolean lowercase,
            boolean uppercase,
            boolean digits,
            boolean symbols) {
        SetCategoriesEnabledCommand command = new SetCategoriesEnabledCommand(
                lowercase,
                uppercase,
                digits,
                symbols);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GeneratePasswordView view : views) {
            view.setCategoriesEnabled(lowercase, uppercase, digits, symbols);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setPassword(String password) {
        SetPasswordCommand command = new SetPasswordCommand(password);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GeneratePasswordView view : views) {
            view.setPassword(password);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void finishWithPassword() {
        FinishWithPasswordCommand command = new FinishWithPasswordCommand();
        // Example: called while no view is attached, the command stays queued; when a view
        // attaches it is applied once and then removed, so a later attach does not finish again.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GeneratePasswordView view : views) {
            view.finishWithPassword();
        }

        viewCommands.afterApply(command);
    }
}
