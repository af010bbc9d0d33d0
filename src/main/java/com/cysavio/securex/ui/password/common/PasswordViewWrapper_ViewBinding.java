/*
 * Connects a PasswordViewWrapper to its layout. The constructor looks up each required view by id
 * inside the source view and assigns it to the wrapper's fields; unbind later drops those
 * references.
 */
package com.cysavio.securex.ui.password.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysavio.secureapp.ui.util.views.BackgroundFrameLayout;
import com.cysavio.securex.passwordmanager.R;

public class PasswordViewWrapper_ViewBinding implements Unbinder {
    private PasswordViewWrapper target;

    /**
     * findRequiredViewAsType throws when a view is missing or has the wrong type, and uses the
     * given field text in its message.
     */
    public PasswordViewWrapper_ViewBinding(PasswordViewWrapper target, View source) {
        this.target = target;

        target.flTitleBackground = Utils.findRequiredViewAsType(source, R.id.fl_title_background, "field 'flTitleBackground'", BackgroundFrameLayout.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_password_name, "field 'tvTitle'", TextView.class);
        target.ivAction = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'ivAction'", ImageView.class);
        target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password_icon, "field 'tvPassword'", TextView.class);
    }

    /**
     * A second call returns early because the target is already null. Clearing the fields stops
     * the wrapper from holding on to the views.
     */
    @Override
    public void unbind() {
        PasswordViewWrapper target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.flTitleBackground = null;
        target.ivIcon = null;
        target.tvTitle = null;
        target.ivAction = null;
        target.tvPassword = null;
    }
}
