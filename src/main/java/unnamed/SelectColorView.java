package unnamed;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The colour screen's view (SelectColorActivity): the colours and shirts to pick from, the preview and the result.
 */
public interface SelectColorView extends MvpView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showColors(List<Integer> colors, int selectedColor);

    /**
     * selectedShirt is null while no shirt is chosen.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showShirts(List<String> shirts, String selectedShirt);

    /**
     * The preview of the current choice.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSelection(int color, String shirt);

    /**
     * The screen returns the choice as "color_arg" and "shirt_arg" (and its "id_arg" as it came in).
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeWithResult(int color, String shirt);
}
