/*
 * ButterKnife binding for DetailVideoActivity's toolbar, image views, player, seek bar and
 * buttons. The one-argument constructor searches the window's whole decor view, and the
 * two-argument one searches any root it is given. unbind nulls every field, so the activity's
 * fields hold no views afterwards.
 */
package com.cysavio.secureapp.ui.photos.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysavio.secureapp.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Binds the video screen's views; all of them are required.
 */
public final class DetailVideoActivity_ViewBinding implements Unbinder {
	private DetailVideoActivity target;

	public DetailVideoActivity_ViewBinding(DetailVideoActivity target) {
		// Works only after the activity has set its content view; before that, the first required
		// view isn't found and the lookup throws.
		this(target, target.getWindow().getDecorView());
	}

	public DetailVideoActivity_ViewBinding(DetailVideoActivity target, View source) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		// clContainer, ivPlayIcon and btnDelete are kept as plain Views and need no cast; every
		// other field is cast to its type, and a view of another class throws.
		target.clContainer = Utils.findRequiredView(source, R.id.clContainer, "field 'clContainer'");
		target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
		target.ivPhotoPlaceholder = Utils.findRequiredViewAsType(source, R.id.ivPhotoPlaceholder, "field 'ivPhotoPlaceholder'", ImageView.class);
		target.ivPlayIcon = Utils.findRequiredView(source, R.id.ivPlayIcon, "field 'ivPlayIcon'");
		target.ivPlayPause = Utils.findRequiredViewAsType(source, R.id.ivPlayPause, "field 'ivPlayPause'", ImageView.class);
		target.playerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerView'", PlayerView.class);
		target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
		target.btnDelete = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete'");
	}

	@Override
	public void unbind() {
		DetailVideoActivity target = this.target;
		// Makes a second unbind fail rather than clear fields that are already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.clContainer = null;
		target.ivPhoto = null;
		target.ivPhotoPlaceholder = null;
		target.ivPlayIcon = null;
		target.ivPlayPause = null;
		target.playerView = null;
		target.seekbar = null;
		target.btnDelete = null;
	}
}
