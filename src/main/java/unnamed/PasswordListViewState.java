/*
 * Sits between the presenter and any attached PasswordListView: each view method wraps its
 * arguments in a command object, hands it to the Moxy command queue, then calls the same method on
 * every attached view. The command's strategy decides what is kept for replay. The three
 * list_state commands replace one another, the list commands go through ListUpdateStrategy under
 * their own tags, and message and suggestion commands are delivered once. Every method runs in the
 * same order: queue first, return if no view is attached, deliver, then let the strategy finish.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the PasswordListView commands and replays the kept ones to a view that attaches later.
 */
public class PasswordListViewState extends MvpViewState<PasswordListView>
        implements PasswordListView {

    /**
     * setLoading, showError and hideProgress share the list_state tag under
     * AddToEndSingleTagStrategy, so queuing one removes any earlier command with that tag. After
     * setLoading(true), showError(e), hideProgress(), only the hideProgress command remains to
     * replay.
     */
    public class SetLoadingCommand extends ViewCommand<PasswordListView> {
        public final boolean needShow;

        SetLoadingCommand(boolean needShow) {
            super("list_state", AddToEndSingleTagStrategy.class);

            this.needShow = needShow;
        }

        @Override
        public void apply(PasswordListView mvpView) {
            mvpView.setLoading(needShow);
        }
    }

    public class ShowErrorCommand extends ViewCommand<PasswordListView> {
        public final ErrorCommand error;

        ShowErrorCommand(ErrorCommand error) {
            super("list_state", AddToEndSingleTagStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(PasswordListView mvpView) {
            mvpView.showError(error);
        }
    }

    public class HideProgressCommand extends ViewCommand<PasswordListView> {
        HideProgressCommand() {
            super("list_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PasswordListView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Each of the five list commands passes its own tag (showCategories, showEntries, showTags,
     * showFolders, showFiles) to ListUpdateStrategy; how long an entry is kept depends on that
     * strategy.
     */
    public class ShowCategoriesCommand extends ViewCommand<PasswordListView> {
        /**
         * The list reference is stored as given, so a later replay passes the same list object the
         * presenter supplied.
         */
        public final List<DiscountCard> categoryItems;

        ShowCategoriesCommand(List<DiscountCard> categoryItems) {
            super("showCategories", ListUpdateStrategy.class);

            this.categoryItems = categoryItems;
        }

        @Override
        public void apply(PasswordListView mvpView) {
            mvpView.showCategories(categoryItems);
        }
    }

    public class ShowEntriesCommand extends ViewCommand<PasswordListView> {
        public final List<? extends PasswordModel> entryItems;

        ShowEntriesCommand(List<? extends PasswordModel> entryItems) {
            super("showEntries", ListUpdateStrategy.class);

            this.entryItems = entryItems;
        }

        @Override
        public void apply(PasswordListView mvpView) {
            mvpView.showEntries(entryItems);
        }
    }

    public class ShowTagsCommand extends ViewCommand<PasswordListView> {
        public final List<Card> tags;

        ShowTagsCommand(List<Card> tags) {
            super("showTags", ListUpdateStrategy.class);

            this.tags = tags;
        }

        @Override
        public void apply(PasswordListView mvpView) {
            mvpView.showTags(tags);
        }
    }

    public class ShowFoldersCommand extends ViewCommand<PasswordListView> {
        public final List<Note> folders;

        ShowFoldersCommand(List<Note> folders) {
            super("showFolders", ListUpdateStrategy.class);

            this.folders = folders;
        }

        @Override
        public void apply(PasswordListView mvpView) {
            mvpView.showFolders(folders);
        }
    }

    public class ShowFilesCommand extends ViewCommand<PasswordListView> {
        public final List<? extends FileItem> files;

        ShowFilesCommand(List<? extends FileItem> files) {
            super("showFiles", ListUpdateStrategy.class);

            this.files = files;
        }

        @Override
        public void apply(PasswordListView mvpView) {
            mvpView.showFiles(files);
        }
    }

    /**
     * OneExecutionStateStrategy keeps the command only until a view has received it. If no view is
     * attached, the message waits in the queue, is shown on the next attach and is then dropped,
     * so a later reattach does not repeat it.
     */
    public class ShowMessageCommand extends ViewCommand<PasswordListView> {
        public final ErrorCommand message;

        ShowMessageCommand(ErrorCommand message) {
            super("showMessage", OneExecutionStateStrategy.class);

            this.message = message;
        }

        @Override
        public void apply(PasswordListView mvpView) {
            mvpView.showMessage(message);
        }
    }

    /**
     * Suggestions get the same one-time delivery as messages: a suggestion list raised while
     * detached reaches the next attached view once.
     */
    public class ShowSuggestionsCommand extends ViewCommand<PasswordListView> {
        public final List<String> suggestions;

        ShowSuggestionsCommand(List<String> suggestions) {
            super("showSuggestions", OneExecutionStateStrategy.class);

            this.suggestions = suggestions;
        }

        @Override
        public void apply(PasswordListView mvpView) {
            mvpView.showSuggestions(suggestions);
        }
    }

    /**
     * Queuing before the view check is what lets a view that attaches later still receive the kept
     * loading state.
     */
    @Override
    public void setLoading(boolean needShow) {
        SetLoadingCommand command = new SetLoadingCommand(needShow);
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so the strategy is never told the command was
        // delivered. For the one-execution commands below, this is what keeps them pending until a
        // view attaches.
        if (hasNotView()) {
            return;
        }

        // views can hold more than one attached view; each gets the call directly, not through the
        // command object.
        for (PasswordListView view : views) {
            view.setLoading(needShow);
        }

        // afterApply runs only after every view has been called; for OneExecutionStateStrategy it
        // removes the command so a reattached view does not see it again.
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(ErrorCommand error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PasswordListView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PasswordListView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCategories(List<DiscountCard> categoryItems) {
        ShowCategoriesCommand command = new ShowCategoriesCommand(categoryItems);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PasswordListView view : views) {
            view.showCategories(categoryItems);
        }

        viewCommands.afterApply(command);
    }

    /**
     * entryItems accepts a list of any PasswordModel subtype, and the command keeps that wildcard
     * type, so replay passes the same list unchanged.
     */
    @Override
    public void showEntries(List<? extends PasswordModel> entryItems) {
        ShowEntriesCommand command = new ShowEntriesCommand(entryItems);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PasswordListView view : views) {
            view.showEntries(entryItems);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showTags(List<Card> tags) {
        ShowTagsCommand command = new ShowTagsCommand(tags);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PasswordListView view : views) {
            view.showTags(tags);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFolders(List<Note> folders) {
        ShowFoldersCommand command = new ShowFoldersCommand(folders);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PasswordListView view : views) {
            view.showFolders(folders);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFiles(List<? extends FileItem> files) {
        ShowFilesCommand command = new ShowFilesCommand(files);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PasswordListView view : views) {
            view.showFiles(files);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(ErrorCommand message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PasswordListView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Unlike the list_state commands, two suggestion calls made while detached are both queued and
     * delivered in order on the next attach, because OneExecutionStateStrategy only appends and
     * never replaces by tag.
     */
    @Override
    public void showSuggestions(List<String> suggestions) {
        ShowSuggestionsCommand command = new ShowSuggestionsCommand(suggestions);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PasswordListView view : views) {
            view.showSuggestions(suggestions);
        }

        viewCommands.afterApply(command);
    }

    // Names the presenter calls; each forwards to the command the view implements.

    @Override
    public void showFilesDialog(List<String> paths) {
        showSuggestions(paths);
    }
}
