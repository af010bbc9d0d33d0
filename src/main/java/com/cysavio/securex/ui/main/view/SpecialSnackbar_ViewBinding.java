package com.cysavio.securex.ui.main.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cysavio.securex.passwordmanager.R;

import unnamed.af4;

public class SpecialSnackbar_ViewBinding implements Unbinder {
    private SpecialSnackbar target;

    public SpecialSnackbar_ViewBinding(SpecialSnackbar target,
            View source) {
        this.target = target;

        // rootView is looked up without a class as a plain View, while both text fields pass
        // TextView.class.
        target.rootView = af4.b(source, R.id.cl_snackbar_container, "field 'rootView'");
        target.tvTitle = af4.c(source, R.id.tv_snackbar_title, "field 'tvTitle'",
            TextView.class);
        target.tvMessage = af4.c(
            source, R.id.tv_snackbar_message, "field 'tvMessage'", TextView.class);
    }
}
