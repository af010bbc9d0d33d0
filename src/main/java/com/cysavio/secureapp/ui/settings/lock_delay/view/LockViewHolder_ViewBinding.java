/*
 * Looks up the holder's check icon and timeout text in the item view and clears both again on
 * unbind.
 */
package com.cysavio.secureapp.ui.settings.lock_delay.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysavio.secureapp.R;

/**
 * Binds the holder's views; all of them are required.
 */
public final class LockViewHolder_ViewBinding implements Unbinder {
	private LockViewHolder target;

	public LockViewHolder_ViewBinding(LockViewHolder target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or the view has another type.
		target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
		target.tvTimeoutLockDelay = Utils.findRequiredViewAsType(source, R.id.tvTimeoutLockDelay, "field 'tvTimeoutLockDelay'", TextView.class);
	}

	@Override
	public void unbind() {
		LockViewHolder target = this.target;
		// A second unbind throws, because the first one drops the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivCheck = null;
		target.tvTimeoutLockDelay = null;
	}
}
