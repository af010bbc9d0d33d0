/*
 * Fills AppInfoViewHolder's app-name TextView and check ImageView from a source view for
 * ButterKnife, and nulls both in unbind. A second unbind throws, because the first one clears
 * target.
 */
package com.cysavio.secureapp.ui.settings.face_down_lock.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.IdRes;

public final class AppInfoViewHolder_ViewBinding implements Unbinder {
	private AppInfoViewHolder target;

	public AppInfoViewHolder_ViewBinding(AppInfoViewHolder target, View source) {
		this.target = target;

		// Both lookups are required and throw if the ID is absent or the view is not of the given
		// class.
		target.tvAppName = Utils.findRequiredViewAsType(source, IdRes.tvAppName, "field 'tvAppName'", TextView.class);
		target.ivCheck = Utils.findRequiredViewAsType(source, IdRes.ivCheck, "field 'ivCheck'", ImageView.class);
	}

	@Override
	public void unbind() {
		AppInfoViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvAppName = null;
		target.ivCheck = null;
	}
}
