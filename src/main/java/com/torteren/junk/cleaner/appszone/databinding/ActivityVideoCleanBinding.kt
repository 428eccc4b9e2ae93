package com.torteren.junk.cleaner.appszone.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.torteren.junk.cleaner.appszone.R

/**
 * View binding of activity_video_clean, the large-videos screen: back arrow, select-all box, the
 * list, its empty state and the delete card with its label.
 */
class ActivityVideoCleanBinding private constructor(
    val root: ConstraintLayout,
    val backArrow: ImageView,
    val selectAll: CheckBox,
    val recycler: RecyclerView,
    val noPhotosLayout: View,
    val deleteCard: MaterialCardView,
    val deleteText: TextView,
) {
    // The same views under the names the list loader uses.
    val recyclerView: RecyclerView get() = recycler
    val selectAllCheckBox: CheckBox get() = selectAll
    val emptyLayout: View get() = noPhotosLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityVideoCleanBinding {
            // The layout root must be a ConstraintLayout, or this throws ClassCastException.
            val root = inflater.inflate(R.layout.activity_video_clean, null, false) as ConstraintLayout
            // Arguments bind by position and must follow the constructor order. noPhotosLayout is
            // a plain View, so any view type with that id fits. None of the lookups is checked for
            // null.
            return ActivityVideoCleanBinding(
                root,
                root.findViewById(R.id.backArrow),
                root.findViewById(R.id.selectAll),
                root.findViewById(R.id.recycler),
                root.findViewById(R.id.noPhotosLayout),
                root.findViewById(R.id.deleteCard),
                root.findViewById(R.id.deleteText),
            )
        }
    }
}
