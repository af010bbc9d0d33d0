/*
 * Forwards each SelectColorView call to every attached view and keeps a command for it in the
 * queue that the MvpViewState base replays when a view attaches. Each method builds its command
 * and calls beforeApply so the strategy can update the queue. It returns early when no view is
 * attached; otherwise it applies the call to all views and then calls afterApply. Three of the
 * four commands use AddToEndSingleStrategy, so the colour list, the shirt list and the preview
 * each keep only their latest state.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the SelectColorView commands and replays the kept ones to a view that attaches later.
 */
public class SelectColorViewState extends MvpViewState<SelectColorView> implements SelectColorView {

    /**
     * A later showColors replaces this one in the queue, so a recreated screen redraws only the
     * newest palette, with selectedColor set to the last value sent.
     */
    public class ShowColorsCommand extends ViewCommand<SelectColorView> {
        public final List<Integer> colors;
        public final int selectedColor;

        ShowColorsCommand(List<Integer> colors, int selectedColor) {
            super("showColors", AddToEndSingleStrategy.class);

            this.colors = colors;
            this.selectedColor = selectedColor;
        }

        @Override
        public void apply(SelectColorView mvpView) {
            mvpView.showColors(colors, selectedColor);
        }
    }

    /**
     * selectedShirt may be null while no shirt is chosen; it is stored and replayed as given.
     */
    public class ShowShirtsCommand extends ViewCommand<SelectColorView> {
        public final List<String> shirts;
        public final String selectedShirt;

        ShowShirtsCommand(List<String> shirts, String selectedShirt) {
            super("showShirts", AddToEndSingleStrategy.class);

            this.shirts = shirts;
            this.selectedShirt = selectedShirt;
        }

        @Override
        public void apply(SelectColorView mvpView) {
            mvpView.showShirts(shirts, selectedShirt);
        }
    }

    /**
     * Holds the preview; only the last color and shirt pair survives in the queue.
     */
    public class ShowSelectionCommand extends ViewCommand<SelectColorView> {
        public final int color;
        public final String shirt;

        ShowSelectionCommand(int color, String shirt) {
            super("showSelection", AddToEndSingleStrategy.class);

            this.color = color;
            this.shirt = shirt;
        }

        @Override
        public void apply(SelectColorView mvpView) {
            mvpView.showSelection(color, shirt);
        }
    }

    /**
     * One-time: the screen closes once with the chosen values, and the command is not replayed to
     * a later view after it has run.
     */
    public class CloseWithResultCommand extends ViewCommand<SelectColorView> {
        public final int color;
        public final String shirt;

        CloseWithResultCommand(int color, String shirt) {
            super("closeWithResult", OneExecutionStateStrategy.class);

            this.color = color;
            this.shirt = shirt;
        }

        @Override
        public void apply(SelectColorView mvpView) {
            mvpView.closeWithResult(color, shirt);
        }
    }

    @Override
    public void showColors(List<Integer> colors, int selectedColor) {
        ShowColorsCommand command = new ShowColorsCommand(colors, selectedColor);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectColorView view : views) {
            view.showColors(colors, selectedColor);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showShirts(List<String> shirts, String selectedShirt) {
        ShowShirtsCommand command = new ShowShirtsCommand(shirts, selectedShirt);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectColorView view : views) {
            view.showShirts(shirts, selectedShirt);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSelection(int color, String shirt) {
        ShowSelectionCommand command = new ShowSelectionCommand(color, shirt);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectColorView view : views) {
            view.showSelection(color, shirt);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeWithResult(int color, String shirt) {
        CloseWithResultCommand command = new CloseWithResultCommand(color, shirt);
        viewCommands.beforeApply(command);

        // If the screen has no view when the choice is made, the close waits in the queue and runs
        // when the next view attaches.
        if (hasNotView()) {
            return;
        }

        for (SelectColorView view : views) {
            view.closeWithResult(color, shirt);
        }

        viewCommands.afterApply(command);
    }
}
