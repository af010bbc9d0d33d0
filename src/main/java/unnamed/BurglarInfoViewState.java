/*
 * Sits between the presenter and its BurglarInfoView. Each call builds a command, lets Moxy's
 * queue handle it by the command's strategy, and then passes it to every attached view. Only the
 * photo list is kept for a view that attaches later. The empty state and the count reach only the
 * views attached at the time.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Records the BurglarInfoView commands and replays the kept ones to a view that attaches later.
 */
public class BurglarInfoViewState extends MvpViewState<BurglarInfoView> implements BurglarInfoView {

    public class ShowItemsCommand extends ViewCommand<BurglarInfoView> {
        public final List<CropImageSource> photos;

        ShowItemsCommand(List<CropImageSource> photos) {
            // AddToEndSingleStrategy removes any earlier showItems from the queue before adding
            // this one, so a view that attaches later gets only the newest photo list.
            super("showItems", AddToEndSingleStrategy.class);

            this.photos = photos;
        }

        @Override
        public void apply(BurglarInfoView mvpView) {
            mvpView.showItems(photos);
        }
    }

    public class ShowEmptyStateCommand extends ViewCommand<BurglarInfoView> {
        ShowEmptyStateCommand() {
            // SkipStrategy keeps nothing in the queue, so an empty state sent while no view is
            // attached is lost.
            super("showEmptyState", SkipStrategy.class);
        }

        @Override
        public void apply(BurglarInfoView mvpView) {
            mvpView.showEmptyState();
        }
    }

    public class ShowCountCommand extends ViewCommand<BurglarInfoView> {
        public final int count;

        ShowCountCommand(int count) {
            // Like the empty state, a count sent while no view is attached is never delivered.
            super("showCount", SkipStrategy.class);

            this.count = count;
        }

        @Override
        public void apply(BurglarInfoView mvpView) {
            mvpView.showCount(count);
        }
    }

    @Override
    public void showItems(List<CropImageSource> photos) {
        ShowItemsCommand command = new ShowItemsCommand(photos);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BurglarInfoView view : views) {
            view.showItems(photos);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showEmptyState() {
        ShowEmptyStateCommand command = new ShowEmptyStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BurglarInfoView view : views) {
            view.showEmptyState();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCount(int count) {
        ShowCountCommand command = new ShowCountCommand(count);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BurglarInfoView view : views) {
            view.showCount(count);
        }

        viewCommands.afterApply(command);
    }
}
