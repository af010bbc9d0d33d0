/*
 * Stands between the presenter and its attached PromoteScreenView instances. Each call is wrapped
 * in a command, offered to viewCommands, forwarded to every attached view and then confirmed with
 * afterApply. The strategy passed to each command constructor decides replay. The latest showData
 * payload is kept for views that attach later, while dismiss and finish2 are delivered once.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the PromoteScreenView commands and replays the kept ones to a view that attaches later.
 */
public class PromoteScreenViewState extends MvpViewState<PromoteScreenView>
        implements PromoteScreenView {

    public class ShowDataCommand extends ViewCommand<PromoteScreenView> {
        public final TitleImageData titleImageData;

        ShowDataCommand(TitleImageData titleImageData) {
            // With AddToEndSingleStrategy a newer showData replaces the recorded one, so a
            // reattached view receives only the latest TitleImageData.
            super("showData", AddToEndSingleStrategy.class);

            this.titleImageData = titleImageData;
        }

        @Override
        public void apply(PromoteScreenView mvpView) {
            mvpView.showData(titleImageData);
        }
    }

    public class DismissCommand extends ViewCommand<PromoteScreenView> {
        DismissCommand() {
            // With OneExecutionStateStrategy the command stays queued only until it has been
            // applied once. A dismiss issued while no view is attached is delivered to the next
            // view that attaches and then dropped.
            super("dismiss", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PromoteScreenView mvpView) {
            mvpView.dismiss();
        }
    }

    public class Finish2Command extends ViewCommand<PromoteScreenView> {
        Finish2Command() {
            super("finish2", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PromoteScreenView mvpView) {
            mvpView.finish2();
        }
    }

    @Override
    public void showData(TitleImageData titleImageData) {
        ShowDataCommand command = new ShowDataCommand(titleImageData);
        // beforeApply runs before the view check so the command is recorded even when no view is
        // attached and can be replayed on attach.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PromoteScreenView view : views) {
            view.showData(titleImageData);
        }

        // Reached only when at least one view received the call; for the one-shot commands this is
        // the step that removes them from the queue.
        viewCommands.afterApply(command);
    }

    @Override
    public void dismiss() {
        DismissCommand command = new DismissCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PromoteScreenView view : views) {
            view.dismiss();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void finish2() {
        Finish2Command command = new Finish2Command();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PromoteScreenView view : views) {
            view.finish2();
        }

        viewCommands.afterApply(command);
    }
}
