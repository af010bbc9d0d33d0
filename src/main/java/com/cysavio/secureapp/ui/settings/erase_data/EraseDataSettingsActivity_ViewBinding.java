/*
 * Connects EraseDataSettingsActivity's three view fields to views found under a source view for
 * ButterKnife, and clears them again in unbind. The toolbar and switch are required lookups. The
 * clickable area is optional and can stay null. unbind works once; a second call throws because
 * the first call clears target.
 */
package com.cysavio.secureapp.ui.settings.erase_data;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.IdRes;

public class EraseDataSettingsActivity_ViewBinding implements Unbinder {
	private EraseDataSettingsActivity target;

	public EraseDataSettingsActivity_ViewBinding(EraseDataSettingsActivity target, View source) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, IdRes.toolbar, "field 'toolbar'", Toolbar.class);
		target.swEraseData = Utils.findRequiredViewAsType(source, IdRes.swEraseData, "field 'swEraseData'", SwitchCompat.class);
		// If the layout lacks this ID, the field stays null, and the activity's click setup then
		// receives null.
		target.eraseDataClickableArea = Utils.findOptionalViewAsType(source, IdRes.eraseDataClickableArea, "field 'eraseDataClickableArea'", View.class);
	}

	@Override
	public void unbind() {
		EraseDataSettingsActivity target = this.target;
		// This guard makes a repeated unbind fail loudly instead of silently nulling fields a
		// second time.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.swEraseData = null;
		target.eraseDataClickableArea = null;
	}
}
