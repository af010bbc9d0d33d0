/*
 * Makes Moxy use NoteEditorViewState as the view state for DetailNotePresenter, so view commands
 * pass through that class.
 */
package com.cysavio.securex.ui.notes.detail;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import unnamed.NoteEditorViewState;

public class DetailNotePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new NoteEditorViewState();
    }
}
