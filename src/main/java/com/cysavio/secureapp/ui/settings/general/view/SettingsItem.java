package com.cysavio.secureapp.ui.settings.general.view;

import androidx.annotation.NonNull;

import unnamed.StringRes;

/**
 * The state text of one settings row: whether its setting is on, made anew whenever the setting
 * or the subscription changes.
 */
public final class SettingsItem {

    private final boolean enabled;
    private final boolean subscribed;

    private SettingsItem(boolean enabled, boolean subscribed) {
        this.enabled = enabled;
        this.subscribed = subscribed;
    }

    /**
     * Combines a setting's value with the subscription state; premium settings already read off
     * without a subscription.
     */
    public static SettingsItem create(Boolean enabled, Boolean subscribed) {
        return new SettingsItem(Boolean.TRUE.equals(enabled), Boolean.TRUE.equals(subscribed));
    }

    /**
     * "On" or "Off".
     */
    public int getTitleRes() {
        return enabled ? StringRes.stateOn : StringRes.stateOff;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SettingsItem)) return false;
        SettingsItem that = (SettingsItem) o;
        return enabled == that.enabled && subscribed == that.subscribed;
    }

    @Override
    public int hashCode() {
        return 31 * (enabled ? 1 : 0) + (subscribed ? 1 : 0);
    }

    @NonNull
    @Override
    public String toString() {
        return "SettingsItem(enabled=" + enabled + ", subscribed=" + subscribed + ")";
    }
}
