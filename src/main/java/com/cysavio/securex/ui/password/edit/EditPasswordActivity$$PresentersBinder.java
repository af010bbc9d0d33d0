/*
 * Binds EditPasswordActivity's single presenter field for Moxy. providePresenter obtains the
 * instance from the activity's createPresenter, and bind writes it into the activity's presenter
 * field.
 */
package com.cysavio.securex.ui.password.edit;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class EditPasswordActivity$$PresentersBinder
    extends PresenterBinder<EditPasswordActivity> {

  @Override
  public List<PresenterField<? super EditPasswordActivity>>
      getPresenterFields() {
    final List<PresenterField<? super EditPasswordActivity>>
        presenterBinders =
        new ArrayList<>(1);

    presenterBinders.add(new PresenterBinding());

    return presenterBinders;
  }

  public class PresenterBinding
      extends PresenterField<EditPasswordActivity> {

    public PresenterBinding() {
      super("presenter", null, EditPasswordPresenter.class);
    }

    @Override
    public void bind(
        final EditPasswordActivity target,
        final MvpPresenter presenter
    ) {
      // The cast holds because the field was registered with EditPasswordPresenter.class.
      target.presenter = (EditPasswordPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(
        final EditPasswordActivity target
    ) {
      // Delegates to the activity so the presenter is built from the entry id in its launch
      // intent.
      return target.createPresenter();
    }
  }
}
