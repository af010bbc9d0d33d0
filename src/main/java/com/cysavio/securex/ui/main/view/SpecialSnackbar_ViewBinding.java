/*
 * Finds the snackbar's container, title and message views in the inflated content and stores them
 * in its fields; unbind clears them again. Each id is required, so a missing or mistyped view
 * throws IllegalStateException naming the field.
 */
package com.cysavio.securex.ui.main.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysavio.securex.passwordmanager.R;

public class SpecialSnackbar_ViewBinding implements Unbinder {
    private SpecialSnackbar target;

    public SpecialSnackbar_ViewBinding(SpecialSnackbar target,
            View source) {
        this.target = target;

        target.rootView = Utils.findRequiredView(source, R.id.cl_snackbar_container, "field 'rootView'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_snackbar_title, "field 'tvTitle'",
            TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(
            source, R.id.tv_snackbar_message, "field 'tvMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of running again.
        SpecialSnackbar target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.tvTitle = null;
        target.tvMessage = null;
    }
}
