package com.cysavio.secureapp.infrastructure.resources.models

import android.content.Context

/**
 * The fourth resource source ResourceProvider builds from the application context. Nothing reads
 * anything from it through ResourceProvider, so it offers no members.
 */
class SettingsRepository(appContext: Context)
