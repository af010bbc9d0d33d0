package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The crop screen's view (CropImageActivity), as CropImagePresenter drives it.
 */
interface CropImageMvpView : MvpView {

    /**
     * Resets and rotations are replayed in order, so a recreated view ends at the same rotation.
     */
    @StateStrategyType(AddToEndStrategy::class)
    fun reset()

    @StateStrategyType(AddToEndStrategy::class)
    fun rotateImage(degrees: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setUndoEnabled(enabled: Boolean)
}
