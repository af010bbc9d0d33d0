/*
 * Drives the create and edit entry screen around one mutable PasswordModel, passwordData. Every
 * input callback writes into it, and picker results, suggestions and field changes re-render it
 * through showLoadingMessage. On the first view attach it either renders an empty model for a new
 * entry (null id) or loads the stored entry. Load, save and delete each keep their own disposable,
 * so repeating a request disposes the previous one of the same kind. Results are observed on the
 * injected scheduler, and the shared CompositeDisposable is disposed in onDestroy.
 */
package com.cysavio.securex.ui.password.edit;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import unnamed.AutocompleteField;
import unnamed.DisposableUtils;
import unnamed.EditEntryView;
import unnamed.ErrorCommand;
import unnamed.ErrorParser;
import unnamed.ErrorType;
import unnamed.FieldValue;
import unnamed.OnboardingInteractor;
import unnamed.PasswordInteractor;
import unnamed.PasswordModel;
import unnamed.ServiceSuggestion;
import unnamed.StringUtils;
import unnamed.SubscriptionInteractor;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

@InjectViewState
public class EditPasswordPresenter
    extends MvpPresenter<EditEntryView> {

  private final CompositeDisposable disposables = new CompositeDisposable();

  private final PasswordInteractor passwordUseCase;

  private final SubscriptionInteractor preferences;

  private final Scheduler scheduler;

  private final OnboardingInteractor router;

  private final ErrorParser errorMapper;

  @Nullable
  private final String passwordId;

  /**
   * loadDisposable, saveDisposable and generateDisposable are tracked separately so a repeat
   * request cancels only its own kind.
   */
  @Nullable
  private Disposable loadDisposable;

  @Nullable
  private Disposable saveDisposable;

  @Nullable
  private Disposable generateDisposable;

  /**
   * Starts empty for create mode and is replaced by the loaded entry; it is mutated in place
   * afterwards.
   */
  private PasswordModel passwordData = new PasswordModel("", "");

  public EditPasswordPresenter(
      PasswordInteractor passwordUseCase,
      SubscriptionInteractor preferences,
      OnboardingInteractor router,
      Scheduler scheduler,
      ErrorParser errorMapper,
      @Nullable String passwordId
  ) {
    this.passwordUseCase = passwordUseCase;
    this.preferences = preferences;
    this.router = router;
    this.scheduler = scheduler;
    this.errorMapper = errorMapper;
    this.passwordId = passwordId;
  }

  private void onGenerateFailed(final Throwable error) {
    // Delete failed: the message is shown and the delete button and menu are re-enabled.
    final ErrorCommand exception =
        errorMapper.parse(error);

    getViewState().showErrorMessage(exception);
    getViewState().hideDeleteState();
  }

  private void onLoadFailed(final Throwable error) {
    final ErrorCommand exception =
        errorMapper.parse(error);

    getViewState().showLoadingError(exception);
  }

  private void onPasswordLoaded(final PasswordModel passwordDetails) {

    PasswordModel card = passwordDetails;

    // The loaded model replaces the working one, so earlier unsaved edits are dropped.
    this.passwordData = card;

    getViewState().showLoadingMessage(passwordData);
  }

  private void onSaveSuccess() {
    // The router is notified before closing with false, so no RESULT_FIRST_USER is set.
    router.onEntrySaved();
    closeWithResult(false);
  }

  private void onSaveFailed(final Throwable error) {
    // The form is re-enabled first. A VALIDATION error is shown under the title; any other error
    // appears as a snackbar.
    getViewState().saveState();

    final ErrorCommand exception =
        errorMapper.parse(error);

    if (exception.getType() == ErrorType.VALIDATION) {
      getViewState().saveStateError(exception);
    } else {
      getViewState().showErrorMessage(exception);
    }
  }

  private void loadPassword(
  ) {
    getViewState().showLoading();

    DisposableUtils.disposeAndRemove(
        loadDisposable,
        disposables
    );

    loadDisposable = passwordUseCase.getPassword(
            passwordId
        )
        .firstOrError()
        .observeOn(scheduler)
        .subscribe(
            this::onPasswordLoaded,
            this::onLoadFailed
        );

    disposables.add(loadDisposable);
  }

  private void closeWithResult(final boolean fromGenerate) {
    // Passing true sets RESULT_FIRST_USER, and only a successful deletion passes true.
    router.onScreenClosed();

    getViewState().goBack(fromGenerate);
  }

  private void applyTitle(String title) throws Throwable {
    // The emitted string is stored as the colour and rendered.
    passwordData.setColor(title);
    getViewState().showLoadingMessage(passwordData);
  }

  @SuppressLint("CheckResult")
  private void loadFieldTemplates() {
    // Errors are swallowed; the form then simply has no autocomplete values.
    passwordUseCase.getAutocompleteValues()
        .observeOn(scheduler)
        .subscribe(
            this::showFieldValues,
            EditPasswordPresenter::ignoreFieldError
        );
  }

  @SuppressLint("CheckResult")
  private void loadSuggestedName() {
    // Create mode only: the value from getRandomColor becomes the colour through applyTitle.
    passwordUseCase.getRandomColor()
        .observeOn(scheduler)
        .subscribe(
            this::applyTitle,
            EditPasswordPresenter::ignoreSuggestionError
        );
  }

  private void loadServices() {
    disposables.add(
        passwordUseCase.getServiceSuggestions()
            .observeOn(scheduler)
            .subscribe(
                getViewState()::initAutocompleteAdapter,
                this::onServicesFailed
            )
    );
  }

  private void onServicesFailed(final Throwable error) {
    final ErrorCommand failure =
        errorMapper.parse(error);

    getViewState().showErrorMessage(failure);
  }

  void generatePassword() {
    // Deletes the entry with passwordId, with the delete button and menu disabled meanwhile.
    // Success closes with true; failure shows the error and re-enables them.
    getViewState().showDeleteState();

    DisposableUtils.disposeAndRemove(
        generateDisposable,
        disposables
    );

    generateDisposable = passwordUseCase.deletePassword(passwordId)
        .observeOn(scheduler)
        .subscribe(
            this::onSavedAndClose,
            this::onGenerateFailed
        );

    disposables.add(generateDisposable);
  }

  void onIconChanged(String iconName) {
    passwordData.setIcon(iconName);

    getViewState().showLoadingMessage(passwordData);
  }

  void onPasswordGenerated(String generatedPassword) {
    passwordData.setPassword(generatedPassword);

    getViewState().showLoadingMessage(passwordData);
  }

  void savePassword() {
    // The form and menu are disabled before the request, so a second tap cannot start another save
    // until saveState re-enables them.
    getViewState().completeSaveState();

    DisposableUtils.disposeAndRemove(
        saveDisposable,
        disposables
    );

    saveDisposable = passwordUseCase.savePassword(passwordData)
        .observeOn(scheduler)
        .subscribe(
            this::onSaveSuccess,
            this::onSaveFailed
        );

    disposables.add(saveDisposable);
  }

  void onTitleChanged(String title) {
    // Returns early when the title is unchanged, for example when a render writes back the same
    // text.
    if (StringUtils.equals(
        title,
        passwordData.getTitle())) {
      return;
    }

    passwordData.setTitle(title);

    // A blank title also drops the icon.
    if (StringUtils.isBlank(title)) {
      passwordData.setIcon(null);
    }

    // Renders only the header, so the input being typed into is not rewritten.
    getViewState().refreshPasswordIcon(passwordData);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    disposables.dispose();
  }

  @Override
  protected void onFirstViewAttach() {
    super.onFirstViewAttach();

    // Both delete and save start enabled, before anything loads.
    getViewState().hideDeleteState();
    getViewState().saveState();

    loadFieldTemplates();

    loadServices();

    // A null id means create mode: render the empty model and focus the title; otherwise load the
    // entry.
    if (passwordId == null) {
      getViewState().enableEditMode();
      getViewState().showLoadingMessage(passwordData);
      getViewState().showFocusOnFirstField();

      loadSuggestedName();
    } else {
      getViewState().disableEditMode();
      loadPassword();
    }
  }

  void applySuggestion(ServiceSuggestion suggestion) {
    // Copies the title, icon, colour and URL. The keyboard is hidden, then a full render shows
    // them in the inputs.
    passwordData.setTitle(suggestion.getTitle());
    passwordData.setIcon(suggestion.getIcon());
    passwordData.setColor(suggestion.getColor());
    passwordData.setUrl(suggestion.getUrl());

    getViewState().hideKeyboard();
    getViewState().showLoadingMessage(passwordData);
  }

  void applyColorAndShirt(String hex, String shirtName) {
    passwordData.setColor(hex);
    passwordData.setBackground(shirtName);

    getViewState().showLoadingMessage(passwordData);
  }

  void onCustomFieldAdded(FieldValue field) {
    List<FieldValue> fields = passwordData.getCustomFields();
    // Position is the size before adding. With 2 existing fields the new one is inserted at index
    // 2.
    int position = fields.size();

    fields.add(field);
    getViewState().notifyCustomFieldInserted(position);
  }

  void onCustomFieldRemoved(FieldValue fieldValue) {
    passwordData.getCustomFields().remove(fieldValue);
    // Passes the count of remaining fields. The view then focuses the last one, or hides the
    // keyboard when none are left.
    getViewState().showCustomFieldFocus(
        passwordData.getCustomFields()
            .size()
    );
    getViewState().showLoadingMessage(passwordData);
  }

  void onPrimaryAction() {
    // When locked, the subscription dialog is shown instead of the delete confirmation.
    if (preferences.isLocked()) {
      getViewState().showHellLockDialog();
    } else {
      getViewState().showConfirmDeletePasswordDialog(passwordData);
    }
  }

  private void onSavedAndClose() {
    closeWithResult(true);
  }

  private static void ignoreFieldError(Throwable throwable) throws Throwable {
  }

  private static void ignoreSuggestionError(Throwable throwable) throws Throwable {
  }

  private void showFieldValues(Map<AutocompleteField, List<String>> fieldValues) {
    getViewState().setupAutoCompleteItems(fieldValues);
  }

  void onWebsiteChanged(String description) {
    // Bound to the description input.
    passwordData.setDescription(description);
  }

  void onGeneratorRequested() {
    getViewState().showGeneratePassword(passwordData);
  }

  void onUsernameChanged(String login) {
    passwordData.setLogin(login);
  }

  void onPasswordChanged(String password) {
    passwordData.setPassword(password);
  }

  void onColorClick() {
    getViewState().showColorSelection(passwordData);
  }

  void onIconClick() {
    getViewState().showSelectIcon(passwordData);
  }

  void onCategoryChanged(String category) {
    // Bound to the URL input.
    passwordData.setUrl(category);
  }

  void reloadPassword() {
    // Retry from the error view runs the full load again.
    loadPassword();
  }

  void onBackClick() {
    // Closing without saving passes false, so no result is set.
    closeWithResult(false);
  }
}
