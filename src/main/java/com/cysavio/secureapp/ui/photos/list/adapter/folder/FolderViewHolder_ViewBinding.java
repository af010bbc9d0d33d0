/*
 * ButterKnife binding for FolderViewHolder. The constructor fills the holder's five view fields
 * from the item view; unbind clears them along with its own target, so each binding can be unbound
 * once.
 */
package com.cysavio.secureapp.ui.photos.list.adapter.folder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysavio.secureapp.R;

/**
 * Binds the holder's views; all of them are required.
 */
public final class FolderViewHolder_ViewBinding implements Unbinder {
	private FolderViewHolder target;

	public FolderViewHolder_ViewBinding(FolderViewHolder target, View source) {
		this.target = target;

		// containerItem is taken as a plain View with no cast. The other lookups also check the
		// view's class, and any of them throws if the id is missing, naming the field from its
		// description string.
		target.containerItem = Utils.findRequiredView(source, R.id.containerItem, "field 'containerItem'");
		target.ivFolderIcon = Utils.findRequiredViewAsType(source, R.id.ivFolderIcon, "field 'ivFolderIcon'", ImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
		target.tvChildrenCount = Utils.findRequiredViewAsType(source, R.id.tvChildrenCount, "field 'tvChildrenCount'", TextView.class);
		target.ivMoreButton = Utils.findRequiredViewAsType(source, R.id.ivMoreButton, "field 'ivMoreButton'", ImageView.class);
	}

	@Override
	public void unbind() {
		FolderViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.containerItem = null;
		target.ivFolderIcon = null;
		target.tvName = null;
		target.tvChildrenCount = null;
		target.ivMoreButton = null;
	}
}
