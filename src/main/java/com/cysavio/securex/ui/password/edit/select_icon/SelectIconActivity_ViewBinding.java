/*
 * Fills the activity's three annotated view fields by id when created and sets them back to null
 * in unbind.
 */
package com.cysavio.securex.ui.password.edit.select_icon;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysavio.securex.passwordmanager.R;

public class SelectIconActivity_ViewBinding implements Unbinder {
  private SelectIconActivity target;

  public SelectIconActivity_ViewBinding(SelectIconActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is of a different type,
    // and the message names the field.
    target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvIcons = Utils.findRequiredViewAsType(source, R.id.recycler_view_icons, "field 'rvIcons'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectIconActivity target = this.target;
    // unbind can run only once; a second call throws because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clContainer = null;
    target.toolbar = null;
    target.rvIcons = null;
  }
}
