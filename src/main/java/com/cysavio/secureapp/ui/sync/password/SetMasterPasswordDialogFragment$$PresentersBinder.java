/*
 * Connects SetMasterPasswordDialogFragment to its presenter for Moxy. getPresenterFields returns a
 * single field binding. Its providePresenter asks the fragment's own @ProvidePresenter method for
 * an instance, and its bind writes the presenter into the fragment's package-private presenter
 * field. The cast in bind holds because the binding declares SetMasterPasswordPresenter as its
 * presenter class.
 */
package com.cysavio.secureapp.ui.sync.password;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

@SuppressWarnings("unchecked")
public class SetMasterPasswordDialogFragment$$PresentersBinder extends PresenterBinder<com.cysavio.secureapp.ui.sync.password.SetMasterPasswordDialogFragment> {
  public class PresenterFieldBinding extends PresenterField<com.cysavio.secureapp.ui.sync.password.SetMasterPasswordDialogFragment> {
    public PresenterFieldBinding() {
      super("presenter", null, SetMasterPasswordPresenter.class);
    }

    @Override
    public void bind(com.cysavio.secureapp.ui.sync.password.SetMasterPasswordDialogFragment target, MvpPresenter presenter) {
      target.presenter = (SetMasterPasswordPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(com.cysavio.secureapp.ui.sync.password.SetMasterPasswordDialogFragment target) {
      return target.providePresenter();
    }
  }

  @Override
  public List<PresenterField<? super com.cysavio.secureapp.ui.sync.password.SetMasterPasswordDialogFragment>> getPresenterFields() {
    // A new one-element list is built on every call, so callers never share the list or the
    // binding instance.
    List<PresenterField<? super SetMasterPasswordDialogFragment>> presenters = new ArrayList<>(1);
    presenters.add(new PresenterFieldBinding());
    return presenters;
  }
}
