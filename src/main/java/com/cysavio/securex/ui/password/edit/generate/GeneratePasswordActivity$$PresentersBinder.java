/*
 * Tells Moxy how to create the activity's presenter and put it into the activity.
 * getPresenterFields returns a list with a single binding. That binding gets its presenter from
 * the activity's own provider method, then writes it into the activity's package-private presenter
 * field.
 */
package com.cysavio.securex.ui.password.edit.generate;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class GeneratePasswordActivity$$PresentersBinder extends PresenterBinder<GeneratePasswordActivity> {
    
        public class PresenterBinding extends PresenterField<GeneratePasswordActivity> {

            public PresenterBinding() {
                // The class passed here must match the cast in bind, because the framework hands
                // the presenter it builds back to bind.
                super("presenter", null, GeneratePasswordPresenter.class);
            }

            @Override
            public void bind(GeneratePasswordActivity target, MvpPresenter presenter) {
                target.presenter = (GeneratePasswordPresenter) presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(GeneratePasswordActivity target) {
                // Creation goes through the activity's provider method, so the presenter comes
                // from the app component instead of a no-argument constructor.
                return target.providePasswordPresenter();
            }
        }

    @Override
    public List<PresenterField<? super GeneratePasswordActivity>> getPresenterFields() {
        List<PresenterField<? super GeneratePasswordActivity>> presenters = new ArrayList<>(1);
        
        presenters.add(new PresenterBinding());
        
        return presenters;
    }

}
