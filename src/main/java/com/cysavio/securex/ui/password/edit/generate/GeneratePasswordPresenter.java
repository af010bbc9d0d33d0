/*
 * Holds the generator options, which start at length 8 with all four categories on. It produces a
 * new password through the interactor after every change, on first attach and on refresh. When
 * exactly one category is left on, that category's controls are disabled so it can't be switched
 * off. Every view update goes through getViewState.
 */
package com.cysavio.securex.ui.password.edit.generate;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import unnamed.GeneratePasswordInteractor;
import unnamed.GeneratePasswordView;
import unnamed.PasswordOptions;

@InjectViewState
public class GeneratePasswordPresenter extends MvpPresenter<GeneratePasswordView> {

    /**
     * This one options object is changed in place by every setter and passed to the interactor
     * each time a password is generated.
     */
    private final PasswordOptions settings = new PasswordOptions(8, true, true, true, true);
    private final GeneratePasswordInteractor generator;

    public GeneratePasswordPresenter(GeneratePasswordInteractor generator) {
        this.generator = generator;
    }

    private void refreshViewState() {
        // Example: only digits on gives the flags (true, true, false, true), so just the digits
        // controls are disabled. With two or more categories on, all controls are enabled.
        if (hasThreeCategories()) {
            showCurrentOptions();
        } else {
            showAllEnabled();
        }

        // Every category toggle also generates a new password with the updated options.
        showPassword(settings);
    }

    // True when three categories are switched off, so only one is still selected.
    private boolean hasThreeCategories() {
        int count = 0;
        if (!settings.isLowercase()) count++;
        if (!settings.isDigits()) count++;
        if (!settings.isUppercase()) count++;
        if (!settings.isSymbols()) count++;

        return count == 3;
    }

    private void showAllEnabled() {
        getViewState().showSettings(settings);
        getViewState().setCategoriesEnabled(true, true, true, true);
    }

    private void showCurrentOptions() {
        getViewState().showSettings(settings);
        getViewState().setCategoriesEnabled(
                !settings.isLowercase(),
                !settings.isUppercase(),
                !settings.isDigits(),
                !settings.isSymbols()
        );
    }

    void setUppercase(boolean uppercase) {
        settings.setUppercase(uppercase);
        refreshViewState();
    }

    void setLowercase(boolean lowercase) {
        settings.setLowercase(lowercase);
        refreshViewState();
    }

    void setSymbols(boolean symbols) {
        settings.setSymbols(symbols);
        refreshViewState();
    }

    void setLength(int length) {
        // This guard skips a repeated seek bar value, so the same length never causes a second
        // generation.
        if (length != settings.getLength()) {
            settings.setLength(length);
            // Category enablement is left alone here because it depends only on the category
            // flags, not on the length.
            getViewState().showSettings(settings);
            showPassword(settings);
        }
    }

    void setDigits(boolean digits) {
        settings.setDigits(digits);
        refreshViewState();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().showSettings(settings);
        showPassword(settings);
    }

    private void showPassword(PasswordOptions options) {
        // A new password is produced on every call, even with unchanged options;
        // regeneratePassword relies on this.
        String password = generator.generate(options);
        getViewState().setPassword(password);
    }

    void regeneratePassword() {
        showPassword(settings);
    }

    void acceptPassword() {
        getViewState().finishWithPassword();
    }
}
