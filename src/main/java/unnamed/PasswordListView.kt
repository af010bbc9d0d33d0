/*
 * Moxy view contract for a screen showing passwords and related lists. Loading, error and
 * hideProgress share the "list_state" tag, so the view state keeps only the latest of these three
 * and replays it on reattach. The list commands use ListUpdateStrategy, while showMessage and
 * showSuggestions are one-shot commands that are not replayed after they run. showFilesDialog has
 * no strategy of its own and calls showSuggestions, so it takes that method's one-shot behaviour.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.AddToEndSingleTagStrategy

interface PasswordListView : MvpView {
    /**
     * Shares the "list_state" tag with showError and hideProgress, so calling any of them replaces
     * the others' saved command.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "list_state")
    fun setLoading(needShow: Boolean)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "list_state")
    fun showError(error: ErrorCommand)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "list_state")
    fun hideProgress()

    @StateStrategyType(ListUpdateStrategy::class)
    fun showCategories(categoryItems: List<DiscountCard>)

    @StateStrategyType(ListUpdateStrategy::class)
    fun showEntries(entryItems: List<PasswordModel>)

    @StateStrategyType(ListUpdateStrategy::class)
    fun showTags(tags: List<Card>)

    @StateStrategyType(ListUpdateStrategy::class)
    fun showFolders(folders: List<Note>)

    @StateStrategyType(ListUpdateStrategy::class)
    fun showFiles(files: List<FileItem>)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showMessage(message: ErrorCommand)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showSuggestions(suggestions: List<String>)

    /**
     * PhotoSearchPresenter's name for the share list; forwards to showSuggestions.
     */
    fun showFilesDialog(paths: List<String>) = showSuggestions(paths)
}
