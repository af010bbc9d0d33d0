/*
 * Shows the subscription purchase screen. The presenter pushes prices, trial styling and countdown
 * state through the PurchaseView methods, and each price method also wires its card or button to
 * start a billing flow through BillingManager. Close and back both defer to the presenter, except
 * that back is ignored while a countdown shows. Two price containers slide sideways by one screen
 * width to switch offer pages, and the trial text is rebuilt from the last year price and remote
 * style, whichever arrives later.
 */
package com.cysavio.securex.ui.purchase;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cysavio.securex.passwordmanager.R;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import unnamed.BaseActivity;
import unnamed.BillingItem;
import unnamed.BillingManager;
import unnamed.FileIntentUtil;
import unnamed.ComponentRegistry;
import unnamed.PurchaseRequest;
import unnamed.PriceTrialTextSettings;
import unnamed.PurchaseView;
import unnamed.RemoteSettings;
import unnamed.ScreenDecorator;
import unnamed.SubscriptionProducts;
import unnamed.TextStyle;
import unnamed.TextViewStyles;
import unnamed.ViewClickUtil;
import unnamed.ViewExtensionsKt;

public class PurchaseActivity extends BaseActivity implements PurchaseView {
    @InjectPresenter
    PurchasePresenter presenter;
    @BindView(R.id.btn_close)
    View btnClose;
    @BindView(R.id.card_month)
    View btnMonthSubscribe;
    @BindView(R.id.card_6_months)
    View btn6MonthSubscribe;
    @BindView(R.id.card_lifetime)
    View btnLifetimeSubscribe;
    @BindView(R.id.tv_monthly_price)
    TextView tvMonthlyPrice;
    @BindView(R.id.tv_6_month_price)
    TextView tv6MonthPrice;
    @BindView(R.id.tv_period_6_month)
    TextView tvPeriod6Month;
    @BindView(R.id.tv_lifetime_price)
    TextView tvLifetimePrice;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    /**
     * Taken from the app component in onCreate; each purchase launch and activity result goes
     * through it, so those calls need onCreate to have run.
     */
    private BillingManager billingManager;
    @BindView(R.id.tv_terms_of_use)
    TextView tvTermsOfUse;

    @BindView(R.id.cl_subscription)
    CoordinatorLayout clLayoutSubscription;
    @BindView(R.id.price_container_1)
    View priceContainer1;
    @BindView(R.id.price_container_2)
    View priceContainer2;
    @BindView(R.id.tv_back_countdown)
    TextView tvBackCountDown;
    /**
     * True between showBackCountdown and hideBackCountdown; onBackPressed ignores the back key
     * while it is set.
     */
    private boolean countdownActive = false;
    @BindView(R.id.btn_switch_label)
    View btnSwitchLabel;

    @BindView(R.id.tv_trial)
    TextView tvTrial;
    @BindView(R.id.tv_trial_0)
    TextView tvTrial0;
    @BindView(R.id.btn_trial_subscribe)
    TextView btnTrialSubscribe;
    @BindView(R.id.btn_year_subscribe_2)
    TextView btnYearSubscribe2;
    @BindView(R.id.btn_skip_continue)
    TextView btnSkipContinue;

    /**
     * Last remote style; while it is null, updateTrialText sets plain, unstyled text.
     */
    private PriceTrialTextSettings trialStyle;

    /**
     * Formatted year line from showYearPrice; updateTrialText does nothing while it is null.
     */
    private String yearPrice;
    /**
     * False until the first page switch, which places the containers without animation; later
     * switches animate.
     */
    private boolean pricesSlid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        // Binding must come before any use of the annotated views below.
        ButterKnife.bind(this);

        billingManager = ComponentRegistry.getAppComponent().getBillingManager();

        btnClose.setOnClickListener(v -> onCloseClicked(v));

