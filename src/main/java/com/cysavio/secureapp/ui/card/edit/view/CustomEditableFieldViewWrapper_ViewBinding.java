package com.cysavio.secureapp.ui.card.edit.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.IdRes;

public class CustomEditableFieldViewWrapper_ViewBinding implements Unbinder {

  public CustomEditableFieldViewWrapper_ViewBinding(CustomEditableFieldViewWrapper target,
      View source) {
    // The description names the field tvFieldName, so lookup failures point to that field.
    TextView fieldName = Utils.findRequiredViewAsType(source, IdRes.p7, "field 'tvFieldName'", TextView.class);
    target.tvFieldName = fieldName;
  }

  @Override
  public void unbind() {
  }
}
