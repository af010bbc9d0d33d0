/*
 * Butter Knife binding that looks up the required tvFieldName TextView in the source view when
 * constructed and sets the field back to null on unbind.
 */
package com.cysavio.secureapp.ui.card.edit.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.IdRes;

public class CustomEditableFieldViewWrapper_ViewBinding implements Unbinder {
  private CustomEditableFieldViewWrapper target;

  public CustomEditableFieldViewWrapper_ViewBinding(CustomEditableFieldViewWrapper target,
      View source) {
    this.target = target;
    target.tvFieldName = Utils.findRequiredViewAsType(source, IdRes.p7, "field 'tvFieldName'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomEditableFieldViewWrapper target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvFieldName = null;
  }
}
