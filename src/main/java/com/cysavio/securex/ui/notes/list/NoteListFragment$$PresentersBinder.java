/*
 * Tells Moxy how to fill NoteListFragment.presenter. It supplies one field binding, tagged
 * "presenter", which obtains the instance from the fragment's providePresenter and assigns it to
 * the field after a cast to NoteListPresenter.
 */
package com.cysavio.securex.ui.notes.list;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class NoteListFragment$$PresentersBinder extends PresenterBinder<NoteListFragment> {

    public class PresenterFieldBinding extends PresenterField<NoteListFragment> {
        public PresenterFieldBinding() {
            super("presenter", null, NoteListPresenter.class);
        }

        @Override
        public void bind(@NonNull NoteListFragment target, @NonNull MvpPresenter presenter) {
            target.presenter = (NoteListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(@NonNull NoteListFragment target) {
            return target.providePresenter();
        }
    }

    @NonNull
    @Override
    public List<PresenterField<? super NoteListFragment>> getPresenterFields() {
        // The list is sized for exactly the one presenter field this fragment has.
        ArrayList<PresenterField<? super NoteListFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterFieldBinding());
        return presenters;
    }
}
