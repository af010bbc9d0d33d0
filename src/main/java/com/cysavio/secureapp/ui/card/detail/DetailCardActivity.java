/*
 * Shows one stored card and relays the user's actions to DetailCardPresenter, which calls back
 * through the DetailCardView methods. The card id travels in the "id_arg" intent extra;
 * createIntent writes it, and getCardId reads it for both presenter creation and the edit screen.
 * onCreate wires each copy, toggle and delete control either to copyFieldText or to a presenter
 * method. The load state decides what the screen shows. showLoading hides the content and the menu
 * items, showCard reveals and fills them, and showLoadError hides them again and shows a message
 * with a retry that reloads through the presenter.
 */
package com.cysavio.secureapp.ui.card.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.cysavio.secureapp.ui.card.common.CardViewWrapper;
import com.cysavio.secureapp.ui.card.edit.EditCardActivity;
import com.cysavio.secureapp.ui.common.custom_field.view.field.FieldAdapter;

import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import unnamed.ActivityLauncher;
import unnamed.BaseActivity;
import unnamed.Card;
import unnamed.CardFormatter;
import unnamed.ComponentRegistry;
import unnamed.DateTimeConverter2;
import unnamed.DetailCardBinding;
import unnamed.DetailCardView;
import unnamed.ErrorCommand;
import unnamed.FieldValue;
import unnamed.FileIntentUtil;
import unnamed.IdRes;
import unnamed.MenuItemList;
import unnamed.NavigationHelper;
import unnamed.OrderMenuArgs;
import unnamed.ProgressViewWrapper;
import unnamed.RecyclerViewUtil;
import unnamed.ScreenDecorator;
import unnamed.ShareTextBuilder;
import unnamed.StringRes;
import unnamed.ViewVisibility;

public class DetailCardActivity extends BaseActivity implements DetailCardView {

    /**
     * Two lists hold the share and edit menu items once onCreateOptionsMenu has bound them. The
     * load-state methods show or hide every item in both lists together.
     */
    private final MenuItemList topMenuItems = new MenuItemList();
    private final MenuItemList bottomMenuItems = new MenuItemList();
    private DetailCardBinding binding;
    private ProgressViewWrapper swipeRefresh;
    @InjectPresenter
    DetailCardPresenter presenter;
    private CardViewWrapper cardWrapper;


    /**
     * The first view holds the value (bindText puts it there) and becomes the clip content; the
     * second view's caption becomes the clip label. A snackbar then confirms the copy.
     */
    private void copyFieldText(final TextView label, final TextView textView) {
        FileIntentUtil.copyToClipboard(this, label.getText().toString(), textView.getText().toString());
        showSnackbar();
    }

    /**
     * Puts the card id under "id_arg", the key getCardId reads back. If that extra is absent,
     * getCardId returns null and createPresenter requests the component with a null id.
     */
    public static Intent createIntent(final Context context, final String cardId) {
        Intent intent = new Intent(context, DetailCardActivity.class);
        intent.putExtra("id_arg", cardId);
        return intent;
    }

    /**
     * Same as createIntent.
     */
    public static Intent getStartIntent(final Context context, final String cardId) {
        return createIntent(context, cardId);
    }

    /**
     * An empty list hides both the section title and the list. The layout manager and adapter are
     * replaced on every call, so each showCard after a reload rebuilds the field rows from the new
     * card.
     */
    private void setFieldList(final List<FieldValue> list) {
        binding.fieldListTitle.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        binding.fieldList.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        binding.fieldList.setLayoutManager(new LinearLayoutManager(this));

        final FieldAdapter fieldAdapter = new FieldAdapter(list);
        // Copies from custom field rows use the same copy and snackbar path as the fixed fields.
        fieldAdapter.setOnCopyListener(this::copyFieldText);
        binding.fieldList.setAdapter(fieldAdapter);
    }

    @Override
    public void showLoadError(final ErrorCommand info) {
        // Hides the share and edit items after a failed load, and makes the content INVISIBLE so
        // stale values are not shown. The retry action set in onCreate lets the user start a new
        // load from the message.
        topMenuItems.forEach(item -> hideTopMenuItemOnError(item));
        bottomMenuItems.forEach(item -> hideBottomMenuItemOnError(item));
        binding.content.setVisibility(View.INVISIBLE);
        swipeRefresh.showErrorMessage(info.getMessage(), true);
    }

    @Override
    public void shareCardNumber(final String rawNumber) {
        // Copies the raw number handed over by the presenter, not the text on screen, with the
        // card_number string as the second argument.
        FileIntentUtil.copyToClipboard(this, rawNumber, getString(StringRes.card_number));
        showSnackbar();
    }

