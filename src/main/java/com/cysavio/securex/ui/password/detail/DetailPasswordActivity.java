/*
 * Shows one password entry and hands each tap to the presenter, which answers through the
 * DetailPasswordView methods. The password text is kept in passwordText and shown either as
 * written or as a mask, depending on passwordVisible, which only the presenter changes, through
 * setPasswordVisible. While loading, the content hides behind a progress view whose retry reloads
 * the entry. Starting a delete greys out the menu item, and closeScreen or the up arrow simply
 * finish.
 */
package com.cysavio.securex.ui.password.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import com.google.android.material.snackbar.Snackbar;
import com.cysavio.securex.passwordmanager.R;
import com.cysavio.securex.ui.password.common.PasswordViewWrapper;
import com.cysavio.securex.ui.password.edit.EditPasswordActivity;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import unnamed.ActivityPasswordDetailBinding;
import unnamed.BaseActivity;
import unnamed.ComponentRegistry;
import unnamed.DetailPasswordView;
import unnamed.ErrorCommand;
import unnamed.FieldValue;
import unnamed.FileIntentUtil;
import unnamed.NavigationHelper;
import unnamed.PasswordDetailModule;
import unnamed.PasswordModel;
import unnamed.ProgressViewWrapper;
import unnamed.ShareTextBuilder;

/**
 * One password entry, read-only: login and password with copy buttons (the password hidden until
 * shown), address, description and custom fields; edit, share and delete from the menu.
 */
public class DetailPasswordActivity extends BaseActivity implements DetailPasswordView {

    /**
     * Extra key that createIntent writes and createPresenter reads.
     */
    private static final String ID_ARG = "id_arg";

    @InjectPresenter
    DetailPasswordPresenter presenter;

    private ActivityPasswordDetailBinding binding;

    private PasswordViewWrapper passwordView;

    private ProgressViewWrapper progressView;

    /**
     * Mirrors the presenter's flag; it starts false, so the mask shows until the presenter says
     * otherwise.
     */
    private boolean passwordVisible;

    /**
     * Starts empty and is replaced on each showPassword; a null password is stored as empty.
     */
    private String passwordText = "";

    /**
     * Starts true and is cleared only by disableDeleteButton; onCreateOptionsMenu reads it.
     */
    private boolean deleteEnabled = true;

    public static Intent createIntent(@NonNull Context context, String passwordId) {
        return new Intent(context, DetailPasswordActivity.class).putExtra(ID_ARG, passwordId);
    }

