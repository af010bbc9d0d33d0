/*
 * Shows a yearly trial offer. The presenter feeds it the trial product's details and closes it
 * when the subscription changes, while the activity wires up the legal links, an info button and a
 * subscribe button. Back and the info button both open a confirmation dialog, and its OK finishes
 * the activity. The BillingManager fetched in onCreate launches the purchase flow and receives
 * every activity result forwarded from onActivityResult.
 */
package com.cysavio.securex.ui.purchase.trial_offer;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cysavio.securex.passwordmanager.R;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import unnamed.ComponentRegistry;
import unnamed.BillingManager;
import unnamed.FileIntentUtil;
import unnamed.ScreenDecorator;
import unnamed.SubscriptionProducts;
import unnamed.TrialNotificationBinding;
import unnamed.ViewClickUtil;
import unnamed.ViewExtensionsKt;

public class TrialNotificationActivity extends MvpAppCompatActivity implements TrialNotificationView {

    @InjectPresenter
    TrialNotificationPresenter presenter;

    private TrialNotificationBinding binding;

    private BillingManager router;

    @ProvidePresenter
    TrialNotificationPresenter createPresenter() {
        return ComponentRegistry.getAppComponent().trialNotificationPresenter();
    }

    @Override
    public void showSpecialDetails(String details) {
        // The details text is passed as the format argument of the special_details string.
        binding.specialDetailsText.setText(getString(R.string.special_details, details));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes the screen directly; only the dialog's OK
        // does.
        showSpecialDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    private void showSpecialDialog() {
        // The negative button has no listener, so Cancel only dismisses the dialog and the screen
        // stays open.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.modal_special_title))
                .setMessage(getString(R.string.modal_special_body))
                .setPositiveButton(R.string.common_button_ok, this::onDialogOk)
                .setNegativeButton(R.string.button_cancel, null)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // router is assigned in onCreate, which always runs before any activity result is
        // delivered.
        router.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TrialNotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must be fetched here, before any click or activity result can use it.
        router = ComponentRegistry.getAppComponent().billingManager();

        binding.termsOfUseText.setPaintFlags(binding.privacyPolicyText.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);
        binding.termsOfUseText.setOnClickListener(this::openTermsOfUse);

        binding.privacyPolicyText.setPaintFlags(binding.privacyPolicyText.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);
        binding.privacyPolicyText.setOnClickListener(this::openPrivacyPolicy);

        ViewClickUtil.setClickAction(binding.subscribeButton, this::openSubscription);
        binding.infoButton.setOnClickListener(this::onInfoClicked);
        ScreenDecorator.apply(this);
    }

    private void openTermsOfUse(View view) {
        // The theme attribute resolves to a string resource id, and that string is opened as a
        // URL.
        FileIntentUtil.openUrl(this, getString(ViewExtensionsKt
                .getThemeResourceId(this, R.attr.termsOfUseLink)));
    }

    private void openPrivacyPolicy(View view) {
        FileIntentUtil.openUrl(this, getString(ViewExtensionsKt
                .getThemeResourceId(this, R.attr.privacyPolicyLink)));
    }

    private void onInfoClicked(View view) {
        showSpecialDialog();
    }

    private void onDialogOk(DialogInterface dialog, int which) {
        closeScreen();
    }

    private void openSubscription() {
        // Always buys the yearlyTrial product, the same one whose details the presenter shows.
        router.launchPurchaseFlow(this, SubscriptionProducts.yearlyTrial);
    }
}
