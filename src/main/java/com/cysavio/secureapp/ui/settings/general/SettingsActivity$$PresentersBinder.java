/*
 * Tells the Moxy library how to fill SettingsActivity's presenter field. It lists one descriptor,
 * which obtains the presenter from the activity's createPresenter and stores the cast instance in
 * the activity's presenter field.
 */
package com.cysavio.secureapp.ui.settings.general;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SettingsActivity$$PresentersBinder extends PresenterBinder<SettingsActivity> {

	public class SettingsPresenterField extends PresenterField<SettingsActivity> {
		public SettingsPresenterField()  {
			super("presenter", null, SettingsPresenter.class);
		}

		@Override
		public void bind(SettingsActivity target, MvpPresenter presenter) {
			target.presenter = (SettingsPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(SettingsActivity target) {
			return target.createPresenter();
		}
	}

    @Override
    public List<PresenterField<? super SettingsActivity>> getPresenterFields() {
		List<PresenterField<? super SettingsActivity>> presenters =
				new ArrayList<>(1);
		// There is one entry, matching the single @InjectPresenter field in SettingsActivity.
		presenters.add(new SettingsPresenterField());
		return presenters;
    }
}
