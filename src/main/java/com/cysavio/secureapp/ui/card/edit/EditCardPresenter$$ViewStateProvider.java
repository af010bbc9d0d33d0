/*
 * Hands Moxy a new EditCardViewState on every getViewState call, which then buffers commands
 * between EditCardPresenter and its view.
 */
package com.cysavio.secureapp.ui.card.edit;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import unnamed.EditCardViewState;

public class EditCardPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new EditCardViewState();
    }

}
