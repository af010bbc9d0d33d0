/*
 * Declares the commands the edit presenter sends to its screen, each with the Moxy strategy that
 * decides whether and how the command is kept for a view that attaches later. Commands under
 * AddToEndSingleTagStrategy with the same tag replace one another, so only the latest loading,
 * delete, edit-mode or save state is replayed. AddToEndSingleStrategy keeps only the latest call
 * of that method. OneExecutionStateStrategy commands run once and are then dropped. SkipStrategy
 * commands reach only a view attached at that moment.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * View of the password edit screen (EditPasswordActivity, driven by EditPasswordPresenter): the
 * entry being edited, the loading, save and delete states, the autocomplete lists and the screens
 * it opens. Strategies and tags are those EditEntryViewState records the commands with.
 */
public interface EditEntryView extends MvpView {

    /**
     * The loading state, the loaded entry and a load error share the tag "loading_state".
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "loading_state")
    void showLoading();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "loading_state")
    void showLoadingMessage(PasswordModel password);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "loading_state")
    void showLoadingError(ErrorCommand errorInfo);

    /**
     * Not stored, so a view that attaches later never receives this refresh.
     */
    @StateStrategyType(SkipStrategy.class)
    void refreshPasswordIcon(PasswordModel password);

    /**
     * hideDeleteState and showDeleteState replace each other under delete_state; a reattached view
     * gets only the last one.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "delete_state")
    void hideDeleteState();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "delete_state")
    void showDeleteState();

    /**
     * enableEditMode and disableEditMode share edit_mode_state, so only the latest of the two is
     * replayed.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "edit_mode_state")
    void enableEditMode();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "edit_mode_state")
    void disableEditMode();

    /**
     * Kept until a view is attached, run once and removed, so a recreated view does not show the
     * same error again.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showErrorMessage(ErrorCommand errorInfo);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showConfirmDeletePasswordDialog(PasswordModel password);

    /**
     * Runs once, so a recreated view is not closed a second time by a replay.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void goBack(boolean updated);

    /**
     * The idle form, the running save and a validation error share the tag "save_state".
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "save_state")
    void saveState();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "save_state")
    void completeSaveState();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "save_state")
    void saveStateError(ErrorCommand errorInfo);

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "showColorSelectionScreen")
    void showColorSelection(PasswordModel password);

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "showSelectIconScreen")
    void showSelectIcon(PasswordModel password);

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "showGeneratePasswordScreen")
    void showGeneratePassword(PasswordModel password);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showFocusOnFirstField();

    /**
     * Not stored; only the view attached when the field is inserted hears of it.
     */
    @StateStrategyType(SkipStrategy.class)
    void notifyCustomFieldInserted(int fieldIndex);

    /**
     * A later call replaces the stored map, so a reattached view receives only the most recent
     * values per field.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setupAutoCompleteItems(Map<AutocompleteField, List<String>> fieldValues);

    /**
     * Same replacement rule: only the latest suggestion list is replayed.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void initAutocompleteAdapter(List<ServiceSuggestion> suggestions);

    @StateStrategyType(SkipStrategy.class)
    void showCustomFieldFocus(int fieldCount);

    /**
     * Not stored; a view created afterwards receives no keyboard-hide command.
     */
    @StateStrategyType(SkipStrategy.class)
    void hideKeyboard();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showHellLockDialog();
}
