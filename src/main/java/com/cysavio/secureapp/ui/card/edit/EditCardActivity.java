/*
 * Edits or creates one bank card as a Moxy view. Moxy asks createPresenter for the presenter,
 * which is built for the intent's card id. onCreate sends each input's text to a presenter setter.
 * The presenter answers through the EditCardView methods: showCard stores and fills the card, and
 * setNewCardMode or setEditCardMode chooses whether save calls createCard or saveCard. The stored
 * card seeds the currency and colour screens, whose results come back through onActivityResult,
 * and it redraws the preview after every number or expiry change. Custom fields live in
 * FieldsAdapter, whose rows are announced by the presenter as they are added or removed.
 */
package com.cysavio.secureapp.ui.card.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.cysavio.secureapp.ui.card.common.CardViewWrapper;
import com.cysavio.secureapp.ui.card.currency.SelectCurrencyActivity;
import com.cysavio.secureapp.ui.card.edit.view.CustomEditableFieldViewWrapper;
import com.cysavio.secureapp.ui.common.custom_field.create.enter_field_name.EnterFieldNameDialogFragment;

import org.threeten.bp.LocalDateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import unnamed.BaseActivity;
import unnamed.Card;
import unnamed.CardCategory;
import unnamed.CardDetails;
import unnamed.ComponentRegistry;
import unnamed.CustomFieldType;
import unnamed.CustomFieldTypeItem;
import unnamed.DateParser;
import unnamed.DateTimeConverter2;
import unnamed.EditCardBinding;
import unnamed.EditCardView;
import unnamed.ErrorCommand;
import unnamed.FieldValue;
import unnamed.FileIntentUtil;
import unnamed.NavigationHelper;
import unnamed.R;
import unnamed.RecyclerViewUtil;
import unnamed.ScreenDecorator;
import unnamed.SelectCustomFieldTypeDialogFragment;
import unnamed.TrimmingTextWatcher;

/**
 * Moxy view of the bank card editor: a new card (no id) or the card with the id of the intent.
 * Every typed field goes straight to EditCardPresenter; the number is looked up as it is typed
 * (payment system, bank and look of a card of the same issuer), the currency comes from
 * SelectCurrencyActivity and the colour and background from the colour screen. Save creates or
 * updates the card and closes the screen.
 */
public class EditCardActivity extends BaseActivity implements EditCardView {

    /**
     * Intent extra holding the card id, read back by getCardId.
     */
    private static final String ID_ARG = "id_arg";
    /**
     * Result extras of the currency and colour screens. The colour and background keys are also
     * sent to the colour screen to seed it.
     */
    private static final String CURRENCY_ARG = "currency_arg";
    private static final String COLOR_ARG = "color_arg";
    private static final String SHIRT_ARG = "shirt_arg";
    /**
     * The colour screen is started by class name through setClassName, so an activity with exactly
     * this name must exist in the package.
     */
    private static final String SELECT_COLOR_ACTIVITY = "com.cysavio.secureapp.ui.common.color.SelectColorActivity";
    /**
     * Used to show the expiry: a date in March 2027 shows as "03/27".
     */
    private static final String EXPIRY_PATTERN = "MM/yy";
    /**
     * These tags let onCreate find the dialogs Android recreates after a configuration change.
     */
    private static final String FIELD_NAME_DIALOG_TAG = "enter_field_name_dialog";
    private static final String FIELD_TYPE_DIALOG_TAG = "select_custom_field_type_dialog";

    /**
     * onActivityResult dispatches on these codes.
     */
    private static final int REQUEST_CURRENCY = 1;
    private static final int REQUEST_COLOR = 2;

    /**
     * Package-visible because the presenter binder in this package assigns it.
     */
    @InjectPresenter
    EditCardPresenter presenter;

    private EditCardBinding binding;
    private CardViewWrapper cardWrapper;
    private final FieldsAdapter fieldsAdapter = new FieldsAdapter();
    /**
     * Stays false until the presenter calls setEditCardMode. It decides whether save creates a new
     * card or updates the stored one.
     */
    private boolean editMode;
    /**
     * The last card from showCard. It is null until the first one arrives, so the currency and
     * colour screens then open without a preselection.
     */
    private Card card;

    /**
     * Without the id extra, getCardId returns null, which means a new card.
     */
    public static Intent createIntent(final Context context) {
        return new Intent(context, EditCardActivity.class);
    }

    /**
     * A null cardId opens the editor for a new card.
     */
    public static Intent createIntent(final Context context, final String cardId) {
        Intent intent = new Intent(context, EditCardActivity.class);
        intent.putExtra(ID_ARG, cardId);
        return intent;
    }

