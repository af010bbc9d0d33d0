/*
 * ButterKnife binding for NavMenuItemViewHolder. The constructor finds the switch and the title in
 * the item view and casts them, throwing if either is missing or of another type; unbind drops
 * them again.
 */
package com.cysavio.secureapp.ui.common.main;

import android.view.View;
import androidx.appcompat.widget.SwitchCompat;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysavio.secureapp.R;

/**
 * Binds the holder's views; all of them are required.
 */
public final class NavMenuItemViewHolder_ViewBinding implements Unbinder {
	private NavMenuItemViewHolder target;

	public NavMenuItemViewHolder_ViewBinding(NavMenuItemViewHolder target, View source) {
		this.target = target;

		target.navSwitch = Utils.findRequiredViewAsType(source, R.id.navSwitch, "field 'navSwitch'", SwitchCompat.class);
		target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
	}

	@Override
	public void unbind() {
		NavMenuItemViewHolder target = this.target;
		// A second unbind fails here rather than passing unnoticed.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.navSwitch = null;
		target.textTitle = null;
	}
}
