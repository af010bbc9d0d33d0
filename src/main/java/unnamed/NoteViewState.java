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

    public class HideProgressCommand extends ViewCommand<NoteView> {
        HideProgressCommand() {
            super("hideProgress", SkipStrategy.class);
        }

        @Override
        public void apply(NoteView mvpView) {
            mvpView.hideProgress();
        }
    }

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

    public class ShowNotesCommand extends ViewCommand<NoteView> {
        public final List<DiscountCard> notes;

        ShowNotesCommand(List<DiscountCard> notes) {
            super("showNotes", AddToEndSingleStrategy.class);

            this.notes = notes;
        }

        @Override
        public void apply(NoteView mvpView) {
            mvpView.showNotes(notes);
        }
    }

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

    public class ShowLoadingCommand extends ViewCommand<NoteView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NoteView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowEmptyCommand extends ViewCommand<NoteView> {
        ShowEmptyCommand() {
            super("list_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(NoteView mvpView) {
            mvpView.showEmpty();
        }
    }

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

    public class HideEmptyCommand extends ViewCommand<NoteView> {
        HideEmptyCommand() {
            super("list_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(NoteView mvpView) {
            mvpView.hideEmpty();
        }
    }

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
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showNote(DiscountCard note) {
        ShowNoteCommand showNoteCommand = new ShowNoteCommand(note);
        viewCommands.beforeApply(showNoteCommand);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.showNote(note);
        }

        viewCommands.afterApply(showNoteCommand);
    }

    @Override
    public void showNotes(List<DiscountCard> notes) {
        ShowNotesCommand showNotesCommand = new ShowNotesCommand(notes);
        viewCommands.beforeApply(showNotesCommand);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.showNotes(notes);
        }

        viewCommands.afterApply(showNotesCommand);
    }

    @Override
    public void openNote(DiscountCard note) {
        OpenNoteCommand openNoteCommand = new OpenNoteCommand(note);
        viewCommands.beforeApply(openNoteCommand);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.openNote(note);
        }

        viewCommands.afterApply(openNoteCommand);
    }

    @Override
    public void showError(ErrorCommand error) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showEmpty() {
        ShowEmptyCommand showEmptyCommand = new ShowEmptyCommand();
        viewCommands.beforeApply(showEmptyCommand);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.showEmpty();
        }

        viewCommands.afterApply(showEmptyCommand);
    }

    @Override
    public void showNoteDetails(OrderType note) {
        ShowNoteDetailsCommand showNoteDetailsCommand = new ShowNoteDetailsCommand(note);
        viewCommands.beforeApply(showNoteDetailsCommand);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.showNoteDetails(note);
        }

        viewCommands.afterApply(showNoteDetailsCommand);
    }

    @Override
    public void hideEmpty() {
        HideEmptyCommand hideEmptyCommand = new HideEmptyCommand();
        viewCommands.beforeApply(hideEmptyCommand);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.hideEmpty();
        }

        viewCommands.afterApply(hideEmptyCommand);
    }

    @Override
    public void showListError(ErrorCommand error) {
        ShowListErrorCommand showListErrorCommand = new ShowListErrorCommand(error);
        viewCommands.beforeApply(showListErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.showListError(error);
        }

        viewCommands.afterApply(showListErrorCommand);
    }

    @Override
    public void setEditMode(boolean editMode) {
        SetEditModeCommand setEditModeCommand = new SetEditModeCommand(editMode);
        viewCommands.beforeApply(setEditModeCommand);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.setEditMode(editMode);
        }

        viewCommands.afterApply(setEditModeCommand);
    }

    @Override
    public void showParagraphs(List<? extends PasswordModel> paragraphs) {
        ShowParagraphsCommand showParagraphsCommand = new ShowParagraphsCommand(paragraphs);
        viewCommands.beforeApply(showParagraphsCommand);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.showParagraphs(paragraphs);
        }

        viewCommands.afterApply(showParagraphsCommand);
    }

    @Override
    public void scrollToPosition(int position) {
        ScrollToPositionCommand scrollToPositionCommand = new ScrollToPositionCommand(position);
        viewCommands.beforeApply(scrollToPositionCommand);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.scrollToPosition(position);
        }

        viewCommands.afterApply(scrollToPositionCommand);
    }

    @Override
    public void showItems(List<Card> items) {
        ShowItemsCommand showItemsCommand = new ShowItemsCommand(items);
        viewCommands.beforeApply(showItemsCommand);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.showItems(items);
        }

        viewCommands.afterApply(showItemsCommand);
    }

    @Override
    public void showTags(List<Note> tags) {
        ShowTagsCommand showTagsCommand = new ShowTagsCommand(tags);
        viewCommands.beforeApply(showTagsCommand);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.showTags(tags);
        }

        viewCommands.afterApply(showTagsCommand);
    }

    @Override
    public void showSelection(int start, int end) {
        ShowSelectionCommand showSelectionCommand = new ShowSelectionCommand(start, end);
        viewCommands.beforeApply(showSelectionCommand);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.showSelection(start, end);
        }

        viewCommands.afterApply(showSelectionCommand);
    }

    @Override
    public void showComments(List<? extends FileItem> items) {
        ShowCommentsCommand showCommentsCommand = new ShowCommentsCommand(items);
        viewCommands.beforeApply(showCommentsCommand);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.showComments(items);
        }

        viewCommands.afterApply(showCommentsCommand);
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        SetRefreshingCommand setRefreshingCommand = new SetRefreshingCommand(isRefreshing);
        viewCommands.beforeApply(setRefreshingCommand);

        if (hasNotView()) {
            return;
        }

        for (NoteView view : views) {
            view.setRefreshing(isRefreshing);
        }

        viewCommands.afterApply(setRefreshingCommand);
    }
}
