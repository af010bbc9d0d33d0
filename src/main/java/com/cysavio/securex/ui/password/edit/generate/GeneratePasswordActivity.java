/*
 * Screen that shows a generated password and lets the user pick its length and which of four
 * character categories it uses. Controls never change their own state: each click or seek bar move
 * goes to the presenter, which generates a new password and calls back showSettings,
 * setCategoriesEnabled and setPassword. Accepting returns the password shown in the field to the
 * caller as a result extra.
 */
package com.cysavio.securex.ui.password.edit.generate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.ActionBar;

import com.cysavio.securex.passwordmanager.R;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import unnamed.ComponentRegistry;
import unnamed.BaseActivity;
import unnamed.GeneratePasswordBinding;
import unnamed.GeneratePasswordView;
import unnamed.PasswordOptions;

public class GeneratePasswordActivity extends BaseActivity implements GeneratePasswordView {

    @InjectPresenter
    GeneratePasswordPresenter presenter;

    private GeneratePasswordBinding binding;

    @Override
    public void setCategoriesEnabled(boolean lowercase, boolean upper, boolean digit, boolean symbols) {
        binding.lowercaseCheckBox.setEnabled(lowercase);
        binding.uppercaseCheckBox.setEnabled(upper);
        binding.digitsCheckBox.setEnabled(digit);
        binding.symbolsCheckBox.setEnabled(symbols);

        binding.lowercaseButton.setEnabled(lowercase);
        binding.uppercaseButton.setEnabled(upper);
        binding.digitsButton.setEnabled(digit);
        binding.symbolsButton.setEnabled(symbols);
    }

    @Override
    public void showSettings(PasswordOptions settings) {
        // This is the only place the checkboxes change state; the click handlers just ask the
        // presenter for the opposite value.
        binding.lowercaseCheckBox.setChecked(settings.isLowercase());
        binding.uppercaseCheckBox.setChecked(settings.isUppercase());
        binding.digitsCheckBox.setChecked(settings.isDigits());
        binding.symbolsCheckBox.setChecked(settings.isSymbols());

        int length = settings.getLength();
        // The length is shown through a formatted string resource rather than read back from the
        // seek bar.
        binding.lengthText.setText(getString(R.string.generator_digit_counter, String.valueOf(length)));
    }

    @Override
    public void finishWithPassword() {
        // The extra is read from the text field when accept is pressed, so the caller gets
        // whatever password is shown at that moment.
        setResult(RESULT_OK, new Intent().putExtra("generated_password", binding.passwordField.getText().toString()));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GeneratePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);

        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setTitle(R.string.generator_screen_title);
        }

        binding.lowercaseButton.setOnClickListener(this::onLowercaseClicked);
        binding.uppercaseButton.setOnClickListener(this::onUppercaseClicked);
        binding.digitsButton.setOnClickListener(this::onDigitsClicked);
        binding.symbolsButton.setOnClickListener(this::onSymbolsClicked);
        binding.acceptButton.setOnClickListener(this::onAcceptClicked);
        binding.refreshButton.setOnClickListener(this::onRefreshClicked);

        // Progress 4 maps to length 8 (4 + 4), the presenter's starting length. It is set before
        // the listener is attached, so this line causes no setLength call.
        binding.lengthSeekBar.setProgress(4);
        binding.lengthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Length is always progress plus 4, so progress 0 gives 4. This also runs for
                // changes that don't come from the user; the presenter ignores a length equal to
                // the current one.
                presenter.setLength(progress + 4);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void onLowercaseClicked(View view) {
        // Sends the negation of the checkbox's current state. The box only flips when the
        // presenter answers through showSettings.
        presenter.setLowercase(!binding.lowercaseCheckBox.isChecked());
    }

    private void onUppercaseClicked(View view) {
        presenter.setUppercase(!binding.uppercaseCheckBox.isChecked());
    }

    private void onDigitsClicked(View view) {
        presenter.setDigits(!binding.digitsCheckBox.isChecked());
    }

    private void onSymbolsClicked(View view) {
        presenter.setSymbols(!binding.symbolsCheckBox.isChecked());
    }

    private void onAcceptClicked(View view) {
        presenter.acceptPassword();
    }

    private void onRefreshClicked(View view) {
        presenter.regeneratePassword();
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, GeneratePasswordActivity.class);
    }

    @ProvidePresenter
    GeneratePasswordPresenter providePasswordPresenter() {
        // Moxy calls this through the binder when it needs a presenter instance.
        return ComponentRegistry.getAppComponent().generatePasswordPresenter();
    }

    @Override
    public void setPassword(String password) {
        binding.passwordField.setText(password);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like back and sets no result, so the caller receives the default canceled
        // result and no password.
        onBackPressed();
        return true;
    }
}
