package com.cysavio.secureapp.ui.util.moxy;

import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Moxy looks a presenter's view state up under this name; the test presenter has no view.
 */
public class TestPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState getViewState() {
        return null;
    }
}
