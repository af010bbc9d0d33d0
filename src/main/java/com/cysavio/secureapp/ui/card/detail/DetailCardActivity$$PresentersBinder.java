/*
 * Lets the MVP library fill DetailCardActivity's presenter field. getPresenterFields returns a
 * single binding registered under the tag "presenter". Its providePresenter asks the activity's
 * createPresenter for the instance. Its bind casts whatever presenter it is handed to
 * DetailCardPresenter and stores it in target.presenter, so it must receive that exact type.
 */
package com.cysavio.secureapp.ui.card.detail;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DetailCardActivity$$PresentersBinder extends PresenterBinder<DetailCardActivity> {

    @Override
    public List<PresenterField<? super DetailCardActivity>> getPresenterFields() {
        List<PresenterField<? super DetailCardActivity>> list = new ArrayList<>(1);
        list.add(new PresenterFieldBinding());
        return list;
    }
    public class PresenterFieldBinding extends PresenterField<DetailCardActivity> {
        public PresenterFieldBinding() {
                super("presenter", null, DetailCardPresenter.class);
            }

            @Override
            public void bind(DetailCardActivity target, MvpPresenter presenter) {
                target.presenter = (DetailCardPresenter)presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(DetailCardActivity target) {
                return target.createPresenter();
            }
        }

}
