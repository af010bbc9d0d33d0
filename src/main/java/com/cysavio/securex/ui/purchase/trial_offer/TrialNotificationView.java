/*
 * Commands the trial screen accepts. The latest details are kept and replayed to a view that
 * attaches again, while closeScreen runs once and is never replayed.
 */
package com.cysavio.securex.ui.purchase.trial_offer;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

interface TrialNotificationView extends MvpView {

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showSpecialDetails(String price);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void closeScreen();
}
