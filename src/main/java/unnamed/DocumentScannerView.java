package unnamed;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The document scanner's view (DocumentScannerActivity): the camera takes the pages, which are reviewed and saved as a PDF or JPGs.
 */
public interface DocumentScannerView extends MvpView {

    /**
     * The pages taken so far; review and save need at least one.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showImageCount(int count);

    /**
     * While a page's edges are found or the pages are saved.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProcessing(boolean processing);

    /**
     * ScannedImagesActivity: the pages, their corners, removing pages.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openScannedImages();

    /**
     * The saved files' paths go back under "path_arg".
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeWithResult(List<String> paths);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(ErrorCommand error);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeScreen();
}