    @Override
    public void showCard(final Card card) {
        // Reverses showLoading: menu items come back and the progress wrapper is reset before the
        // content fades in and is filled.
        topMenuItems.forEach(item -> showTopMenuItem(item));
        bottomMenuItems.forEach(item -> showBottomMenuItem(item));
        swipeRefresh.reset();

        RecyclerViewUtil.animateVisibility(binding.content, View.VISIBLE);
        RecyclerViewUtil.bindText(card.getTitle(), binding.numberLabel, binding.numberText);
        RecyclerViewUtil.bindText(card.getHolder(), binding.holderLabel, binding.holderText);
        // The number shown is passed through CardFormatter; the unformatted value stays on the
        // Card and reaches the clipboard through presenter.copyCardNumber.
        RecyclerViewUtil.bindText(CardFormatter.formatNumber(card.getRawNumber()), binding.rawNumberLabel, binding.rawNumberText, binding.rawNumberCopyButton);
        // Expiry is rendered with the "MM/yy" pattern, so a March 2027 expiry shows as 03/27.
        RecyclerViewUtil.bindText(DateTimeConverter2.format(card.getExpiry(), "MM/yy"), binding.expiryLabel, binding.expiryText, binding.expiryCopyButton);
        RecyclerViewUtil.bindText(card.getCvv(), binding.cvvLabel, binding.cvvText, binding.cvvVisibilityButton);
        RecyclerViewUtil.bindText(card.getPin(), binding.pinLabel, binding.pinText, binding.pinVisibilityButton, binding.pinCopyButton);
        RecyclerViewUtil.bindText(card.getBankName(), binding.altLabel, binding.altText, binding.altCopyButton);
        RecyclerViewUtil.bindText(card.getCompanyName(), binding.phoneLabel, binding.phoneText);
        RecyclerViewUtil.bindText(card.getCurrency(), binding.emailLabel, binding.emailText);

        cardWrapper.bind(card);
        setFieldList(card.getFieldValues());
    }

    @Override
    public void shareCard(final Card card) {
        final String shareText = ShareTextBuilder.cardText(this, card);
        NavigationHelper.share(this, shareText, getString(StringRes.share_card_title));
    }

