/*
 * Tells Moxy how to fill the fragment's presenter. There is one field, tagged "presenter", whose
 * instance comes from the fragment's createPresenter. The binder assigns it straight into the
 * fragment's package-visible field.
 */
package com.cysavio.securex.ui.password.list;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PasswordListFragment$$PresentersBinder extends PresenterBinder<PasswordListFragment> {

    @Override
    public List<PresenterField<? super PasswordListFragment>> getPresenterFields() {
        List<PresenterField<? super PasswordListFragment>> presenters = new ArrayList<>(1);

        presenters.add(new PasswordPresenterField());
        return presenters;
    }

    public class PasswordPresenterField extends PresenterField<PasswordListFragment> {
        public PasswordPresenterField() {
            // The tag "presenter" and the PasswordListPresenter class identify this field to Moxy.
            super("presenter", null, PasswordListPresenter.class);
        }

        @Override
        public void bind(PasswordListFragment target, MvpPresenter presenter) {
            // The cast relies on providePresenter below, which supplies the instance from
            // createPresenter, declared to return PasswordListPresenter.
            target.presenter = (PasswordListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PasswordListFragment target) {
            return target.createPresenter();
        }
    }
}
