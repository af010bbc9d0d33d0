package com.cysavio.securex.ui.settings;

import com.cysavio.secureapp.ui.settings.general.SettingsActivity;

/**
 * SecureX's security settings screen, as the main screen's drawer opens it: the shared settings
 * screen, without the advanced row (isAdvancedOptionsEnabled stays false).
 */
public class SecureXSettingsActivity extends SettingsActivity {
}
