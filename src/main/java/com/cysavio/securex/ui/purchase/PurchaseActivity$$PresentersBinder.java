/*
 * Tells Moxy how to fill PurchaseActivity's presenter field: the one entry names the field,
 * obtains an instance from the activity's providePurchasePresenter and binds it by casting to
 * PurchasePresenter. getPresenterFields builds a new one-element list on each call.
 */
package com.cysavio.securex.ui.purchase;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PurchaseActivity$$PresentersBinder extends PresenterBinder<PurchaseActivity> {
    @Override
    public List<PresenterField<? super PurchaseActivity>> getPresenterFields() {
        List<PresenterField<? super PurchaseActivity>> result = new ArrayList<>(1);

        result.add(new PurchasePresenterField());

        return result;
    }

    public class PurchasePresenterField extends PresenterField<PurchaseActivity> {
        public PurchasePresenterField() {
            super("presenter", null, PurchasePresenter.class);
        }

        @Override
        public void bind(PurchaseActivity target, MvpPresenter presenter) {
            target.presenter = (PurchasePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PurchaseActivity delegated) {
            return delegated.providePurchasePresenter();
        }
    }

}
