/*
 * Holds one app's name, package, icon, data usage and whether it is a system app.
 */
package com.torteren.junk.cleaner.appszone.domain.models

import android.graphics.drawable.Drawable
import androidx.annotation.Keep

@Keep
data class AppDataUsageModel(
    val appName: String,
    val appPackageName: String,
    val appIcon: Drawable,
    val dataUsage: Long,
    val isSystemApp: Boolean,
)
