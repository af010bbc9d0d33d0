/*
 * Implements DetailPasswordView by turning each call into a ViewCommand instance that carries the
 * arguments, queuing it in viewCommands, and then calling the same method on every attached view.
 * Each command constructor passes a tag and a strategy class. The strategy, not this class,
 * decides whether the command stays queued and is replayed when a view attaches. Three commands
 * share password_state, and each other command uses its method name as its tag. Every forwarding
 * method follows one order: beforeApply, return when no view is attached, call each view, then
 * afterApply.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the DetailPasswordView commands and replays the kept ones to a view that attaches later.
 */
public class DetailPasswordViewState extends MvpViewState<DetailPasswordView> implements DetailPasswordView {

    /**
     * Shares password_state with ShowPasswordCommand and ShowLoadErrorCommand, so queuing any of
     * the three drops the one queued before it.
     */
    public class ShowLoadingCommand extends ViewCommand<DetailPasswordView> {
        ShowLoadingCommand() {
            super("password_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(DetailPasswordView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Example: showLoading and then showPassword(p) leaves just ShowPasswordCommand(p) queued, so
     * a view that attaches afterwards is shown p with no loading step.
     */
    public class ShowPasswordCommand extends ViewCommand<DetailPasswordView> {
        public final PasswordModel password;

        ShowPasswordCommand(PasswordModel password) {
            super("password_state", AddToEndSingleTagStrategy.class);

            this.password = password;
        }

        @Override
        public void apply(DetailPasswordView mvpView) {
            mvpView.showPassword(password);
        }
    }

    /**
     * A failed load also replaces a queued password under the shared tag. After showPassword(p)
     * and then showLoadError(e), a new view gets only the load error.
     */
    public class ShowLoadErrorCommand extends ViewCommand<DetailPasswordView> {
        public final ErrorCommand info;

        ShowLoadErrorCommand(ErrorCommand info) {
            super("password_state", AddToEndSingleTagStrategy.class);

            this.info = info;
        }

        @Override
        public void apply(DetailPasswordView mvpView) {
            mvpView.showLoadError(info);
        }
    }

    /**
     * Unlike ShowLoadErrorCommand, this command does not touch password_state, so an error shown
     * once leaves the loaded password or load error in place for replay.
     */
    public class ShowErrorCommand extends ViewCommand<DetailPasswordView> {
        public final ErrorCommand info;

        ShowErrorCommand(ErrorCommand info) {
            super("showError", OneExecutionStateStrategy.class);

            this.info = info;
        }

        @Override
        public void apply(DetailPasswordView mvpView) {
            mvpView.showError(info);
        }
    }

    /**
     * AddToEndSingleStrategy replaces the previous SetPasswordVisibleCommand, so only the latest
     * visibility is replayed: true followed by false replays false.
     */
    public class SetPasswordVisibleCommand extends ViewCommand<DetailPasswordView> {
        public final boolean visible;

        SetPasswordVisibleCommand(boolean visible) {
            super("setPasswordVisible", AddToEndSingleStrategy.class);

            this.visible = visible;
        }

        @Override
        public void apply(DetailPasswordView mvpView) {
            mvpView.setPasswordVisible(visible);
        }
    }

    public class ConfirmDeleteCommand extends ViewCommand<DetailPasswordView> {
        public final PasswordModel password;

        ConfirmDeleteCommand(PasswordModel password) {
            super("confirmDelete", OneExecutionStateStrategy.class);

            this.password = password;
        }

        @Override
        public void apply(DetailPasswordView mvpView) {
            mvpView.confirmDelete(password);
        }
    }

    /**
     * Kept under AddToEndSingleStrategy, so a view that attaches after the call still gets
     * disableDeleteButton.
     */
    public class DisableDeleteButtonCommand extends ViewCommand<DetailPasswordView> {
        DisableDeleteButtonCommand() {
            super("disableDeleteButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DetailPasswordView mvpView) {
            mvpView.disableDeleteButton();
        }
    }

    /**
     * passwordId is held as given. The command stays queued until some view has received it and is
     * then dropped, so it is not replayed on a later attach.
     */
    public class OpenEditPasswordCommand extends ViewCommand<DetailPasswordView> {
        public final String passwordId;

        OpenEditPasswordCommand(String passwordId) {
            super("openEditPassword", OneExecutionStateStrategy.class);

            this.passwordId = passwordId;
        }

        @Override
        public void apply(DetailPasswordView mvpView) {
            mvpView.openEditPassword(passwordId);
        }
    }

    public class ShowSubscriptionRequiredCommand extends ViewCommand<DetailPasswordView> {
        ShowSubscriptionRequiredCommand() {
            super("showSubscriptionRequired", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DetailPasswordView mvpView) {
            mvpView.showSubscriptionRequired();
        }
    }

    public class SharePasswordCommand extends ViewCommand<DetailPasswordView> {
        public final PasswordModel password;

        SharePasswordCommand(PasswordModel password) {
            super("sharePassword", OneExecutionStateStrategy.class);

            this.password = password;
        }

        @Override
        public void apply(DetailPasswordView mvpView) {
            mvpView.sharePassword(password);
        }
    }

    /**
     * The text stays in the queued command until a view receives it and afterApply removes it.
     */
    public class CopyToClipboardCommand extends ViewCommand<DetailPasswordView> {
        public final String text;

        CopyToClipboardCommand(String text) {
            super("copyToClipboard", OneExecutionStateStrategy.class);

            this.text = text;
        }

        @Override
        public void apply(DetailPasswordView mvpView) {
            mvpView.copyToClipboard(text);
        }
    }

    public class CloseScreenCommand extends ViewCommand<DetailPasswordView> {
        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DetailPasswordView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * beforeApply comes first so the command is queued even if the early return below fires.
     * afterApply is skipped in that case, which keeps a one-execution command waiting for the next
     * view.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        // views holds the attached views, and each receives the call directly with the same
        // arguments; the command's apply is not used on this path.
        for (DetailPasswordView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPassword(PasswordModel password) {
        ShowPasswordCommand command = new ShowPasswordCommand(password);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailPasswordView view : views) {
            view.showPassword(password);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadError(ErrorCommand info) {
        ShowLoadErrorCommand command = new ShowLoadErrorCommand(info);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailPasswordView view : views) {
            view.showLoadError(info);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(ErrorCommand info) {
        ShowErrorCommand command = new ShowErrorCommand(info);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailPasswordView view : views) {
            view.showError(info);
        }

        viewCommands.afterApply(command);
    }

    /**
     * visible is stored in the command's final field at call time, so replay uses the value given
     * then, not any later state.
     */
    @Override
    public void setPasswordVisible(boolean visible) {
        SetPasswordVisibleCommand command = new SetPasswordVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailPasswordView view : views) {
            view.setPasswordVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The PasswordModel reaches the view unchanged. Because the command is one-execution, the
     * confirmation is not raised again once a view has received it.
     */
    @Override
    public void confirmDelete(PasswordModel password) {
        ConfirmDeleteCommand command = new ConfirmDeleteCommand(password);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailPasswordView view : views) {
            view.confirmDelete(password);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void disableDeleteButton() {
        DisableDeleteButtonCommand command = new DisableDeleteButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailPasswordView view : views) {
            view.disableDeleteButton();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openEditPassword(String passwordId) {
        OpenEditPasswordCommand command = new OpenEditPasswordCommand(passwordId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailPasswordView view : views) {
            view.openEditPassword(passwordId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSubscriptionRequired() {
        ShowSubscriptionRequiredCommand command = new ShowSubscriptionRequiredCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailPasswordView view : views) {
            view.showSubscriptionRequired();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void sharePassword(PasswordModel password) {
        SharePasswordCommand command = new SharePasswordCommand(password);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailPasswordView view : views) {
            view.sharePassword(password);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void copyToClipboard(String text) {
        CopyToClipboardCommand command = new CopyToClipboardCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailPasswordView view : views) {
            view.copyToClipboard(text);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued until delivered, so a closeScreen issued while no view is attached is carried out by
     * the next view to attach.
     */
    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailPasswordView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }
}
