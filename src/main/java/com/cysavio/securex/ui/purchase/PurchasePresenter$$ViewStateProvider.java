/*
 * Supplies Moxy with a fresh PurchaseViewState for PurchasePresenter, which records and replays
 * view commands between attachments.
 */
package com.cysavio.securex.ui.purchase;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import unnamed.PurchaseViewState;

public class PurchasePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PurchaseViewState();
    }
}
