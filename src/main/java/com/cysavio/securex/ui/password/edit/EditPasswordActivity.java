/*
 * Screen for creating or editing one password entry: a Moxy view that forwards every keystroke and
 * click to EditPasswordPresenter and renders whatever model the presenter sends back. Full renders
 * come through showLoadingMessage, which rewrites the inputs and rebuilds the custom field list.
 * Lighter renders come through refreshPasswordIcon, which touches only the header. The colour,
 * icon and generator screens are launched for a result with request codes 1, 2 and 8, and
 * onActivityResult hands each result back to the presenter. Keyboard focus is remembered before
 * the keyboard is hidden (on pause, on opening dialogs, on leaving) and restored in onStart when
 * returning from a launched screen.
 */
package com.cysavio.securex.ui.password.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.cysavio.secureapp.ui.common.color.SelectColorActivity;
import com.cysavio.secureapp.ui.common.custom_field.create.enter_field_name.EnterFieldNameDialogFragment;
import com.cysavio.securex.passwordmanager.R;
import com.cysavio.securex.ui.password.common.PasswordViewWrapper;
import com.cysavio.securex.ui.password.edit.generate.GeneratePasswordActivity;
import com.cysavio.securex.ui.password.edit.select_icon.SelectIconActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import unnamed.ActivityLauncher;
import unnamed.ActivityPasswordEditBinding;
import unnamed.AutocompleteField;
import unnamed.BaseActivity;
import unnamed.CardType;
import unnamed.CustomFieldAdapter;
import unnamed.CustomFieldType;
import unnamed.CustomFieldTypeItem;
import unnamed.CustomFieldViewHolder;
import unnamed.ComponentRegistry;
import unnamed.EditEntryView;
import unnamed.ErrorCommand;
import unnamed.FieldValue;
import unnamed.FileIntentUtil;
import unnamed.KeyboardHelper;
import unnamed.MenuItemList;
import unnamed.NavigationHelper;
import unnamed.PasswordDetailModule;
import unnamed.PasswordModel;
import unnamed.ProgressViewWrapper;
import unnamed.RecyclerViewUtil;
import unnamed.ScreenDecorator;
import unnamed.SelectCustomFieldTypeDialogFragment;
import unnamed.ServiceSuggestion;
import unnamed.ServiceSuggestionAdapter;
import unnamed.TrimmingTextWatcher;
import unnamed.ValueHolder;

