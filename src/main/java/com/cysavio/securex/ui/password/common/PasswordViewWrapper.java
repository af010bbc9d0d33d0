/*
 * Fills one password header view from a PasswordModel and can make that header clickable.
 * bindPassword derives a base color from the model, falling back to a stub color, and uses it for
 * the background fill. It then picks a contrasting text color that is shared by the title, the
 * action icon and the icon binder. setActionListener switches the header between a clickable state
 * with a visible action icon and an inert state.
 */
package com.cysavio.securex.ui.password.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cysavio.secureapp.ui.util.views.BackgroundFrameLayout;
import com.cysavio.securex.passwordmanager.R;

import unnamed.BackgroundResolver;
import unnamed.FileIntentUtil;
import unnamed.PasswordIconBinder;
import unnamed.PasswordModel;

public class PasswordViewWrapper {

    @BindView(R.id.fl_title_background) BackgroundFrameLayout flTitleBackground;
    @BindView(R.id.iv_icon) ImageView ivIcon;
    @BindView(R.id.tv_password_name) TextView tvTitle;
    @BindView(R.id.iv_action) ImageView ivAction;
    @BindView(R.id.tv_password_icon) TextView tvPassword;

    /**
     * The header starts inert until setActionListener is given an action.
     */
    public PasswordViewWrapper(View view) {
        ButterKnife.bind(this, view);
        setActionListener(null);
    }

    /**
     * The contrast color is chosen between the dark and light card colors based on baseColor, so
     * the title, action tint and icon stay readable on the fill.
     */
    public void bindPassword(PasswordModel card) {
        Context context = ivIcon.getContext();
        int baseColor = FileIntentUtil.parseColor(context, card.getColor(), R.color.card_background_stub);
        flTitleBackground.setOverlay(BackgroundResolver.resolve(context, card.getBackground()));
        flTitleBackground.setFillColor(baseColor, 26);
        tvTitle.setText(card.getTitle());
        int textColor = FileIntentUtil.contrastColor(context, baseColor, R.color.card_color_dark, R.color.card_color_light);
        tvTitle.setTextColor(textColor);
        ivAction.setColorFilter(textColor);
        PasswordIconBinder.bind(ivIcon, tvPassword, card.getTitle(), card.getIcon(), textColor, baseColor);
    }

    /**
     * Setting a listener also makes the view clickable. For null, the icon becomes INVISIBLE,
     * which keeps its layout space, and clickable is cleared explicitly.
     */
    public void setActionListener(Runnable action) {
        boolean hasAction = action != null;
        if (hasAction) {
            ivAction.setVisibility(View.VISIBLE);
            flTitleBackground.setOnClickListener(v -> runAction(action, v));
        } else {
            ivAction.setVisibility(View.INVISIBLE);
            flTitleBackground.setOnClickListener(null);
            flTitleBackground.setClickable(false);
        }
    }

    private static void runAction(Runnable action, View v) {
        action.run();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
