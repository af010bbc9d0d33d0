/*
 * Gives Moxy a new TrialNotificationViewState for each TrialNotificationPresenter, to hold its
 * queued view commands.
 */
package com.cysavio.securex.ui.purchase.trial_offer;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class TrialNotificationPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TrialNotificationViewState();
    }
}
