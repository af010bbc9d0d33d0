/*
 * Tells Moxy how to create and attach the one presenter of CardListFragment: getPresenterFields
 * returns a single field binding, whose providePresenter asks the fragment's createPresenter for
 * an instance and whose bind writes that instance into the fragment's presenter field.
 */
package com.cysavio.securex.ui.card.list;

import androidx.annotation.NonNull;

import com.cysavio.secureapp.ui.card.list.CardListPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CardListFragment$$PresentersBinder
        extends PresenterBinder<CardListFragment> {

    public class PresenterFieldBinding extends PresenterField<CardListFragment> {
        public PresenterFieldBinding() {
            super("presenter", null, CardListPresenter.class);
        }

        @Override
        public void bind(CardListFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter returns the CardListPresenter built by
            // createPresenter.
            target.presenter = ((CardListPresenter) presenter);
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(CardListFragment target) {
            return target.createPresenter();
        }
    }

    @NonNull
    @Override
    public List<PresenterField<? super CardListFragment>> getPresenterFields() {
        // The capacity of 1 matches the single presenter field added below.
        List<PresenterField<? super CardListFragment>> list = new ArrayList<>(1);
        list.add(new PresenterFieldBinding());
        return list;
    }
}
