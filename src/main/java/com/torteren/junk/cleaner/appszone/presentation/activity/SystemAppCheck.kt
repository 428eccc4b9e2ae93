package com.torteren.junk.cleaner.appszone.presentation.activity

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

/**
 * True for the packages the process manager leaves alone: system apps, packages the package
 * manager does not know, and this app itself.
 */
fun isSystemApp(context: Context, packageName: String): Boolean {
    // Checked first, so this app counts as protected without a package manager lookup.
    if (packageName == context.packageName) return true
    return try {
        val info = context.packageManager.getApplicationInfo(packageName, 0)
        info.flags and ApplicationInfo.FLAG_SYSTEM != 0
    } catch (e: PackageManager.NameNotFoundException) {
        // Unknown packages count as system, so they are left alone.
        true
    }
}
