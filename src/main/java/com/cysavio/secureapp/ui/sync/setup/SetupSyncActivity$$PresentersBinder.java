/*
 * Connects SetupSyncActivity to SyncPresenter for Moxy through a single field binding. The
 * binding's providePresenter gets the instance from the activity's @ProvidePresenter method. Its
 * bind stores the presenter into the activity's package-private presenter field.
 */
package com.cysavio.secureapp.ui.sync.setup;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

@SuppressWarnings("unchecked")
public class SetupSyncActivity$$PresentersBinder extends PresenterBinder<com.cysavio.secureapp.ui.sync.setup.SetupSyncActivity> {
  public class PresenterFieldBinding extends PresenterField<com.cysavio.secureapp.ui.sync.setup.SetupSyncActivity> {
    public PresenterFieldBinding() {
      super("presenter", null, SyncPresenter.class);
    }

    @Override
    public void bind(com.cysavio.secureapp.ui.sync.setup.SetupSyncActivity target, MvpPresenter presenter) {
      target.presenter = (SyncPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(com.cysavio.secureapp.ui.sync.setup.SetupSyncActivity target) {
      return target.providePresenter();
    }
  }

  @Override
  public List<PresenterField<? super com.cysavio.secureapp.ui.sync.setup.SetupSyncActivity>> getPresenterFields() {
    // A fresh one-element list is returned on every call.
    List<PresenterField<? super SetupSyncActivity>> presenters = new ArrayList<>(1);
    presenters.add(new PresenterFieldBinding());
    return presenters;
  }
}