    @ProvidePresenter
    EditCardPresenter createPresenter() {
        // Moxy calls this only when no presenter exists yet for this view, so a recreated activity
        // keeps the existing presenter and its state.
        return ComponentRegistry.INSTANCE.getDetailCardComponent(getCardId()).editCardPresenter();
    }

    private String getCardId() {
        // Null when the intent carries no id.
        return getIntent().getStringExtra(ID_ARG);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EditCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The window's decor view is the root, so the wrapper finds the card views anywhere on the
        // screen. The two-argument form shows the full number and flips on the flip button.
        cardWrapper = new CardViewWrapper(getWindow().getDecorView(), this::showCopied);

        binding.fieldList.setLayoutManager(new LinearLayoutManager(this));
        binding.fieldList.setAdapter(fieldsAdapter);

        TrimmingTextWatcher.attach(binding.titleInput, presenter::setCardName);
        // The number goes through onNumberChanged rather than straight to the presenter, so the
        // preview is redrawn as well.
        TrimmingTextWatcher.attach(binding.numberInput, this::onNumberChanged);
        TrimmingTextWatcher.attach(binding.holderInput, presenter::setHolderName);
        TrimmingTextWatcher.attach(binding.expiryInput, presenter::setExpiry);
        TrimmingTextWatcher.attach(binding.cvvInput, presenter::setComment);
        TrimmingTextWatcher.attach(binding.pinInput, presenter::setPin);
        TrimmingTextWatcher.attach(binding.bankInput, presenter::setCategory);
        TrimmingTextWatcher.attach(binding.companyInput, presenter::setTags);

        binding.currencyButton.setOnClickListener(this::onCurrencyClick);
        binding.colorButton.setOnClickListener(this::onColorClick);
        binding.addFieldButton.setOnClickListener(this::onAddFieldClick);
        binding.saveButton.setOnClickListener(this::onSaveClick);

        // Dialogs brought back after a configuration change get their listeners again.
        SelectCustomFieldTypeDialogFragment typeDialog = (SelectCustomFieldTypeDialogFragment)
                getSupportFragmentManager().findFragmentByTag(FIELD_TYPE_DIALOG_TAG);
        // Null when no such dialog was showing before the recreation.
        if (typeDialog != null) {
            typeDialog.setOnTypeSelectedListener(this::showFieldNameDialog);
        }
        EnterFieldNameDialogFragment fieldNameDialog = (EnterFieldNameDialogFragment)
                getSupportFragmentManager().findFragmentByTag(FIELD_NAME_DIALOG_TAG);
        if (fieldNameDialog != null) {
            fieldNameDialog.setOnFieldCreatedListener(presenter::addAttachment);
        }

        ScreenDecorator.apply(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A cancelled result, or one without data, falls through to the superclass.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CURRENCY) {
                presenter.setCurrency(data.getStringExtra(CURRENCY_ARG));
                return;
            } else if (requestCode == REQUEST_COLOR) {
                // The colour comes back as an int and is stored as a hex string; a result without
                // the extra gives 0.
                String color = FileIntentUtil.colorToHex(data.getIntExtra(COLOR_ARG, 0));
                presenter.setNameAndNote(color, data.getStringExtra(SHIRT_ARG));
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void onNumberChanged(final String number) {
        // The presenter keeps the digits and looks the number up; the answer comes to showCardData.
        presenter.lookupCardNumber(number);
        // Before the first showCard there is no card to redraw.
        if (card != null) {
            cardWrapper.bindPayloads(card, Collections.emptyList());
        }
    }

    private void onCurrencyClick(final View view) {
        // Passes the current currency so the list can mark it; it is null while no card is loaded.
        String selected = card == null ? null : card.getCurrency();
        startActivityForResult(SelectCurrencyActivity.createIntent(this, selected), REQUEST_CURRENCY);
    }

    private void onColorClick(final View view) {
        Intent intent = new Intent().setClassName(this, SELECT_COLOR_ACTIVITY);
        if (card != null) {
            // Sends the card's current colour and background so the colour screen starts from
            // them.
            intent.putExtra(COLOR_ARG, FileIntentUtil.parseColor(this, card.getColor(), R.color.card_background_stub));
            intent.putExtra(SHIRT_ARG, card.getBackground());
        }
        startActivityForResult(intent, REQUEST_COLOR);
    }

    /**
     * The kind of the new field first (text or website), then its name.
     */
    private void onAddFieldClick(final View view) {
        // The list is built fresh on every tap: text first, then website.
        List<CustomFieldTypeItem> types = new ArrayList<>();
        types.add(new CustomFieldTypeItem(R.drawable.ic_custom_field_text, CustomFieldType.TEXT, R.string.card_add_field_text));
        types.add(new CustomFieldTypeItem(R.drawable.ic_custom_field_url, CustomFieldType.URL, R.string.card_add_field_website));
        SelectCustomFieldTypeDialogFragment dialog = SelectCustomFieldTypeDialogFragment.newInstance(types);
        dialog.setOnTypeSelectedListener(this::showFieldNameDialog);
        dialog.show(getSupportFragmentManager(), FIELD_TYPE_DIALOG_TAG);
    }

    private void showFieldNameDialog(final CustomFieldTypeItem item) {
        EnterFieldNameDialogFragment dialog = EnterFieldNameDialogFragment.newInstance(item);
        // The created field goes to addAttachment; the presenter then reports the new row through
        // notifyAttachmentAdded.
        dialog.setOnFieldCreatedListener(presenter::addAttachment);
        dialog.show(getSupportFragmentManager(), FIELD_NAME_DIALOG_TAG);
    }

    private void onSaveClick(final View view) {
        // Until the presenter sets a mode, editMode is false, so save creates a new card.
        if (editMode) {
            presenter.saveCard();
        } else {
            presenter.createCard();
        }
    }

    private void showCopied() {
        Snackbar.make(binding.rootLayout, R.string.copied_to_clipboard, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showCardData(final CardDetails details) {
        String paymentSystem = details.getPaymentSystem();
        // GONE rather than INVISIBLE, so the line takes no space while the number matches no
        // payment system.
        binding.paymentSystemText.setVisibility(paymentSystem == null ? View.GONE : View.VISIBLE);
        binding.paymentSystemText.setText(paymentSystem == null ? "" : getString(R.string.card_payment_system, paymentSystem));
        // The bank and look a stored card of the same issuer has; the presenter fills only what
        // the user left empty.
        if (card != null) {
            RecyclerViewUtil.setTextIfDifferent(binding.bankInput, nonNull(card.getBankName()));
            cardWrapper.bindPayloads(card, Collections.emptyList());
        }
    }

    @Override
    public void clearErrors() {
        binding.errorText.setVisibility(View.GONE);
        binding.errorText.setText("");
    }

    @Override
    public void showValidationError(final ErrorCommand error) {
        // Hiding progress also re-enables save, so the user can correct the input and try again.
        setProgressVisible(false);
        binding.errorText.setVisibility(View.VISIBLE);
        binding.errorText.setText(error.getMessage());
    }

    @Override
    public void showError(final ErrorCommand error) {
        setProgressVisible(false);
        Snackbar.make(binding.rootLayout, error.getMessage(), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showCardLoading() {
        // INVISIBLE keeps the form's size while the card loads.
        binding.content.setVisibility(View.INVISIBLE);
        binding.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCard(final Card card) {
        this.card = card;
        binding.loadingView.setVisibility(View.GONE);
        binding.content.setVisibility(View.VISIBLE);

        RecyclerViewUtil.setTextIfDifferent(binding.titleInput, nonNull(card.getTitle()));
        // Compared without whitespace, so "4276 1234" typed with spaces is left as it is for
        // "42761234". Replacing it would move the cursor and fire onNumberChanged again.
        if (!Objects.equals(digits(binding.numberInput.getText().toString()), nonNull(card.getNumber()))) {
            binding.numberInput.setText(nonNull(card.getNumber()));
        }
        RecyclerViewUtil.setTextIfDifferent(binding.holderInput, nonNull(card.getCardholderName()));
        // A half-typed expiry stays as typed while it doesn't read as a date yet.
        if (!Objects.equals(DateParser.parse(binding.expiryInput.getText().toString()), card.getExpirationDate())) {
            binding.expiryInput.setText(nonNull(DateTimeConverter2.format(card.getExpirationDate(), EXPIRY_PATTERN)));
        }
        RecyclerViewUtil.setTextIfDifferent(binding.cvvInput, nonNull(card.getCvv()));
        RecyclerViewUtil.setTextIfDifferent(binding.pinInput, nonNull(card.getPin()));
        RecyclerViewUtil.setTextIfDifferent(binding.bankInput, nonNull(card.getBankName()));
        RecyclerViewUtil.setTextIfDifferent(binding.companyInput, nonNull(card.getCompanyName()));
        // An empty currency shows the placeholder label instead.
        binding.currencyButton.setText(TextUtils.isEmpty(card.getCurrency()) ? getString(R.string.card_currency) : card.getCurrency());

        // bind also turns the preview back to its front side.
        cardWrapper.bind(card);
        fieldsAdapter.setFields(card.getAttachments());
    }

    @Override
    public void showLoadError(final ErrorCommand error) {
        binding.loadingView.setVisibility(View.GONE);
        binding.content.setVisibility(View.INVISIBLE);
        // The snackbar stays until dismissed; its action asks the presenter to load the card
        // again.
        Snackbar.make(binding.rootLayout, error.getMessage(), Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, v -> presenter.reloadCard())
                .show();
    }

    /**
     * Called once a create or a save has gone through: the card is stored, so the editor closes.
     */
    @Override
    public void setLoading(final boolean visible) {
        setProgressVisible(false);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void hideProgress() {
        setProgressVisible(false);
    }

    @Override
    public void showSaving() {
        setProgressVisible(true);
    }

    @Override
    public void showCreating() {
        setProgressVisible(true);
    }

    /**
     * Save stays disabled while progress shows, so a second tap cannot start another create or
     * save.
     */
    private void setProgressVisible(final boolean visible) {
        binding.loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.saveButton.setEnabled(!visible);
    }

    @Override
    public void notifyAttachmentAdded(final int position) {
        // Only announces the row: the list last passed to setFields must already hold it at this
        // position.
        fieldsAdapter.notifyItemInserted(position);
    }

    @Override
    public void notifyAttachmentRemoved(final int position) {
        fieldsAdapter.notifyItemRemoved(position);
    }

    @Override
    public void showPaywall() {
        NavigationHelper.showSubscriptionDialog(this);
    }

    @Override
    public void openEditScreen(final Card card) {
        // Opens a further editor for that card's id on top of this one.
        startActivity(createIntent(this, card.getId()));
    }

    @Override
    public void showExpiryDate(final LocalDateTime date) {
        if (card != null) {
            cardWrapper.bindPayloads(card, Collections.emptyList());
        }
    }

    @Override
    public void showDetailsApplied() {
        Snackbar.make(binding.rootLayout, R.string.card_details_applied, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showCategories(final Map<CardCategory, List<String>> categories) {
        // A category missing from the map leaves that input's suggestions unchanged, because
        // setSuggestions ignores null.
        setSuggestions(binding.bankInput, categories.get(CardCategory.BANK));
        setSuggestions(binding.companyInput, categories.get(CardCategory.COMPANY));
    }

    private void setSuggestions(final AutoCompleteTextView view, final List<String> values) {
        if (values != null) {
            view.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, values));
        }
    }

    @Override
    public void setNewCardMode() {
        editMode = false;
        setTitle(R.string.card_new_title);
        binding.titleInput.requestFocus();
    }

    @Override
    public void setEditCardMode() {
        editMode = true;
        setTitle(R.string.card_edit_title);
    }

    @Override
    public void showCreateButton() {
        binding.saveButton.setText(R.string.button_add_card);
    }

    @Override
    public void showFieldsHint() {
        Snackbar.make(binding.rootLayout, R.string.card_custom_fields, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void openTagPicker() {
        binding.companyInput.requestFocus();
        // Opens the company suggestions that showCategories set, if any.
        binding.companyInput.showDropDown();
    }

    @Override
    public void showCardPreview(final Card card) {
        cardWrapper.bind(card);
        // bind shows the front first, and flip then turns the preview to its back.
        cardWrapper.flip();
    }

    @Override
    public void showAttachmentList(final List<FieldValue> attachments) {
        fieldsAdapter.setFields(attachments);
    }

    private static String nonNull(final String value) {
        // Blank text for missing values, so the inputs never show "null".
        return value == null ? "" : value;
    }

    private static String digits(final String text) {
        // Drops all whitespace: "4276 1234" becomes "42761234".
        return text.replaceAll("\\s", "");
    }

    /**
     * The card's own list of custom fields: rows added or removed by the presenter are announced
     * through notifyAttachmentAdded/Removed, typed values land in the fields themselves.
     */
    private final class FieldsAdapter extends RecyclerView.Adapter<CustomEditableFieldViewWrapper> {

        /**
         * Empty until the first field list arrives, so the list has no rows.
         */
        private List<FieldValue> fields = Collections.emptyList();

        void setFields(final List<FieldValue> fields) {
            this.fields = fields;
            notifyDataSetChanged();
            // The list title shows only while there is at least one field.
            binding.fieldListTitle.setVisibility(fields.isEmpty() ? View.GONE : View.VISIBLE);
        }

        @NonNull
        @Override
        public CustomEditableFieldViewWrapper onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            // Each row's remove action goes to removeAttachment; the presenter then reports it
            // through notifyAttachmentRemoved.
            return new CustomEditableFieldViewWrapper(parent, presenter::removeAttachment);
        }

        @Override
        public void onBindViewHolder(@NonNull final CustomEditableFieldViewWrapper holder, final int position) {
            holder.bind(fields.get(position));
            // Binding any row shows the title again, including rows inserted after the list was
            // set empty.
            binding.fieldListTitle.setVisibility(View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return fields.size();
        }
    }
}
