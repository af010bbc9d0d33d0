/*
 * Implements SelectIconView by wrapping each call in a command, registering it with viewCommands,
 * calling every attached view directly and then letting the command's strategy prune the queue.
 * showIcons keeps only its newest list; showError and finishWithIcon are taken out after delivery.
 * With no view attached the method returns before delivery, so the queued command is applied to
 * the next view through its apply method.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the SelectIconView commands and replays the kept ones to a view that attaches later.
 */
public class SelectIconViewState extends MvpViewState<SelectIconView> implements SelectIconView {

    public class ShowIconsCommand extends ViewCommand<SelectIconView> {
        /**
         * Holds the caller's list as is, so a later change to that list also shows in a replay.
         */
        public final List<String> icons;

        ShowIconsCommand(List<String> icons) {
            super("showIcons", AddToEndSingleStrategy.class);

            this.icons = icons;
        }

        @Override
        public void apply(SelectIconView mvpView) {
            mvpView.showIcons(icons);
        }
    }

    public class ShowErrorCommand extends ViewCommand<SelectIconView> {
        public final ErrorCommand error;

        ShowErrorCommand(ErrorCommand error) {
            super("showError", OneExecutionStateStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(SelectIconView mvpView) {
            mvpView.showError(error);
        }
    }

    public class FinishWithIconCommand extends ViewCommand<SelectIconView> {
        public final String icon;

        FinishWithIconCommand(String icon) {
            super("finishWithIcon", OneExecutionStateStrategy.class);

            this.icon = icon;
        }

        @Override
        public void apply(SelectIconView mvpView) {
            mvpView.finishWithIcon(icon);
        }
    }

    @Override
    public void showIcons(List<String> icons) {
        ShowIconsCommand command = new ShowIconsCommand(icons);
        // beforeApply runs even with no view, so the strategy can replace an older icon list with
        // this one and the newest list is never lost.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            // Returning before afterApply leaves the command queued, which is what lets a view
            // attaching later receive it.
            return;
        }

        for (SelectIconView view : views) {
            view.showIcons(icons);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(ErrorCommand error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectIconView view : views) {
            view.showError(error);
        }

        // For this one-shot command, afterApply drops it from the queue, so a view attaching later
        // won't show the same error again.
        viewCommands.afterApply(command);
    }

    @Override
    public void finishWithIcon(String icon) {
        FinishWithIconCommand command = new FinishWithIconCommand(icon);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            // A finish issued while no view is attached waits in the queue and runs once the next
            // view attaches.
            return;
        }

        for (SelectIconView view : views) {
            view.finishWithIcon(icon);
        }

        viewCommands.afterApply(command);
    }
}
