/*
 * Moxy binder for TrialNotificationActivity. It declares one presenter field, named "presenter"
 * with no tag, whose presenter comes from the activity's createPresenter and is then assigned
 * straight to that field.
 */
package com.cysavio.securex.ui.purchase.trial_offer;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;

public class TrialNotificationActivity$$PresentersBinder extends moxy.PresenterBinder<TrialNotificationActivity> {

    public class PresenterFieldBinding extends moxy.presenter.PresenterField<TrialNotificationActivity> {
        public PresenterFieldBinding() {
            super(
                "presenter",
                null,
                TrialNotificationPresenter.class
            );
        }

        @Override
        public void bind(TrialNotificationActivity target, moxy.MvpPresenter presenter) {
            // This direct field assignment is why the activity's presenter field must not be
            // private.
            target.presenter = (TrialNotificationPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TrialNotificationActivity delegated) {
            return delegated.createPresenter();
        }
    }


    @Override
    public List<moxy.presenter.PresenterField<? super TrialNotificationActivity>> getPresenterFields() {
        ArrayList<moxy.presenter.PresenterField<? super TrialNotificationActivity>> presenters = new ArrayList<>(1);
        // Exactly one binding, matching the single @InjectPresenter field.
        presenters.add(new TrialNotificationActivity$$PresentersBinder.PresenterFieldBinding());
        return presenters;
    }

}
