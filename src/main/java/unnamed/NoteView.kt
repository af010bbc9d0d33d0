/*
 * Moxy view contract for a notes screen. Skip commands such as hideProgress, showNote, scrolling
 * and selection reach only an attached view and are never replayed. Navigation, errors and
 * showLoading run once. The note list, details and refreshing flag keep their latest value for a
 * reattached view, and list-type commands go through ListUpdateStrategy.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import moxy.viewstate.strategy.alias.Skip
import moxy.viewstate.strategy.AddToEndSingleTagStrategy

interface NoteView : MvpView {
    @Skip
    fun hideProgress()

    @Skip
    fun showNote(note: DiscountCard)

    @AddToEndSingle
    fun showNotes(notes: List<DiscountCard>)

    @OneExecution
    fun openNote(note: DiscountCard)

    @OneExecution
    fun showError(error: ErrorCommand)

    @OneExecution
    fun showLoading()

    /**
     * showEmpty, hideEmpty, showListError and setEditMode share the list_state tag, so
     * AddToEndSingleTagStrategy treats them as one group of list state commands.
     */
    @StateStrategyType(
            tag = "list_state",
            value = AddToEndSingleTagStrategy::class
    )
    fun showEmpty()

    @AddToEndSingle
    fun showNoteDetails(note: OrderType)

    @StateStrategyType(
            tag = "list_state",
            value = AddToEndSingleTagStrategy::class
    )
    fun hideEmpty()

    @StateStrategyType(
            tag = "list_state",
            value = AddToEndSingleTagStrategy::class
    )
    fun showListError(error: ErrorCommand)

    @StateStrategyType(
            tag = "list_state",
            value = AddToEndSingleTagStrategy::class
    )
    /**
     * setEditMode shares list_state with the empty and error commands, so a new one evicts
     * whichever came before. Only the most recent list_state command is replayed.
     */
    fun setEditMode(editMode: Boolean)

    @StateStrategyType(ListUpdateStrategy::class)
    fun showParagraphs(paragraphs: List<PasswordModel>)

    @Skip
    fun scrollToPosition(position: Int)

    @StateStrategyType(ListUpdateStrategy::class)
    fun showItems(items: List<Card>)

    @StateStrategyType(ListUpdateStrategy::class)
    fun showTags(tags: List<Note>)

    @Skip
    fun showSelection(start: Int, end: Int)

    @StateStrategyType(ListUpdateStrategy::class)
    fun showComments(items: List<FileItem>)


    @AddToEndSingle
    fun setRefreshing(isRefreshing: Boolean)

}
