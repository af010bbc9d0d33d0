/*
 * Tells Moxy how to create SelectIconActivity's presenter and put it into the activity.
 * getPresenterFields returns a single binding. That binding gets the presenter from the activity's
 * providePresenter and assigns it to the activity's package-private presenter field.
 */
package com.cysavio.securex.ui.password.edit.select_icon;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SelectIconActivity$$PresentersBinder extends PresenterBinder<SelectIconActivity> {
    
        public class PresenterBinding extends PresenterField<SelectIconActivity> {

            public PresenterBinding() {
                // The class given here must match the cast in bind, because the framework passes
                // the presenter it builds back there.
                super("presenter", null, SelectIconPresenter.class);
            }

            @Override
            public void bind(SelectIconActivity target, MvpPresenter presenter) {
                target.presenter = (SelectIconPresenter) presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(SelectIconActivity target) {
                return target.providePresenter();
            }
        }

    @Override
    public List<PresenterField<? super SelectIconActivity>> getPresenterFields() {
        List<PresenterField<? super SelectIconActivity>> presenters = new ArrayList<>(1);
        
        presenters.add(new PresenterBinding());
        
        return presenters;
    }

}
