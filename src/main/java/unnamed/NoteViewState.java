/*
 * Stands between the presenter and its NoteView. Every NoteView method builds a command object
 * holding its arguments and passes it to viewCommands.beforeApply, where the command's strategy
 * decides whether it stays in the replay queue. The method then calls the same method on each
 * attached view and finishes with afterApply. When no view is attached, the method returns right
 * after beforeApply, so the command waits in the queue, or is lost if its strategy never keeps it.
 * The command classes hold only the arguments and a tag, and apply calls the matching NoteView
 * method during replay.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Records the NoteView commands and replays the kept ones to a view that attaches later.
 */
public class NoteViewState extends MvpViewState<NoteView> implements NoteView {

    /**
     * SkipStrategy never queues the command, so hideProgress reaches only the views attached at
     * the moment of the call and is not replayed.
     */
    public class HideProgressCommand extends ViewCommand<NoteView> {
        HideProgressCommand() {
            super("hideProgress", SkipStrategy.class);
        }

        @Override
        public void apply(NoteView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Skipped like hideProgress: a showNote issued while no view is attached is dropped.
     */
    public class ShowNoteCommand extends ViewCommand<NoteView> {
        public final DiscountCard note;

        ShowNoteCommand(DiscountCard note) {
            super("showNote", SkipStrategy.class);

            this.note = note;
        }

        @Override
        public void apply(NoteView mvpView) {
            mvpView.showNote(note);
        }
    }

    /**
     * AddToEndSingleStrategy: a new showNotes command replaces any queued command of the same
     * class, so a returning view gets only the latest list.
     */
    public class ShowNotesCommand extends ViewCommand<NoteView> {
        public final List<DiscountCard> notes;

        ShowNotesCommand(List<DiscountCard> notes) {
            super("showNotes", AddToEndSingleStrategy.class);

            // The list reference is stored as given, so if the caller changes the list later,
            // replay shows its contents at replay time, not at call time.
            this.notes = notes;
        }

        @Override
        public void apply(NoteView mvpView) {
            mvpView.showNotes(notes);
        }
    }

    /**
     * OneExecutionStateStrategy: the command is queued when no view is attached, applied to the
     * next view that attaches, then removed, so the note opens once rather than on every
     * re-attach.
     */
    public class OpenNoteCommand extends ViewCommand<NoteView> {
        public final DiscountCard note;

        OpenNoteCommand(DiscountCard note) {
            super("openNote", OneExecutionStateStrategy.class);

            this.note = note;
        }

        @Override
        public void apply(NoteView mvpView) {
            mvpView.openNote(note);
        }
    }

    /**
     * One-shot like openNote, so an error that has been shown is not shown again when a view
     * re-attaches.
     */
    public class ShowErrorCommand extends ViewCommand<NoteView> {
        public final ErrorCommand error;

        ShowErrorCommand(ErrorCommand error) {
            super("showError", OneExecutionStateStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(NoteView mvpView) {
            mvpView.showError(error);
        }
    }

    /**
     * Also one-shot: it reaches the attached views once and is not replayed after that.
     */
    public class ShowLoadingCommand extends ViewCommand<NoteView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NoteView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * ShowEmpty, HideEmpty, ShowListError and SetEditMode all use AddToEndSingleTagStrategy with
     * the tag list_state. Each one removes any queued command with that tag, so showEmpty followed
     * by setEditMode(true) leaves only the setEditMode command for replay.
     */
    public class ShowEmptyCommand extends ViewCommand<NoteView> {
        ShowEmptyCommand() {
            super("list_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(NoteView mvpView) {
            mvpView.showEmpty();
        }
    }

    /**
     * AddToEndSingleStrategy: only the latest showNoteDetails is kept, and it is replayed to every
     * view that attaches until it is replaced.
     */
    public class ShowNoteDetailsCommand extends ViewCommand<NoteView> {
        public final OrderType note;

        ShowNoteDetailsCommand(OrderType note) {
            super("showNoteDetails", AddToEndSingleStrategy.class);

            this.note = note;
        }

        @Override
        public void apply(NoteView mvpView) {
            mvpView.showNoteDetails(note);
        }
    }

    /**
     * Same list_state tag as showEmpty, so hideEmpty replaces a queued showEmpty instead of being
     * replayed after it.
     */
    public class HideEmptyCommand extends ViewCommand<NoteView> {
        HideEmptyCommand() {
            super("list_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(NoteView mvpView) {
            mvpView.hideEmpty();
        }
    }

    /**
     * Also tagged list_state, so a list error replaces a queued empty or edit-mode state and is
     * itself replaced by the next of them.
     */
    public class ShowListErrorCommand extends ViewCommand<NoteView> {
        public final ErrorCommand error;

        ShowListErrorCommand(ErrorCommand error) {
            super("list_state", AddToEndSingleTagStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(NoteView mvpView) {
            mvpView.showListError(error);
        }
    }

    /**
     * Also tagged list_state; the boolean travels with the command, so replay restores the value
     * from the last call.
     */
    public class SetEditModeCommand extends ViewCommand<NoteView> {
        public final boolean editMode;

        SetEditModeCommand(boolean editMode) {
            super("list_state", AddToEndSingleTagStrategy.class);

            this.editMode = editMode;
        }

        @Override
        public void apply(NoteView mvpView) {
            mvpView.setEditMode(editMode);
        }
    }

    /**
     * This command, like showItems, showTags and showComments, is queued by ListUpdateStrategy, so
     * its replay behaviour is whatever that class's beforeApply and afterApply do.
     */
    public class ShowParagraphsCommand extends ViewCommand<NoteView> {
        public final List<? extends PasswordModel> paragraphs;

        ShowParagraphsCommand(List<? extends PasswordModel> paragraphs) {
            super("showParagraphs", ListUpdateStrategy.class);

            this.paragraphs = paragraphs;
        }

        @Override
        public void apply(NoteView mvpView) {
            mvpView.showParagraphs(paragraphs);
        }
    }

    /**
     * Skipped: a scroll position is applied only to the views attached now and is never replayed.
     */
    public class ScrollToPositionCommand extends ViewCommand<NoteView> {
        public final int position;

        ScrollToPositionCommand(int position) {
            super("scrollToPosition", SkipStrategy.class);

            this.position = position;
        }

        @Override
        public void apply(NoteView mvpView) {
            mvpView.scrollToPosition(position);
        }
    }

    public class ShowItemsCommand extends ViewCommand<NoteView> {
        public final List<Card> items;

        ShowItemsCommand(List<Card> items) {
            super("showItems", ListUpdateStrategy.class);

            this.items = items;
        }

        @Override
        public void apply(NoteView mvpView) {
            mvpView.showItems(items);
        }
    }

    public class ShowTagsCommand extends ViewCommand<NoteView> {
        public final List<Note> tags;

        ShowTagsCommand(List<Note> tags) {
            super("showTags", ListUpdateStrategy.class);

            this.tags = tags;
        }

        @Override
        public void apply(NoteView mvpView) {
            mvpView.showTags(tags);
        }
    }

    /**
     * Skipped as well; start and end go straight to showSelection on the views attached now.
     */
    public class ShowSelectionCommand extends ViewCommand<NoteView> {
        public final int start;
        public final int end;

        ShowSelectionCommand(int start, int end) {
            super("showSelection", SkipStrategy.class);

            this.start = start;
            this.end = end;
        }

        @Override
        public void apply(NoteView mvpView) {
            mvpView.showSelection(start, end);
        }
    }

    public class ShowCommentsCommand extends ViewCommand<NoteView> {
        public final List<? extends FileItem> items;

        ShowCommentsCommand(List<? extends FileItem> items) {
            super("showComments", ListUpdateStrategy.class);

            this.items = items;
        }

        @Override
        public void apply(NoteView mvpView) {
            mvpView.showComments(items);
        }
    }

    /**
     * AddToEndSingleStrategy: a re-attached view receives only the refreshing flag from the latest
     * setRefreshing call.
     */
    public class SetRefreshingCommand extends ViewCommand<NoteView> {
        public final boolean isRefreshing;

        SetRefreshingCommand(boolean isRefreshing) {
            super("setRefreshing", AddToEndSingleStrategy.class);

            this.isRefreshing = isRefreshing;
        }

        @Override
        public void apply(NoteView mvpView) {
            mvpView.setRefreshing(isRefreshing);
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        // beforeApply lets the strategy queue or ignore the command before any view sees it; it
        // must come first so the queue is updated even when no view is attached.
        viewCommands.beforeApply(command);

        // With no view, returning here skips afterApply, which is how one-shot commands stay
        // queued until a view attaches.
        if (hasNotView()) {
            return;
        }

        // The call goes to every attached view directly, not through command.apply.
        for (NoteView view : views) {
            view.hideProgress();
        }

        // afterApply lets the strategy drop commands that have now been delivered, such as a
        // OneExecutionStateStrategy command once a view has run it.
        viewCommands.afterApply(command);
    }

    @Override
    public void showNote(DiscountCard note) {
        ShowNoteCommand command = new ShowNoteCommand(note);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.showNote(note);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showNotes(List<DiscountCard> notes) {
        ShowNotesCommand command = new ShowNotesCommand(notes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.showNotes(notes);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openNote(DiscountCard note) {
        // With no view attached, the OneExecutionStateStrategy command stays queued here and runs
        // on the next attach.
        OpenNoteCommand command = new OpenNoteCommand(note);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.openNote(note);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(ErrorCommand error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showEmpty() {
        ShowEmptyCommand command = new ShowEmptyCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.showEmpty();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showNoteDetails(OrderType note) {
        ShowNoteDetailsCommand command = new ShowNoteDetailsCommand(note);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.showNoteDetails(note);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideEmpty() {
        HideEmptyCommand command = new HideEmptyCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.hideEmpty();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showListError(ErrorCommand error) {
        ShowListErrorCommand command = new ShowListErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.showListError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setEditMode(boolean editMode) {
        // Calling setEditMode(false) after showListError leaves only the edit-mode command under
        // list_state, so the error is not replayed.
        SetEditModeCommand command = new SetEditModeCommand(editMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.setEditMode(editMode);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showParagraphs(List<? extends PasswordModel> paragraphs) {
        ShowParagraphsCommand command = new ShowParagraphsCommand(paragraphs);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.showParagraphs(paragraphs);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void scrollToPosition(int position) {
        // SkipStrategy keeps nothing in beforeApply, so when no view is attached this scroll is
        // simply lost.
        ScrollToPositionCommand command = new ScrollToPositionCommand(position);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.scrollToPosition(position);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showItems(List<Card> items) {
        ShowItemsCommand command = new ShowItemsCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.showItems(items);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showTags(List<Note> tags) {
        ShowTagsCommand command = new ShowTagsCommand(tags);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.showTags(tags);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSelection(int start, int end) {
        ShowSelectionCommand command = new ShowSelectionCommand(start, end);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.showSelection(start, end);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showComments(List<? extends FileItem> items) {
        ShowCommentsCommand command = new ShowCommentsCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.showComments(items);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        // Calling setRefreshing(true) and then setRefreshing(false) leaves one queued command
        // carrying false.
        SetRefreshingCommand command = new SetRefreshingCommand(isRefreshing);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.setRefreshing(isRefreshing);
        }

        viewCommands.afterApply(command);
    }
}
