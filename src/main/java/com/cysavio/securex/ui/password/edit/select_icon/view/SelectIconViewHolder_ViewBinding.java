/*
 * Fills and releases the holder's ivIcon field. The constructor looks up the required view by id
 * and casts it to ImageView, and unbind nulls both the field and its own holder reference.
 */
package com.cysavio.securex.ui.password.edit.select_icon.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysavio.securex.passwordmanager.R;

public class SelectIconViewHolder_ViewBinding implements Unbinder {
    private SelectIconViewHolder holder;

    public SelectIconViewHolder_ViewBinding(SelectIconViewHolder target, View source) {
        holder = target;
        holder.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        SelectIconViewHolder target = holder;
        // Because the holder reference is nulled on the first call, a second unbind throws instead
        // of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        holder = null;

        target.ivIcon = null;
    }
}