        tvTermsOfUse.setPaintFlags(tvPrivacyPolicy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvTermsOfUse.setOnClickListener(v -> openTermsOfUse(v));

        tvPrivacyPolicy.setPaintFlags(tvPrivacyPolicy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvPrivacyPolicy.setOnClickListener(v -> openPrivacyPolicy(v));

        btnSkipContinue.setOnClickListener(v -> onSkipClicked(v));

        // The switch label only informs the presenter; the page change comes back through
        // showFirstPrices or showSecondPrices.
        ViewClickUtil.setClickAction(btnSwitchLabel, presenter::setOfferPending);

        ScreenDecorator.apply(this);
    }

    private void onCloseClicked(View v) {
        // Close does not finish directly but hands over to the presenter.
        presenter.restoreOfferView();
    }

    private void openTermsOfUse(View v) {
        // The link string is resolved through a theme attribute, so each theme can supply its own
        // address.
        FileIntentUtil.openUrl(this, getString(ViewExtensionsKt.getThemeResourceId(this, R.attr.termsOfUseLink)));
    }

    private void openPrivacyPolicy(View v) {
        FileIntentUtil.openUrl(this, getString(ViewExtensionsKt.getThemeResourceId(this, R.attr.privacyPolicyLink)));
    }

    private void onSkipClicked(View v) {
        // Finishes without setting a result.
        finish();
    }

    private void purchaseSixMonths() {
        launchPurchase(SubscriptionProducts.halfYear);
    }

    private void purchaseLifetime() {
        launchPurchase(SubscriptionProducts.lifetime);
    }

    private void purchaseMonthly() {
        launchPurchase(SubscriptionProducts.monthly);
    }

    private void purchaseYear() {
        launchPurchase(SubscriptionProducts.yearly);
    }

    private void purchaseTrial() {
        // The trial button launches the same yearly product as the year button.
        launchPurchase(SubscriptionProducts.yearly);
    }

    private void launchPurchase(BillingItem item) {
        billingManager.launchPurchaseFlow(this, item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the billing manager after the default handling.
        billingManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showBackCountdown(long millis) {
        btnClose.setVisibility(View.INVISIBLE);
        tvBackCountDown.setVisibility(View.VISIBLE);
        countdownActive = true;
        // Shows whole seconds; e.g. 4500 ms shows "4", since integer division truncates.
        tvBackCountDown.setText(String.valueOf(millis / 1000));
    }

    @Override
    public void hideBackCountdown() {
        countdownActive = false;
        btnClose.setVisibility(View.VISIBLE);
        tvBackCountDown.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showMonthlyPrice(PurchaseRequest monthPrice) {
        tvMonthlyPrice.setText(monthPrice.getPrice());
        // The click action is attached only once a price arrives, so the card does nothing before
        // then.
        ViewClickUtil.setClickAction(btnMonthSubscribe, () -> purchaseMonthly());
    }

    @Override
    public void openOffer() {
        finish();
    }

    @Override
    public void closeWithSuccess() {
        // RESULT_OK lets the caller tell a completed purchase apart from skip or close, which
        // finish without a result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (countdownActive) {
            return;
        }

        presenter.restoreOfferView();
    }

    @Override
    public void showYearPrice(String yearPrice, String trialPrice) {
        // Stored already formatted; updateTrialText later locates this exact string inside its own
        // formatted text.
        this.yearPrice = getString(R.string.subs_year, yearPrice);

        // Rebuilt here because the trial style may have arrived first.
        updateTrialText();

        // The button shows its label and the year price on two lines.
        var buttonText = getString(R.string.paid_subscription_button) + "\n" + this.yearPrice;

        btnYearSubscribe2.setText(buttonText);

        ViewClickUtil.setClickAction(btnYearSubscribe2, () -> purchaseYear());
        ViewClickUtil.setClickAction(btnTrialSubscribe, () -> purchaseTrial());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showLifetimePrice(String lifetimePrice) {
        tvLifetimePrice.setText(lifetimePrice);
        ViewClickUtil.setClickAction(btnLifetimeSubscribe, () -> purchaseLifetime());
    }

    @ProvidePresenter
    PurchasePresenter providePurchasePresenter() {
        return ComponentRegistry.getAppComponent().getPurchasePresenter();
    }

    @Override
    public void setTrialHidden(boolean hidden) {
        // Trial views and the second year button are shown in turn, never together; INVISIBLE
        // keeps their layout space so nothing shifts.
        if (hidden) {
            tvTrial.setVisibility(View.INVISIBLE);
            tvTrial0.setVisibility(View.INVISIBLE);
            btnTrialSubscribe.setVisibility(View.INVISIBLE);
            btnYearSubscribe2.setVisibility(View.VISIBLE);
        } else {
            tvTrial.setVisibility(View.VISIBLE);
            tvTrial0.setVisibility(View.VISIBLE);
            btnTrialSubscribe.setVisibility(View.VISIBLE);
            btnYearSubscribe2.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showSixMonthPrice(String price, String period) {
        tv6MonthPrice.setText(price);
        var monthsPeriod = getString(R.string.subs_6month_body, period);
        tvPeriod6Month.setText(monthsPeriod);
        ViewClickUtil.setClickAction(btn6MonthSubscribe, () -> purchaseSixMonths());
    }

    @Override
    public void showFirstPrices() {
        var metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // One full screen width parks container 2 past the right edge; e.g. on a 1080 px display
        // it sits at x=1080 while container 1 returns to 0.
        var offset = (float) metrics.widthPixels;
        // After the first switch, both containers animate over 600 ms; the first call only places
        // them and sets pricesSlid.
        if (pricesSlid) {
            priceContainer1.animate()
                    .translationX(0)
                    .setDuration(600)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .start();
            priceContainer2.animate()
                    .translationX(offset)
                    .setDuration(600)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .start();
        } else {
            pricesSlid = true;
            priceContainer1.setTranslationX(0);
            priceContainer2.setTranslationX(offset);
        }
    }

    @Override
    public void showSecondPrices() {
        var metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // A negative width parks container 1 past the left edge, e.g. -1080 on a 1080 px display,
        // while container 2 moves to 0.
        var offset = (float) -metrics.widthPixels;
        if (pricesSlid) {
            priceContainer1.animate()
                    .translationX(offset)
                    .setDuration(600)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .start();
            priceContainer2.animate()
                    .translationX(0)
                    .setDuration(600)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .start();
        } else {
            pricesSlid = true;
            priceContainer1.setTranslationX(offset);
            priceContainer2.setTranslationX(0);
        }
    }

    @Override
    public void applyTrialTextSettings(RemoteSettings settings) {
        var style = settings.getRemotePurchaseScreenSettings();
        trialStyle = style;

        // Sizes from the remote settings are applied in sp units.
        tvTrial0.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getTrialLabelTextSize1());
        TextViewStyles.setTextStyle(tvTrial0, style.getTrialLabelStyle1());

        tvTrial.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getTrialLabelTextSize2());
        TextViewStyles.setTextStyle(tvTrial, style.getTrialLabelStyle2());

        TextViewStyles.setTextStyle(btnTrialSubscribe, style.getSubPurchaseButtonTextStyle());
        btnTrialSubscribe.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getButtonTextSize());
        TextViewStyles.setTextKey(btnTrialSubscribe, style.getSubPurchaseButtonTextKey());

        // Reapplied so the price span picks up the new style if the year price is already known.
        updateTrialText();
    }

    private void updateTrialText() {
        if (yearPrice == null) {
            return;
        }

        String priceFull = getString(R.string.subs_price2, yearPrice);

        var style = trialStyle;

        if (style == null) {
            tvTrial.setText(priceFull);
            return;
        }

        var content = new SpannableStringBuilder(priceFull);
        // Example: with yearPrice "$9.99/year" inside priceFull "Only $9.99/year", startIndex is 5
        // and endIndex 15, so only the price is styled.
        var startIndex = priceFull.indexOf(yearPrice);
        var endIndex = startIndex + yearPrice.length();

        // The true argument makes the size count in dip rather than pixels.
        var sizeSpan = new AbsoluteSizeSpan((int) style.getPriceTextSize(), true);
        content.setSpan(sizeSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Only TextStyle.BOLD gives bold; any other style renders normal.
        var boldSpan = new StyleSpan(style.getPriceTextStyle() == TextStyle.BOLD ? Typeface.BOLD : Typeface.NORMAL);
        content.setSpan(boldSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvTrial.setText(content);
    }
}
