/*
 * Supplies the presenter's view state for Moxy: each call to getViewState returns a new
 * MvpNotesView instance.
 */
package com.cysavio.securex.ui.notes.list;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import unnamed.MvpNotesView;

public class NoteListPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState <? extends MvpView> getViewState() {
        return new MvpNotesView();
    }
}
