package com.torteren.junk.cleaner.appszone.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torteren.junk.cleaner.appszone.R

/**
 * View binding of activity_already_optimized: the title naming the task already done (also read
 * as tvTitle) and the native ad slot.
 */
class ActivityAlreadyOptimizedBinding private constructor(
    val root: ConstraintLayout,
    val titleTv: TextView,
    val nativeAd: LinearLayout,
) {
    val tvTitle: TextView get() = titleTv

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityAlreadyOptimizedBinding {
            // Inflated without a parent, so the caller attaches it. A root that is not a
            // ConstraintLayout throws ClassCastException here.
            val root = inflater.inflate(R.layout.activity_already_optimized, null, false) as ConstraintLayout
            // Lookups are not checked here; only ActivityCompressUploadBinding.bind reports a
            // missing id by name.
            return ActivityAlreadyOptimizedBinding(
                root,
                root.findViewById(R.id.titleTv),
                root.findViewById(R.id.nativeAd),
            )
        }
    }
}
