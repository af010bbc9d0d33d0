/*
 * One cell of the icon picker. It draws the icon resolved from its name and tints it with the
 * theme's accent colour when selected. On a tap it reports the name to the listener. The click
 * handler reads the iconName field at click time, so a recycled holder reports the name that bind
 * last stored.
 */
package com.cysavio.securex.ui.password.edit.select_icon.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cysavio.securex.passwordmanager.R;

import unnamed.FileIntentUtil;
import unnamed.OnItemClickListener;
import unnamed.PassIconResolver;

class SelectIconViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    private String iconName;

    SelectIconViewHolder(LayoutInflater inflater, ViewGroup parent, OnItemClickListener<String> iconClickListener) {
        super(inflater.inflate(R.layout.item_icon, parent, false));
        // ButterKnife fills ivIcon here, and the listener below needs that field to be set, so
        // this call must come first.
        ButterKnife.bind(this, itemView);
        ivIcon.setOnClickListener(view -> onIconClicked(iconClickListener, view));
    }

    void bind(String iconName, boolean selected) {
        this.iconName = iconName;
        ivIcon.setImageResource(PassIconResolver.getIconRes(ivIcon.getContext(), iconName, false));
        // A selected icon is made unclickable, so tapping the current icon sends no event.
        ivIcon.setClickable(!selected);
        if (selected) {
            ivIcon.setColorFilter(FileIntentUtil.getThemeColor(itemView.getContext(), androidx.appcompat.R.attr.colorAccent));
        } else {
            // Recycled holders may still carry the accent tint from an earlier selected bind, so
            // it is cleared explicitly.
            ivIcon.clearColorFilter();
        }
    }

    private void onIconClicked(OnItemClickListener<String> iconClickListener, View v) {
        iconClickListener.onItemClick(iconName);
    }
}
