/*
 * Gives Moxy a new AutofillViewState for RequestPinPresenter; the presenter's view commands pass
 * through it to the attached view.
 */
package com.cysavio.securex.ui.common.lock;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import unnamed.AutofillViewState;

public class RequestPinPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AutofillViewState();
    }
}
