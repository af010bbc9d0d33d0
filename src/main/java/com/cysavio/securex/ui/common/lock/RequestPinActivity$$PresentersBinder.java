/*
 * Tells Moxy which presenter fields RequestPinActivity has and how to fill them.
 * getPresenterFields returns one entry, describing the activity's "presenter" field. Moxy gets the
 * instance from providePresenter, which calls the activity's createPresenter, and then passes it
 * to bind, which stores it in that field.
 */
package com.cysavio.securex.ui.common.lock;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class RequestPinActivity$$PresentersBinder extends PresenterBinder<RequestPinActivity> {
  @Override
  public List<PresenterField<? super RequestPinActivity>> getPresenterFields() {
    List<PresenterField<? super RequestPinActivity>> presenters = new ArrayList<>(1);
    presenters.add(new RequestPinPresenterField());
    return presenters;
  }

  /**
   * Field presenter presenter from com.cysavio.securex.ui.common.lock.RequestPinActivity
   */
  public class RequestPinPresenterField extends PresenterField<RequestPinActivity> {
    public RequestPinPresenterField() {
      super(
        "presenter",
        null,
        RequestPinPresenter.class
      );
    }

    @Override
    public void bind(RequestPinActivity target, MvpPresenter presenter) {
      // The cast holds because providePresenter returns what createPresenter builds, which is a
      // RequestPinPresenter.
      target.presenter = (RequestPinPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(RequestPinActivity delegated) {
      return delegated.createPresenter();
    }
  }
}
