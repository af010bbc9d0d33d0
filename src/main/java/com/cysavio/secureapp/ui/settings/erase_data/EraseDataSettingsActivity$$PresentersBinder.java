/*
 * Tells the Moxy library how to fill EraseDataSettingsActivity's presenter field.
 * getPresenterFields returns a single field descriptor. Its providePresenter asks the activity's
 * createPresenter for an instance, and its bind casts whatever presenter Moxy hands back and
 * stores it in the activity's package-visible presenter field.
 */
package com.cysavio.secureapp.ui.settings.erase_data;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class EraseDataSettingsActivity$$PresentersBinder extends PresenterBinder<EraseDataSettingsActivity> {

	public class EraseDataPresenterField extends PresenterField<EraseDataSettingsActivity> {
		public EraseDataPresenterField()  {
			super("presenter", null, EraseDataSettingsPresenter.class);
		}

		@Override
		public void bind(EraseDataSettingsActivity target, MvpPresenter presenter) {
			// The cast holds as long as Moxy passes an EraseDataSettingsPresenter, which is the
			// class declared to the super constructor above.
			target.presenter = (EraseDataSettingsPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(EraseDataSettingsActivity target) {
			return target.createPresenter();
		}
	}

    @Override
    public List<PresenterField<? super EraseDataSettingsActivity>> getPresenterFields() {
		List<PresenterField<? super EraseDataSettingsActivity>> presenters =
				new ArrayList<>(1);
		// There is one entry because the activity declares exactly one @InjectPresenter field, so
		// the list is sized to 1.
		presenters.add(new EraseDataPresenterField());
		return presenters;
    }
}
