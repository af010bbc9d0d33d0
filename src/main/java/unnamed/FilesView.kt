package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface FilesView : MvpView {

    /**
     * AddToEndSingle keeps only the latest call and replays it to a reattached view.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showItems(items: List<BurglarInfo>)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun setSaveButtonEnabled(isEnabled: Boolean)

    /**
     * OneExecution delivers the call once and never replays it.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showError(error: ErrorCommand)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun requestCameraPermission()

    /*
     * BurglarPhotoSettingsPresenter's names for two of these commands. Each forwards to the method
     * the activity implements; FilesViewState records the forwarded command.
     */

    fun showBurglarInfoList(items: List<BurglarInfo>) = showItems(items)

    fun showBurglarPhotoEnabled(isEnabled: Boolean) = setSaveButtonEnabled(isEnabled)
}
