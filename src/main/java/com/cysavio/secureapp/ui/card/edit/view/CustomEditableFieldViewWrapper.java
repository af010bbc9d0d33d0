package com.cysavio.secureapp.ui.card.edit.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.IdRes;

/**
 * One custom field row of the card editor: holds the row's field name view, bound by ButterKnife.
 */
public class CustomEditableFieldViewWrapper {
    @BindView(IdRes.p7)
    TextView tvFieldName;

    public CustomEditableFieldViewWrapper(View view) {
        ButterKnife.bind(this, view);
    }
}
