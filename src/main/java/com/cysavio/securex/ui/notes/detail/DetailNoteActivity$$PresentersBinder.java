/*
 * Tells Moxy how to fill DetailNoteActivity's single presenter field. getPresenterFields returns
 * one PresenterBinding; its providePresenter gets a DetailNotePresenter from the activity's
 * createPresenter, and bind stores the presenter Moxy hands back in target.presenter.
 */
package com.cysavio.securex.ui.notes.detail;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DetailNoteActivity$$PresentersBinder
    extends PresenterBinder<DetailNoteActivity> {

  @Override
  public List<PresenterField<? super DetailNoteActivity>>
      getPresenterFields() {
    final List<PresenterField<? super DetailNoteActivity>>
        presenterBinders =
        new ArrayList<>(1);

    presenterBinders.add(new PresenterBinding());

    return presenterBinders;
  }

  public class PresenterBinding
      extends PresenterField<DetailNoteActivity> {

    public PresenterBinding() {
      super("presenter", null, DetailNotePresenter.class);
    }

    @Override
    public void bind(
        final DetailNoteActivity target,
        final MvpPresenter presenter
    ) {
      // The cast expects the presenter bound to this field to be a DetailNotePresenter, the class
      // this binding passes to its superclass.
      target.presenter = (DetailNotePresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(
        final DetailNoteActivity target
    ) {
      return target.createPresenter();
    }
  }
}
