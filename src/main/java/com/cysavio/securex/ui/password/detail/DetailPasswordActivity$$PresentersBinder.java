/*
 * Tells Moxy how to fill DetailPasswordActivity's single presenter field. getPresenterFields
 * returns one PresenterBinding; its providePresenter asks the activity's createPresenter for a
 * DetailPasswordPresenter, and bind writes the presenter Moxy hands back into target.presenter.
 */
package com.cysavio.securex.ui.password.detail;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DetailPasswordActivity$$PresentersBinder
    extends PresenterBinder<DetailPasswordActivity> {

  @Override
  public List<PresenterField<? super DetailPasswordActivity>>
      getPresenterFields() {
    final List<PresenterField<? super DetailPasswordActivity>>
        presenterBinders =
        new ArrayList<>(1);

    presenterBinders.add(new PresenterBinding());

    return presenterBinders;
  }

  public class PresenterBinding
      extends PresenterField<DetailPasswordActivity> {

    public PresenterBinding() {
      super("presenter", null, DetailPasswordPresenter.class);
    }

    @Override
    public void bind(
        final DetailPasswordActivity target,
        final MvpPresenter presenter
    ) {
      // A presenter that is not a DetailPasswordPresenter fails here with a ClassCastException, so
      // the presenter must be of the class this binding names.
      target.presenter = (DetailPasswordPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(
        final DetailPasswordActivity target
    ) {
      return target.createPresenter();
    }
  }
}
