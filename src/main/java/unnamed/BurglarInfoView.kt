/*
 * Moxy view contract where the item list is kept in view state, while empty-state and count calls
 * reach only an attached view and are not replayed.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.Skip

interface BurglarInfoView : MvpView {

    @AddToEndSingle
    fun showItems(photos: List<CardSource>)

    @Skip
    fun showEmptyState()

    @Skip
    fun showCount(count: Int)
}