public class EditPasswordActivity
    extends BaseActivity
    implements EditEntryView {

  /**
   * Extra key for the entry id. A null value makes the presenter open in create mode instead of
   * loading.
   */
  private static final String ID_ARG = "id_arg";

  @InjectPresenter EditPasswordPresenter presenter;

  private ActivityPasswordEditBinding binding;

  private ServiceSuggestionAdapter serviceAdapter;

  private KeyboardHelper keyboardHelper;

  private ProgressViewWrapper focusWatcher;

  private PasswordViewWrapper passwordView;

  private CustomFieldAdapter customFieldAdapter;

  /**
   * Set before launching a screen for a result. onStart restores the remembered keyboard focus
   * only when this is set, then clears it.
   */
  private boolean awaitingResult;

  /**
   * Holds the items of the inflated options menu. The state callbacks below change their
   * visibility or enabled state through forEach.
   */
  private final MenuItemList menuActions = new MenuItemList();

  /**
   * Latest custom field adapter, kept so autocomplete values from the presenter reach whichever
   * adapter is current.
   */
  private final ValueHolder<CustomFieldAdapter> adapterHolder = new ValueHolder<>();

  /**
   * A null id opens the screen in create mode, with an empty model instead of a load.
   */
  public static Intent createIntent(@NonNull final Context context) {
    return createIntentWithId(context, null);
  }

  public static Intent createIntentWithId(
      @NonNull final Context context,
      @Nullable final String id
  ) {
    Intent intent = new Intent(context, EditPasswordActivity.class);
    intent.putExtra(ID_ARG, id);
    return intent;
  }

  @Override
  public void saveStateError(ErrorCommand exception) {
    // Validation failure on save: the message is shown under the title, the form is re-enabled and
    // focus moves to the title.
    binding.textTitleError.setVisibility(View.VISIBLE);
    binding.textTitleError.setText(exception.getMessage());
    binding.contentContainer.setEnabled(true);

    binding.inputTitle.requestFocus();
  }

  @Override
  public void hideKeyboard() {
    // The keyboard is hidden and descendant focus is blocked before the title's focus is cleared,
    // so clearing it cannot hand focus to another input. showLoadingMessage and
    // refreshPasswordIcon allow focus again.
    keyboardHelper.hide(
        getWindow().getDecorView().findViewById(android.R.id.content));

    blockChildFocus();

    binding.inputTitle.clearFocus();
  }

  @Override
  public void setupAutoCompleteItems(Map<AutocompleteField, List<String>> fieldValues) {
    adapterHolder.ifPresent(adapter -> applyFieldValues(fieldValues, adapter));
  }

  @Override
  public void showFocusOnFirstField() {
    binding.inputTitle.requestFocus();
  }

  @Override
  public void disableEditMode() {
    // Existing entry: the toolbar shows the edit title and the delete button is visible.
    // enableEditMode below is the create counterpart and hides delete.
    binding.toolbar.setTitle(R.string.common_edit_title);
    binding.buttonDelete.setVisibility(View.VISIBLE);
  }

  @Override
  public void enableEditMode() {
    binding.toolbar.setTitle(R.string.button_create);
    binding.buttonDelete.setVisibility(View.GONE);
  }

  @Override
  public void showLoadingError(ErrorCommand exception) {
    // Load failed: the menu items and the form are hidden and the error view is shown. Its retry
    // button calls presenter.reloadPassword.
    menuActions.forEach(EditPasswordActivity::hideSaveMenuItem);

    binding.contentContainer.setVisibility(View.INVISIBLE);
    focusWatcher.showError(exception.getMessage(), true);
  }

  @Override
  public void showDeleteState() {
    // A deletion is running, so the delete button and menu items are disabled. hideDeleteState
    // re-enables them.
    binding.buttonDelete.setEnabled(false);
    menuActions.forEach(EditPasswordActivity::disableMenuItem);
  }

  @Override
  public void hideDeleteState() {
    binding.buttonDelete.setEnabled(true);
    menuActions.forEach(EditPasswordActivity::enableMenuItem);
  }

  @Override
  public void showLoading() {
    menuActions.forEach(EditPasswordActivity::hideMenuItem);
    binding.contentContainer.setVisibility(View.INVISIBLE);

    focusWatcher.hideError();
  }

  @Override
  public void showLoadingMessage(@NonNull PasswordModel selectedPassword) {
    // Full render: the menu is shown, the form fades in, the header is bound and each input is
    // written only when its text differs.
    menuActions.forEach(EditPasswordActivity::showSaveMenuItem);
    focusWatcher.hideError();

    RecyclerViewUtil.animateVisibility(binding.contentContainer, 0);
    passwordView.bindPassword(selectedPassword);

    RecyclerViewUtil.setTextIfDifferent(binding.inputTitle, selectedPassword.getTitle());
    RecyclerViewUtil.setTextIfDifferent(binding.inputLogin, selectedPassword.getLogin());
    RecyclerViewUtil.setTextIfDifferent(binding.inputPassword, selectedPassword.getPassword());
    RecyclerViewUtil.setTextIfDifferent(binding.inputUrl, selectedPassword.getUrl());
    RecyclerViewUtil.setTextIfDifferent(binding.inputDescription, selectedPassword.getDescription());

    // The custom field list is rebuilt with a fresh adapter on every full render.
    showCustomFields(selectedPassword.getCustomFields());

    // Undoes the FOCUS_BLOCK_DESCENDANTS set by blockChildFocus.
    binding.contentLayout.setDescendantFocusability(
        ViewGroup.FOCUS_BEFORE_DESCENDANTS);
  }

  @Override
  public void saveState() {
    // Ready-to-save state: the title error is cleared and both the form and the menu items are
    // enabled.
    binding.textTitleError.setVisibility(View.INVISIBLE);
    binding.contentContainer.setEnabled(true);
    menuActions.forEach(EditPasswordActivity::enableSaveMenuItem);
  }

  @Override
  public void refreshPasswordIcon(PasswordModel model) {
    // Lighter render used for title edits: it binds only the header and leaves the text inputs and
    // the custom field list untouched.
    menuActions.forEach(EditPasswordActivity::showMenuItem);
    focusWatcher.hideError();

    RecyclerViewUtil.animateVisibility(binding.contentContainer, 0);
    passwordView.bindPassword(model);

    binding.contentLayout.setDescendantFocusability(
        ViewGroup.FOCUS_BEFORE_DESCENDANTS);
  }

  @Override
  public void completeSaveState() {
    // A save is in flight: the form and menu items stay disabled until saveState re-enables them
    // or the screen closes.
    binding.textTitleError.setVisibility(View.INVISIBLE);
    binding.contentContainer.setEnabled(false);

    menuActions.forEach(EditPasswordActivity::disableSaveMenuItem);
  }

  @Override
  public void showCustomFieldFocus(int index) {
    // index is the number of fields left after a removal. With 3 left, position 2 (the last) gets
    // focus; with 0 left, the keyboard is hidden and focus is blocked.
    if (index > 0) {
      RecyclerViewUtil.focusItemAt(binding.listCustomFields, index - 1);
    } else {
      keyboardHelper.hide(
          getWindow().getDecorView().findViewById(android.R.id.content));

      blockChildFocus();
    }
  }

  @Override
  public void showGeneratePassword(PasswordModel passwordDetails) {
    // Request code 8 is matched in onActivityResult, which reads the "generated_password" extra.
    awaitingResult = true;
    ActivityLauncher.startForResult(
        this,
        GeneratePasswordActivity.newIntent(this),
        8
    );
  }

  /**
   * Only a true result sets RESULT_FIRST_USER; otherwise the result is left as it was.
   */
  @Override
  public void goBack(boolean result) {
    dismissKeyboard();

    if (result) {
      setResult(RESULT_FIRST_USER);
    }

    finish();
  }

  @Override
  public void showErrorMessage(ErrorCommand exception) {
    // Non-validation errors appear as a long snackbar over the content layout.
    Snackbar.make(binding.contentLayout, exception.getMessage(), Snackbar.LENGTH_LONG)
        .show();
  }

  @Override
  public void showConfirmDeletePasswordDialog(@NonNull final PasswordModel password) {
    // Confirming calls presenter.generatePassword, which deletes the stored entry and closes the
    // screen on success.
    NavigationHelper.showDeleteConfirmation(this, password.getTitle(), () -> presenter.generatePassword());
  }

  @Override
  public void showColorSelection(PasswordModel card) {
    awaitingResult = true;

    // The colour is parsed with card_background_stub as fallback and sent along with the
    // background and the PASSWORD card type. Request code 1 returns "color_arg" and "shirt_arg".
    Intent intent = SelectColorActivity.createIntent(
        this,
        FileIntentUtil.parseColor(
            this,
            card.getColor(),
            R.color.card_background_stub
        ),
        card.getBackground(),
        CardType.PASSWORD
    );

    ActivityLauncher.startForResult(this, intent, 1);
  }

  @Override
  public void showSelectIcon(PasswordModel card) {
    awaitingResult = true;
    // Request code 2 returns the chosen icon name in "icon_arg".
    Intent intent = SelectIconActivity.createIntent(this, card.getIcon());
    ActivityLauncher.startForResult(this, intent, 2);
  }

  @Override
  public void showHellLockDialog() {
    // Shown in place of the delete confirmation when the presenter reports the lock.
    NavigationHelper.showSubscriptionDialog(this);
  }

  private void showFieldNameDialog(CustomFieldTypeItem type) {
    // Second step of adding a field, after a type is chosen. The created field goes to the
    // presenter; the entered name is only used to restore keyboard focus.
    EnterFieldNameDialogFragment dialog = EnterFieldNameDialogFragment.newInstance(type);
    dialog.setOnFieldCreatedListener(presenter::onCustomFieldAdded);
    dialog.setOnNameEnteredListener(this::onFieldNameSelected);
    // onCreate looks up this tag to reattach the listener after the activity is recreated.
    dialog.show(getSupportFragmentManager(), "select_field_name_tag");
  }

  @Override
  public void notifyCustomFieldInserted(int index) {
    // The section may be GONE when the entry had no fields, so it is shown before the insertion.
    binding.textCustomFieldsTitle.setVisibility(View.VISIBLE);
    binding.listCustomFields.setVisibility(View.VISIBLE);

    // Only the insertion is notified, because the presenter has already added the field to the
    // model's list.
    customFieldAdapter.notifyItemInserted(index);

    // Posted so the new row is laid out before its view holder is looked up and focused.
    binding.listCustomFields.post(() -> refreshFieldAt(index));
  }

  @Override
  public void initAutocompleteAdapter(List<ServiceSuggestion> suggestions) {
    // The suggestion adapter is attached to the title field only once two characters are typed
    // (see updateServiceAdapter). Picking a suggestion fills the model through
    // presenter.applySuggestion.
    serviceAdapter = new ServiceSuggestionAdapter(
        this,
        R.layout.item_service_suggestion,
        R.id.service_title,
        suggestions
    );

    serviceAdapter.setOnSuggestionClickListener(presenter::applySuggestion);
  }

  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    getMenuInflater().inflate(R.menu.menu_password_edit, menu);
    // Registers the inflated menu with menuActions so the state callbacks can reach its items.
    menuActions.bindMenu(menu, R.id.menu_save);

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
    if (item.getItemId() == R.id.menu_save) {
      // Saving goes through the presenter, which disables the form first and then reports success
      // or failure.
      presenter.savePassword();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    // The default back handling runs first. The presenter then notifies the router and asks for
    // goBack(false).
    super.onBackPressed();
    presenter.onBackClick();
  }

  @Override
  protected void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = ActivityPasswordEditBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    keyboardHelper = KeyboardHelper.from(this);

    // Wraps the error and retry view. The error stays hidden until a load fails.
    focusWatcher = new ProgressViewWrapper(getWindow().getDecorView());
    focusWatcher.setOnRetryListener(presenter::reloadPassword);
    focusWatcher.hideError();

    passwordView = new PasswordViewWrapper(getWindow().getDecorView());
    // The header's action opens colour selection through the presenter.
    passwordView.setActionListener(presenter::onColorClick);

    setSupportActionBar(binding.toolbar);
    final ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true);
      // The toolbar title is set later by enableEditMode or disableEditMode.
      supportActionBar.setTitle("");
    }

    // marks the title label as required with a red asterisk
    SpannableStringBuilder str = new SpannableStringBuilder(binding.textTitleLabel.getText());
    str.append(" *");
    // The span covers only the last character. For example, "Title" becomes "Title *" (7
    // characters) and the span runs 6..7, colouring just the asterisk.
    str.setSpan(
        new ForegroundColorSpan(
            ContextCompat.getColor(this, R.color.error)),
        str.length() - 1,
        str.length(),
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    );
    binding.textTitleLabel.setText(str);

    // The title has three watchers: the service suggestion attachment, the presenter's model
    // update and the header's live title.
    binding.inputTitle.addTextChangedListener(
        new TrimmingTextWatcher(this::onServiceTextChanged));

    binding.inputTitle.addTextChangedListener(
        new TrimmingTextWatcher(presenter::onTitleChanged));

    binding.inputTitle.addTextChangedListener(
        new TrimmingTextWatcher(passwordView::setTitle));

    binding.inputLogin.addTextChangedListener(
        new TrimmingTextWatcher(presenter::onUsernameChanged));

    binding.inputPassword.addTextChangedListener(
        new TrimmingTextWatcher(presenter::onPasswordChanged));

    // The URL input is stored as the model's URL via onCategoryChanged, and the description via
    // onWebsiteChanged.
    binding.inputUrl.addTextChangedListener(
        new TrimmingTextWatcher(presenter::onCategoryChanged));

    binding.inputDescription.addTextChangedListener(
        new TrimmingTextWatcher(presenter::onWebsiteChanged));

    // Delete goes through onPrimaryAction, which checks the lock before any confirmation is shown.
    binding.buttonDelete.setOnClickListener(this::onPrimaryClick);

    binding.buttonAddField.setOnClickListener(this::onAddFieldClick);
    binding.buttonIcon.setOnClickListener(this::onIconClick);
    binding.buttonGenerate.setOnClickListener(this::onGeneratorClick);

    // After recreation the fragment manager restores an open dialog but not its listeners, so they
    // are reattached here by tag.
    SelectCustomFieldTypeDialogFragment selectTypeDialog =
        (SelectCustomFieldTypeDialogFragment) getSupportFragmentManager()
            .findFragmentByTag("select_custom_field_type_dialog");

    if (selectTypeDialog != null) {
      selectTypeDialog.setOnTypeSelectedListener(this::showFieldNameDialog);
    }

    EnterFieldNameDialogFragment addFieldDialog =
        (EnterFieldNameDialogFragment) getSupportFragmentManager()
            .findFragmentByTag("select_field_name_tag");

    // Only the created-field listener is reattached to a restored name dialog.
    if (addFieldDialog != null) {
      addFieldDialog.setOnFieldCreatedListener(presenter::onCustomFieldAdded);
    }

    binding.listCustomFields.setLayoutManager(
        new LinearLayoutManager(EditPasswordActivity.this));

    ScreenDecorator.apply(
        EditPasswordActivity.this);
  }

  @Override
  protected void onStart() {
    super.onStart();

    // Returning from a launched screen puts focus back where dismissKeyboard remembered it.
    if (awaitingResult) {
      keyboardHelper.restoreFocus();
    }

    awaitingResult = false;
  }

  private void onServiceTextChanged(String text) {
    updateServiceAdapter();
  }

  private void updateServiceAdapter() {
    // For example, "g" does not attach the adapter but "gm" does. Nothing shown removes it again
    // when the text gets shorter.
    if (binding.inputTitle.getText().length() >= 2) {
      binding.inputTitle.setAdapter(serviceAdapter);
    }
  }

  private void onPrimaryClick(View view) {
    presenter.onPrimaryAction();
  }

  private void onAddFieldClick(View view) {
    showFieldTypeDialog();
  }

  private void showFieldTypeDialog() {
    // close keyboard
    dismissKeyboard();

    // Two field types are offered: text, then URL.
    List<CustomFieldTypeItem> list = new ArrayList<>();

    list.add(new CustomFieldTypeItem(
        R.drawable.ic_custom_field_text,
        CustomFieldType.TEXT,
        R.string.card_add_field_text));

    list.add(new CustomFieldTypeItem(
        R.drawable.ic_custom_field_url,
        CustomFieldType.URL,
        R.string.card_add_field_website));

    SelectCustomFieldTypeDialogFragment dialog =
        SelectCustomFieldTypeDialogFragment.newInstance(list);

    dialog.setOnTypeSelectedListener(this::showFieldNameDialog);

    dialog.show(getSupportFragmentManager(), "select_custom_field_type_dialog");
  }

  private void onIconClick(View view) {
    presenter.onIconClick();
  }

  private void onGeneratorClick(View view) {
    presenter.onGeneratorRequested();
  }

  @Override
  protected void onActivityResult(
      int requestCode,
      int resultCode,
      @Nullable Intent data
  ) {
    // Only RESULT_OK with data is handled here. Any other result, or an unknown request code,
    // falls through to super.
    if (resultCode == RESULT_OK &&
        data != null) {
      if (requestCode == 1) {
        // A missing colour defaults to Integer.MAX_VALUE and is still converted to hex.
        int color = data.getIntExtra(
            "color_arg",
            Integer.MAX_VALUE
        );

        String hex = FileIntentUtil.colorToHex(color);

        String shirt = data.getStringExtra("shirt_arg");

        presenter.applyColorAndShirt(hex, shirt);
        return;
      } else if (requestCode == 2) {
        String iconName =
            data.getStringExtra("icon_arg");

        presenter.onIconChanged(iconName);
        return;
      } else if (requestCode == 8) {
        String generatedPassword =
            data.getStringExtra("generated_password");
        presenter.onPasswordGenerated(generatedPassword);
        return;
      }
    }

    super.onActivityResult(requestCode, resultCode, data);
  }

  private void showCustomFields(List<FieldValue> customFields) {
    // The title and list are GONE for an empty list and VISIBLE otherwise.
    int visibility;

    if (customFields.isEmpty()) {
      visibility = View.GONE;
    } else {
      visibility = View.VISIBLE;
    }

    binding.textCustomFieldsTitle.setVisibility(visibility);
    binding.listCustomFields.setVisibility(visibility);

    customFieldAdapter = new CustomFieldAdapter(customFields);
    // A remove tap tells the presenter, which drops the field and re-renders.
    customFieldAdapter.setOnRemoveClickListener(presenter::onCustomFieldRemoved);
    binding.listCustomFields.setAdapter(customFieldAdapter);
    // Kept so that later autocomplete values are applied to this adapter.
    adapterHolder.set(customFieldAdapter);
  }

  private void onFieldNameSelected(String name) {
    // The entered name is not used here; this only returns the keyboard to the focus remembered
    // when the type dialog opened.
    keyboardHelper.restoreFocus();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  private void refreshFieldAt(int index) {
    RecyclerView.ViewHolder holder =
        binding.listCustomFields.findViewHolderForAdapterPosition(index);

    // The holder is null when the row is not laid out yet, and then nothing is focused.
    if (holder instanceof CustomFieldViewHolder) {
      ((CustomFieldViewHolder) holder).focusInput();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();

    // Hiding on pause also records the focus that onStart restores after a launched screen.
    dismissKeyboard();
  }

  private void dismissKeyboard() {
    // Focus is recorded before hiding, so restoreFocus can return to it.
    keyboardHelper.rememberFocus();
    keyboardHelper.hide(
        getWindow().getDecorView().findViewById(android.R.id.content));
  }

  private void blockChildFocus() {
    // Descendants cannot take focus until focusability is set back to FOCUS_BEFORE_DESCENDANTS.
    binding.contentLayout.setDescendantFocusability(
        ViewGroup.FOCUS_BLOCK_DESCENDANTS);
  }

  private static void applyFieldValues(
      final Map<AutocompleteField, List<String>> fieldValues,
      final CustomFieldAdapter adapter
  ) {
    adapter.setAutocompleteValues(fieldValues);
  }

  /**
   * These static helpers are passed to menuActions.forEach; each sets visibility or the enabled
   * state on one menu item.
   */
  private static void enableMenuItem(final MenuItem it) {
    it.setEnabled(true);
  }

  private static void disableMenuItem(final MenuItem it) {
    it.setEnabled(false);
  }

  private static void showSaveMenuItem(final MenuItem it) {
    it.setVisible(true);
  }

  private static void hideMenuItem(final MenuItem it) {
    it.setVisible(false);
  }

  private static void hideSaveMenuItem(final MenuItem it) {
    it.setVisible(false);
  }

  private static void enableSaveMenuItem(final MenuItem it) {
    it.setEnabled(true);
  }

  private static void disableSaveMenuItem(final MenuItem it) {
    it.setEnabled(false);
  }

  private static void showMenuItem(final MenuItem it) {
    it.setVisible(true);
  }

  @Override
  public boolean onSupportNavigateUp() {
    // The toolbar Up arrow closes through the presenter. Returning true marks it handled.
    dismissKeyboard();
    presenter.onBackClick();

    return true;
  }

  @Nullable
  private String getPasswordId() {
    // Null when the screen was opened through createIntent.
    return getIntent().getStringExtra(ID_ARG);
  }

  @ProvidePresenter
  EditPasswordPresenter createPresenter() {
    // Called through the generated binder. The entry id from the intent goes into
    // PasswordDetailModule, and that id decides between create and edit mode.
    return ComponentRegistry.getAppComponent().mainComponent().passwordComponent()
        .passwordDetailComponent(new PasswordDetailModule(getPasswordId())).editPasswordPresenter();
  }
}
