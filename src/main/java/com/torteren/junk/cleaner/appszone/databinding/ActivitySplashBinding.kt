/*
 * Inflates the splash layout and keeps its root, cast to LinearLayout, together with the views
 * found by id inside it as read-only properties. The lookups are not checked for null.
 */
package com.torteren.junk.cleaner.appszone.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.torteren.junk.cleaner.appszone.R

/**
 * View binding of activity_splash: the waiting spinner (progressFirebase), the progress bar with
 * its percentage, and the ads notice (adtexxt).
 */
class ActivitySplashBinding private constructor(
    val root: LinearLayout,
    val progressFirebase: ProgressBar,
    val progress: ProgressBar,
    val tvPercentage: TextView,
    val adtexxt: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySplashBinding {
            val root = inflater.inflate(R.layout.activity_splash, null, false) as LinearLayout
            // Arguments follow the constructor's order; the two ProgressBars share a type, so
            // swapping them would still compile.
            return ActivitySplashBinding(
                root,
                root.findViewById(R.id.progressFirebase),
                root.findViewById(R.id.progress),
                root.findViewById(R.id.tvPercentage),
                root.findViewById(R.id.adtexxt),
            )
        }
    }
}