    /**
     * The same as createIntent; the password list opens the screen under this name.
     */
    public static Intent getStartIntent(@NonNull Context context, String passwordId) {
        return createIntent(context, passwordId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPasswordDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setTitle("");
        }

        passwordView = new PasswordViewWrapper(getWindow().getDecorView());
        progressView = new ProgressViewWrapper(getWindow().getDecorView());
        // The method reference reads presenter here, so it must already be injected; a reference
        // on a null field throws when it is created.
        progressView.setOnRetryListener(presenter::reloadPassword);

        // The buttons only forward to the presenter, whose copy methods do nothing until an entry
        // has loaded.
        binding.buttonCopyLogin.setOnClickListener(v -> presenter.copyLogin());
        binding.buttonCopyPassword.setOnClickListener(v -> presenter.copyPassword());
        binding.buttonPasswordVisibility.setOnClickListener(v -> presenter.togglePasswordVisible());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_password_detail, menu);
        // Rebuilt through invalidateOptionsMenu after disableDeleteButton, so delete stays greyed
        // out once a delete has started.
        menu.findItem(R.id.menu_delete).setEnabled(deleteEnabled);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_edit) {
            presenter.onEditRequested();
            return true;
        } else if (id == R.id.menu_share) {
            presenter.onShareRequested();
            return true;
        } else if (id == R.id.menu_delete) {
            presenter.onDeleteRequested();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up only finishes: this screen edits nothing, so there is nothing to save.
        finish();
        return true;
    }

    @Override
    public void showLoading() {
        binding.contentContainer.setVisibility(View.INVISIBLE);
        progressView.showProgress();
    }

    @Override
    public void showPassword(PasswordModel password) {
        progressView.hide();
        binding.contentContainer.setVisibility(View.VISIBLE);
        passwordView.bindPassword(password);

        binding.textLogin.setText(password.getLogin());
        // Stored first so that a later visibility toggle shows the latest text again without a new
        // load.
        passwordText = password.getPassword() == null ? "" : password.getPassword();
        bindPasswordText();
        bindOptional(binding.labelUrl, binding.textUrl, password.getUrl());
        bindOptional(binding.labelDescription, binding.textDescription, password.getDescription());

        // Custom fields are joined one per line as "name: value", with a null value shown as
        // empty. For example, PIN=1234 and Hint=null give "PIN: 1234\nHint: ". With no fields the
        // text stays empty and the view is gone.
        StringBuilder fields = new StringBuilder();
        for (FieldValue field : password.getCustomFields()) {
            if (fields.length() > 0) {
                fields.append('\n');
            }
            fields.append(field.getName()).append(": ").append(field.getValue() == null ? "" : field.getValue());
        }
        binding.textCustomFields.setText(fields);
        binding.textCustomFields.setVisibility(fields.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoadError(ErrorCommand info) {
        binding.contentContainer.setVisibility(View.INVISIBLE);
        // The retry set in onCreate reloads the entry.
        progressView.showError(info.getMessage(), true);
    }

    @Override
    public void showError(ErrorCommand info) {
        Snackbar.make(binding.getRoot(), info.getMessage(), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void setPasswordVisible(boolean visible) {
        passwordVisible = visible;
        bindPasswordText();
    }

    @Override
    public void confirmDelete(PasswordModel password) {
        // The entry's title goes to the dialog; confirming runs deletePassword.
        NavigationHelper.showDeleteConfirmation(this, password.getTitle(), presenter::deletePassword);
    }

    @Override
    public void disableDeleteButton() {
        deleteEnabled = false;
        invalidateOptionsMenu();
    }

    @Override
    public void openEditPassword(String passwordId) {
        startActivity(EditPasswordActivity.createIntentWithId(this, passwordId));
    }

    @Override
    public void showSubscriptionRequired() {
        NavigationHelper.showSubscriptionDialog(this);
    }

    @Override
    public void sharePassword(PasswordModel password) {
        NavigationHelper.share(this, ShareTextBuilder.passwordText(this, password), getString(R.string.share_password));
    }

    @Override
    public void copyToClipboard(String text) {
        FileIntentUtil.copyToClipboard(this, text, getString(R.string.copy));
        Snackbar.make(binding.getRoot(), R.string.copied_to_clipboard, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    private void bindPasswordText() {
        // Guards a setPasswordVisible call made before onCreate has inflated the layout; the flag
        // is kept, and showPassword binds the text later.
        if (binding == null) {
            return;
        }
        // While hidden, the mask string shows in place of the text, whatever its length.
        binding.textPassword.setText(passwordVisible ? passwordText : getString(R.string.password_hidden_mask));
    }

    private static void bindOptional(View label, android.widget.TextView value, String text) {
        // Null or empty text hides both the label and the value; for example, an entry with no url
        // hides the whole url row.
        int visibility = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
        label.setVisibility(visibility);
        value.setVisibility(visibility);
        value.setText(text);
    }

    /**
     * The presenter is built for the entry id of the launching intent.
     */
    @ProvidePresenter
    DetailPasswordPresenter createPresenter() {
        return ComponentRegistry.getAppComponent().mainComponent().passwordComponent()
                .passwordDetailComponent(new PasswordDetailModule(getIntent().getStringExtra(ID_ARG)))
                .detailPasswordPresenter();
    }
}
