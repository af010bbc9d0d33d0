/*
 * Turns the statistics screen's two view calls into commands on the inherited queue and forwards
 * each one to every attached view. Both commands use the add-to-end strategy: every call is
 * appended and kept. A view that attaches or re-attaches later is therefore replayed the whole run
 * of empty and chart calls, in the order they were made. beforeApply comes before the view loop so
 * that the command is recorded even when no view is attached.
 */
package unnamed;

import kotlin.Pair;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

/**
 * Records the StatisticsView commands and replays the kept ones to a view that attaches later.
 */
public class StatisticsViewState extends MvpViewState<StatisticsView> implements StatisticsView {

    public class ShowEmptyCommand extends ViewCommand<StatisticsView> {
        ShowEmptyCommand() {
            super("showEmpty", AddToEndStrategy.class);
        }

        @Override
        public void apply(StatisticsView mvpView) {
            mvpView.showEmpty();
        }
    }

    public class ShowChartCommand extends ViewCommand<StatisticsView> {
        /**
         * The five series run from the six level down to the two-plus level. Each is a kotlin Pair
         * of Integer and Float, stored as given so that a replay passes the same values.
         */
        public final Pair<Integer, Float> sixLevelStatistic;
        public final Pair<Integer, Float> fivePlusLevelStatistic;
        public final Pair<Integer, Float> fourPlusLevelStatistic;
        public final Pair<Integer, Float> threePlusLevelStatistic;
        public final Pair<Integer, Float> twoPlusLevelStatistic;

        ShowChartCommand(
                Pair<Integer, Float> sixLevelStatistic,
                Pair<Integer, Float> fivePlusLevelStatistic,
                Pair<Integer, Float> fourPlusLevelStatistic,
                Pair<Integer, Float> threePlusLevelStatistic,
                Pair<Integer, Float> twoPlusLevelStatistic) {
            super("showChart", AddToEndStrategy.class);

            this.sixLevelStatistic = sixLevelStatistic;
            this.fivePlusLevelStatistic = fivePlusLevelStatistic;
            this.fourPlusLevelStatistic = fourPlusLevelStatistic;
            this.threePlusLevelStatistic = threePlusLevelStatistic;
            this.twoPlusLevelStatistic = twoPlusLevelStatistic;
        }

        @Override
        public void apply(StatisticsView mvpView) {
            // Replays the arguments captured at construction, in the view method's parameter
            // order.
            mvpView.showChart(
                    sixLevelStatistic,
                    fivePlusLevelStatistic,
                    fourPlusLevelStatistic,
                    threePlusLevelStatistic,
                    twoPlusLevelStatistic);
        }
    }

    @Override
    public void showEmpty() {
        ShowEmptyCommand command = new ShowEmptyCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StatisticsView view : views) {
            view.showEmpty();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showChart(
            Pair<Integer, Float> sixLevelStatistic,
            Pair<Integer, Float> fivePlusLevelStatistic,
            Pair<Integer, Float> fourPlusLevelStatistic,
            Pair<Integer, Float> threePlusLevelStatistic,
            Pair<Integer, Float> twoPlusLevelStatistic) {
        ShowChartCommand command = new ShowChartCommand(
                sixLevelStatistic,
                fivePlusLevelStatistic,
                fourPlusLevelStatistic,
                threePlusLevelStatistic,
                twoPlusLevelStatistic);
        viewCommands.beforeApply(command);

        // With no view, the add-to-end strategy has still kept the command, so skipping the loop
        // loses nothing.
        if (hasNotView()) {
            return;
        }

        for (StatisticsView view : views) {
            view.showChart(
                    sixLevelStatistic,
                    fivePlusLevelStatistic,
                    fourPlusLevelStatistic,
                    threePlusLevelStatistic,
                    twoPlusLevelStatistic);
        }

        // afterApply follows the loop. Under this strategy the command stays in the queue either
        // way.
        viewCommands.afterApply(command);
    }
}
