/*
 * Declares the commands DetailNotePresenter sends to the note screen, each tagged with the Moxy
 * strategy that decides whether it is replayed to a view that attaches later. One-shot actions
 * such as goBack, shareNote or showErrorMessage use OneExecutionStateStrategy, so they are
 * delivered once and then dropped. State commands that share a tag replace one another, so only
 * the newest command in a group survives a re-attach.
 */
package unnamed;

import java.util.ArrayList;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The note screen's view (showing and editing one note), as DetailNotePresenter drives it.
 */
public interface NoteEditorView extends MvpView {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showKeyboard();

    /**
     * showLoading, showNoteData and showLoadingError share the loading_state tag, so a re-attached
     * view gets only the last of the three; after showLoading and then showNoteData it sees the
     * data, not the spinner.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "loading_state")
    void showLoading();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void notifyItemInserted(int position);

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "showColorSelectionScreen")
    void showColorSelection(Note note);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "loading_state")
    void showNoteData(Note note, ArrayList<Paragraph> items);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void notifyItemsRemoved(int position, int count);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showErrorMessage(ErrorCommand errorInfo);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void scrollToNewParagraph(int position, boolean hasKeyboard);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showHellLockDialog();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void notifyItemChanged(int position);

    /**
     * AddToEndSingleStrategy keeps just the latest call, so after setSaveButtonEnabled(true) and
     * then setSaveButtonEnabled(false), only false is replayed.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setSaveButtonEnabled(boolean enabled);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "delete_state")
    void showDeleteState();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void goBack();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "delete_state")
    void hideDeleteState();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "save_state")
    void saveState();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "loading_state")
    void showLoadingError(ErrorCommand errorInfo);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "save_state")
    void clearSaveState();

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "showConfirmDeleteNoteDialog")
    void showConfirmDeleteDialog(Note note);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void shareNote(Note note);

    /**
     * Only the newest edit_mode_state command is kept, so after three toggleEditMode calls a newly
     * attached view still receives a single toggle.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "edit_mode_state")
    void toggleEditMode();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "edit_mode_state")
    void showEditMode();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "edit_mode_state")
    void hideEditMode();

    /*
     * DetailNotePresenter's names for two of these commands; each forwards to the method the view
     * implements.
     */

    default void showCreateMode() {
        // Runs hideEditMode on the same object, so it takes that command's edit_mode_state
        // strategy wherever hideEditMode is recorded.
        hideEditMode();
    }

    default void openSecuritySettings() {
        showHellLockDialog();
    }
}
