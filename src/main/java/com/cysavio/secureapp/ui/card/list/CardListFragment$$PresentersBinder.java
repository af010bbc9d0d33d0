/*
 * Tells Moxy that CardListFragment has one presenter field, named presenter and of type
 * CardListPresenter. Moxy gets instances from the fragment's providePresenter and writes them back
 * into that field through bind.
 */
package com.cysavio.secureapp.ui.card.list;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CardListFragment$$PresentersBinder extends PresenterBinder<CardListFragment> {

    public class PresenterFieldBinder extends PresenterField<CardListFragment> {

        public PresenterFieldBinder() {
            super("presenter", null, CardListPresenter.class);
        }

        @Override
        public void bind(CardListFragment target, MvpPresenter presenter) {
            target.presenter = (CardListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CardListFragment target) {
            return target.providePresenter();
        }
    }

    @Override
    public List<PresenterField<? super CardListFragment>> getPresenterFields() {
        // The capacity of 1 matches the single presenter field declared above.
        List<PresenterField<? super CardListFragment>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new PresenterFieldBinder());
        return presenterFields;
    }

}
