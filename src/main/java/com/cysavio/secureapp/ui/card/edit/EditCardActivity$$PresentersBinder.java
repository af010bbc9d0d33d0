/*
 * Moxy's presenter binding for EditCardActivity, with one field entry. Moxy gets the presenter
 * through providePresenter, which asks the activity's createPresenter, then gives it to bind,
 * which stores it in the activity's presenter field.
 */
package com.cysavio.secureapp.ui.card.edit;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class EditCardActivity$$PresentersBinder extends PresenterBinder<EditCardActivity> {

    @Override
    public List<PresenterField<? super EditCardActivity>> getPresenterFields() {
        List<PresenterField<? super EditCardActivity>> list = new ArrayList<>(1);
        list.add(new PresenterFieldBinding());
        return list;
    }
    public class PresenterFieldBinding extends PresenterField<EditCardActivity> {
        public PresenterFieldBinding() {
                // The tag "presenter" and the EditCardPresenter class describe this field to Moxy;
                // the id is left null.
                super("presenter", null, EditCardPresenter.class);
            }

            @Override
            public void bind(EditCardActivity target, MvpPresenter presenter) {
                // The cast expects the EditCardPresenter class named in the constructor.
                target.presenter = (EditCardPresenter)presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(EditCardActivity target) {
                // The instance comes from the activity's @ProvidePresenter method, so it carries
                // the intent's card id (none for a new card).
                return target.createPresenter();
            }
        }

}
