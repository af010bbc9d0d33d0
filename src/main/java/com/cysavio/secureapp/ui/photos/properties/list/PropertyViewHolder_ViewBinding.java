/*
 * ButterKnife binding for PropertyViewHolder. It puts the views with the ids tv_name and tv_value
 * into the camel-case fields tvName and tvValue, and clears them on unbind.
 */
package com.cysavio.secureapp.ui.photos.properties.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysavio.secureapp.R;

/**
 * Binds the holder's views; all of them are required.
 */
public final class PropertyViewHolder_ViewBinding implements Unbinder {
	private PropertyViewHolder target;

	public PropertyViewHolder_ViewBinding(PropertyViewHolder target, View source) {
		this.target = target;

		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
	}

	@Override
	public void unbind() {
		PropertyViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes any later unbind throw.
		this.target = null;

		target.tvName = null;
		target.tvValue = null;
	}
}
