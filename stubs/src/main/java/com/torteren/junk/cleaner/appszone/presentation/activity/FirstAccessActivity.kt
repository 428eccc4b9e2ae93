// Stand-in for a class that the decompiled unnamed/DelegatingHandler names in kinds nothing in the app reaches:
// only the members it names.
package com.torteren.junk.cleaner.appszone.presentation.activity

import android.app.Activity
import android.content.Intent

abstract class FirstAccessActivity : Activity() {
    @JvmField
    var pendingIntent: Intent? = null

    abstract val activity: Activity

    companion object {
        @JvmField
        var requestCode: Int = 0
    }
}