    @Override
    public void confirmDelete(final Card card) {
        // The presenter's deleteCard runs only if the user confirms the dialog, which is titled
        // with the card's title.
        NavigationHelper.showDeleteConfirmation(this, card.getTitle(), presenter::deleteCard);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // RESULT_FIRST_USER from a started screen closes this one too.
        if (resultCode == RESULT_FIRST_USER) {
            finish();
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be inflated before the wrappers below, because they look up views in
        // the window's decor view after setContentView.
        binding = DetailCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        cardWrapper = new CardViewWrapper(getWindow().getDecorView(), this::showSnackbar);
        swipeRefresh = new ProgressViewWrapper(getWindow().getDecorView());
        // A bound method reference evaluates presenter immediately, so the field must already be
        // non-null here. If it is null, this line throws NullPointerException.
        swipeRefresh.setRetryAction(presenter::reloadCard);
        swipeRefresh.reset();

        setSupportActionBar(binding.toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(StringRes.card_details_title);
        }

        RecyclerViewUtil.attachShadow(binding.content, binding.toolbarShadow.shadow);

        // Three of these buttons copy a label and value pair directly. The raw number button goes
        // through the presenter, so the unformatted number is copied instead of the displayed
        // text.
        binding.rawNumberCopyButton.setOnClickListener(this::onCopyNumberClicked);
        binding.expiryCopyButton.setOnClickListener(this::onCopyExpiryClicked);
        binding.altCopyButton.setOnClickListener(this::onCopyHolderClicked);
        binding.pinCopyButton.setOnClickListener(this::onCopyAltClicked);

        // Label copy clicks take no View argument; each handler names the label and value views it
        // copies.
        RecyclerViewUtil.setOnCopyClick(binding.numberLabel, this::onCopyPhoneClicked);
        RecyclerViewUtil.setOnCopyClick(binding.holderLabel, this::onCopyEmailClicked);
        RecyclerViewUtil.setOnCopyClick(binding.rawNumberLabel, presenter::copyCardNumber);
        RecyclerViewUtil.setOnCopyClick(binding.expiryLabel, this::onCopyExpiryAltClicked);
        RecyclerViewUtil.setOnCopyClick(binding.cvvLabel, this::onCopyNoteClicked);
        RecyclerViewUtil.setOnCopyClick(binding.pinLabel, this::onCopyAltCvvClicked);
        RecyclerViewUtil.setOnCopyClick(binding.altLabel, this::onCopyAltPinClicked);
        RecyclerViewUtil.setOnCopyClick(binding.phoneLabel, this::onCopyCvvClicked);
        RecyclerViewUtil.setOnCopyClick(binding.emailLabel, this::onCopyPinClicked);

        // The two visibility buttons only flip presenter flags; the new value comes back through
        // setNumberVisible and setSecretVisible.
        binding.cvvVisibilityButton.setOnClickListener(this::onToggleNumberClicked);
        binding.pinVisibilityButton.setOnClickListener(this::onToggleSecretClicked);
        binding.deleteButton.setOnClickListener(this::onDeleteClicked);

        ScreenDecorator.apply(this);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Share is bound to topMenuItems and edit to bottomMenuItems, which lets the load-state
        // methods show or hide them.
        getMenuInflater().inflate(OrderMenuArgs.detail_card_menu, menu);
        topMenuItems.bindMenu(menu, IdRes.action_share);
        bottomMenuItems.bindMenu(menu, IdRes.action_edit);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();

        if (itemId == IdRes.action_edit) {
            presenter.onEditRequested();
            return true;
        } else if (itemId == IdRes.action_share) {
            // Share goes to showCardQr, which throws IllegalStateException if no card is loaded;
            // the share item is hidden while loading or after a load error.
            presenter.showCardQr();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading() {
        topMenuItems.forEach(item -> hideTopMenuItem(item));
        bottomMenuItems.forEach(item -> hideBottomMenuItem(item));
        binding.content.setVisibility(View.INVISIBLE);
        swipeRefresh.reset();
    }

    /**
     * Reads the id written by createIntent; used both when creating the presenter and when opening
     * the edit screen.
     */
    private String getCardId() {
        return getIntent().getStringExtra("id_arg");
    }

    /**
     * Copies through the presenter so the raw number from the loaded Card is used.
     */
    private void onCopyNumberClicked(final View view) {
        presenter.copyCardNumber();
    }

    private void onCopyExpiryClicked(final View view) {
        copyFieldText(binding.expiryLabel, binding.expiryText);
    }

    private void onCopyCvvClicked() {
        copyFieldText(binding.phoneLabel, binding.phoneText);
    }

    private void onCopyPinClicked() {
        copyFieldText(binding.emailLabel, binding.emailText);
    }

    private void onToggleNumberClicked(final View view) {
        presenter.toggleNumber();
    }

    private void onToggleSecretClicked(final View view) {
        presenter.toggleSecret();
    }

    private void onDeleteClicked(final View view) {
        presenter.onDeleteRequested();
    }

    private void onCopyHolderClicked(final View view) {
        copyFieldText(binding.altLabel, binding.altText);
    }

    private void onCopyAltClicked(final View view) {
        copyFieldText(binding.pinLabel, binding.pinText);
    }

    private void onCopyPhoneClicked() {
        copyFieldText(binding.numberLabel, binding.numberText);
    }

    private void onCopyEmailClicked() {
        copyFieldText(binding.holderLabel, binding.holderText);
    }

    private void onCopyExpiryAltClicked() {
        copyFieldText(binding.expiryLabel, binding.expiryText);
    }

    private void onCopyNoteClicked() {
        copyFieldText(binding.cvvLabel, binding.cvvText);
    }

    private void onCopyAltCvvClicked() {
        copyFieldText(binding.pinLabel, binding.pinText);
    }

    private void onCopyAltPinClicked() {
        copyFieldText(binding.altLabel, binding.altText);
    }

    private static void showTopMenuItem(final MenuItem item) {
        item.setVisible(true);
    }

    private static void showBottomMenuItem(final MenuItem item) {
        item.setVisible(true);
    }

    private static void hideTopMenuItem(final MenuItem item) {
        item.setVisible(false);
    }

    private static void hideBottomMenuItem(final MenuItem item) {
        item.setVisible(false);
    }

    private static void hideTopMenuItemOnError(final MenuItem item) {
        item.setVisible(false);
    }

    private static void hideBottomMenuItemOnError(final MenuItem item) {
        item.setVisible(false);
    }

    /**
     * A short snackbar confirms clipboard copies; showError uses LENGTH_LONG for error messages
     * instead.
     */
    private void showSnackbar() {
        Snackbar.make(binding.rootLayout, StringRes.copied_to_clipboard, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setNumberVisible(final boolean visible) {
        // Applies the presenter's number flag to the cvv visibility button and the cvv label.
        ViewVisibility.setVisible(visible, binding.cvvVisibilityButton, binding.cvvLabel);
    }

    @Override
    public void setSecretVisible(final boolean visible) {
        // Applies the presenter's secret flag to the pin visibility button and the pin label.
        ViewVisibility.setVisible(visible, binding.pinVisibilityButton, binding.pinLabel);
    }

    @Override
    public void showError(final ErrorCommand info) {
        Snackbar.make(binding.rootLayout, info.getMessage(), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showSubscriptionRequired() {
        // Reached when the presenter finds editing or deleting locked.
        NavigationHelper.showSubscriptionDialog(this);
    }

    @ProvidePresenter
    DetailCardPresenter createPresenter() {
        return ComponentRegistry.INSTANCE.getDetailCardComponent(getCardId()).detailCardPresenter();
    }

    @Override
    public void disableDeleteButton() {
        // Disabled before the delete request starts; it is not re-enabled in this class if
        // deletion fails.
        binding.deleteButton.setEnabled(false);
    }

    @Override
    public void closeScreen() {
        // Closing goes through onBackPressed, the same path as the toolbar up arrow below; the
        // presenter uses it after deletion and when the card is not found.
        onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void openEditCard() {
        ActivityLauncher.launch(this, EditCardActivity.createIntent(this, getCardId()));
    }
}
