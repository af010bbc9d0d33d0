/*
 * Connects MainScreenActivity to Moxy's presenter binding. getPresenterFields returns one field
 * binding. Its providePresenter asks the activity's createPresenter for an instance, and its bind
 * writes the presenter it receives into the activity's presenter field.
 */
package com.cysavio.securex.ui.main;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class MainScreenActivity$$PresentersBinder extends PresenterBinder<MainScreenActivity> {

    public class PresenterFieldBinding extends PresenterField<MainScreenActivity> {
        public PresenterFieldBinding() {
            super("presenter",null , MainScreenPresenter.class);
        }

        @Override
        public void bind(MainScreenActivity target, MvpPresenter presenter) {
            // The cast assumes the presenter handed in is the MainScreenPresenter that
            // providePresenter produced; any other type throws ClassCastException.
            target.presenter = (MainScreenPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MainScreenActivity target) {
            return target.createPresenter();
        }

    }

    @Override public List<PresenterField<? super MainScreenActivity>> getPresenterFields() {
        List<PresenterField<? super MainScreenActivity>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new PresenterFieldBinding());
        return presenterFields;
    }

}
