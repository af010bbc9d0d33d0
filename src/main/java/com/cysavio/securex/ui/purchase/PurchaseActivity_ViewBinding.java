/*
 * Looks up each view that PurchaseActivity uses by resource id inside the given source view and
 * stores it in the activity's matching field.
 */
package com.cysavio.securex.ui.purchase;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;

import com.cysavio.securex.passwordmanager.R;

import butterknife.internal.Utils;

public class PurchaseActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so that unbind can clear it.
     */
    private PurchaseActivity target;

    public PurchaseActivity_ViewBinding(PurchaseActivity target, View source) {
        this.target = target;

        // Plain View fields use findRequiredView; the description string names the field in the
        // failure raised when the id is missing from the layout.
        target.btnClose = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
        target.btnMonthSubscribe = Utils.findRequiredView(source, R.id.card_month, "field 'btnMonthSubscribe'");
        target.btn6MonthSubscribe = Utils.findRequiredView(source, R.id.card_6_months, "field 'btn6MonthSubscribe'");
        target.btnLifetimeSubscribe = Utils.findRequiredView(source, R.id.card_lifetime, "field 'btnLifetimeSubscribe'");
        // TextView and CoordinatorLayout fields go through findRequiredViewAsType, which also
        // checks the found view's class.
        target.tvMonthlyPrice = Utils.findRequiredViewAsType(source, R.id.tv_monthly_price, "field 'tvMonthlyPrice'", TextView.class);
        target.tv6MonthPrice = Utils.findRequiredViewAsType(source, R.id.tv_6_month_price, "field 'tv6MonthPrice'", TextView.class);
        target.tvPeriod6Month = Utils.findRequiredViewAsType(source, R.id.tv_period_6_month, "field 'tvPeriod6Month'", TextView.class);
        target.tvLifetimePrice = Utils.findRequiredViewAsType(source, R.id.tv_lifetime_price, "field 'tvLifetimePrice'", TextView.class);
        target.tvTermsOfUse = Utils.findRequiredViewAsType(source, R.id.tv_terms_of_use, "field 'tvTermsOfUse'", TextView.class);
        target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
        target.clLayoutSubscription = Utils.findRequiredViewAsType(source, R.id.cl_subscription, "field 'clLayoutSubscription'", CoordinatorLayout.class);
        target.priceContainer1 = Utils.findRequiredView(source, R.id.price_container_1, "field 'priceContainer1'");
        target.priceContainer2 = Utils.findRequiredView(source, R.id.price_container_2, "field 'priceContainer2'");
        target.tvBackCountDown = Utils.findRequiredViewAsType(source, R.id.tv_back_countdown, "field 'tvBackCountDown'", TextView.class);
        target.btnSwitchLabel = Utils.findRequiredView(source, R.id.btn_switch_label, "field 'btnSwitchLabel'");
        target.tvTrial = Utils.findRequiredViewAsType(source, R.id.tv_trial, "field 'tvTrial'", TextView.class);
        target.tvTrial0 = Utils.findRequiredViewAsType(source, R.id.tv_trial_0, "field 'tvTrial0'", TextView.class);
        target.btnTrialSubscribe = Utils.findRequiredViewAsType(source, R.id.btn_trial_subscribe, "field 'btnTrialSubscribe'", TextView.class);
        target.btnYearSubscribe2 = Utils.findRequiredViewAsType(source, R.id.btn_year_subscribe_2, "field 'btnYearSubscribe2'", TextView.class);
        target.btnSkipContinue = Utils.findRequiredViewAsType(source, R.id.btn_skip_continue, "field 'btnSkipContinue'", TextView.class);
    }

    @Override
    public void unbind() {
        // Only the reference to the activity is dropped; the view fields set above stay assigned.
        this.target = null;
    }
}
