/*
 * Holds typed references to the views the WhatsApp cleaner screen uses, all looked up once in
 * inflate, so the screen reads fields instead of searching the tree. The constructor is private,
 * so inflate is the only way to get an instance.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.torteren.junk.cleaner.appszone.R

/**
 * Views of the WhatsApp cleaner (activity_whatsapp_clean): the scanning block with its progress,
 * the four categories (header with count and size, select-all mark, file list), the empty state,
 * the clean and done buttons and the two native ad slots.
 */
class WhatsappCleanBinding private constructor(
    val root: ConstraintLayout,
    val back: ImageView,
    val title: TextView,
    val loading: View,
    val progressText: TextView,
    val content: View,
    val emptyView: View,
    val totalSize: TextView,
    val imageHeader: View,
    val videoHeader: View,
    val audioHeader: View,
    val documentHeader: View,
    val imageSize: TextView,
    val videoSize: TextView,
    val audioSize: TextView,
    val documentSize: TextView,
    val selectAllImage: ImageView,
    val selectAllVideo: ImageView,
    val selectAllAudio: ImageView,
    val selectAllDocument: ImageView,
    val imageList: RecyclerView,
    val videoList: RecyclerView,
    val audioList: RecyclerView,
    val documentList: RecyclerView,
    val cleanButton: MaterialCardView,
    val cleanText: TextView,
    val doneButton: MaterialCardView,
    val bottom: LinearLayout,
    val bottomAlt: LinearLayout,
) {
    companion object {
        /**
         * Lets Java callers write WhatsappCleanBinding.inflate without going through Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): WhatsappCleanBinding {
            // Inflated with no parent and not attached, so the caller must set root as its content
            // view. The layout's root must be a ConstraintLayout, or this cast throws.
            val root = inflater.inflate(R.layout.activity_whatsapp_clean, null, false) as ConstraintLayout
            // Arguments are passed by position, so their order must match the constructor's
            // parameters exactly. Each findViewById takes its type from the matching parameter, so
            // every id must name a view of that class or a ClassCastException follows. Adding a
            // view means adding a parameter and a lookup in the same place.
            return WhatsappCleanBinding(
                root,
                root.findViewById(R.id.back),
                root.findViewById(R.id.title),
                root.findViewById(R.id.loading),
                root.findViewById(R.id.progressText),
                root.findViewById(R.id.content),
                root.findViewById(R.id.emptyView),
                root.findViewById(R.id.totalSize),
                root.findViewById(R.id.imageHeader),
                root.findViewById(R.id.videoHeader),
                root.findViewById(R.id.audioHeader),
                root.findViewById(R.id.documentHeader),
                root.findViewById(R.id.imageSize),
                root.findViewById(R.id.videoSize),
                root.findViewById(R.id.audioSize),
                root.findViewById(R.id.documentSize),
                root.findViewById(R.id.selectAllImage),
                root.findViewById(R.id.selectAllVideo),
                root.findViewById(R.id.selectAllAudio),
                root.findViewById(R.id.selectAllDocument),
                root.findViewById(R.id.imageList),
                root.findViewById(R.id.videoList),
                root.findViewById(R.id.audioList),
                root.findViewById(R.id.documentList),
                root.findViewById(R.id.cleanButton),
                root.findViewById(R.id.cleanText),
                root.findViewById(R.id.doneButton),
                root.findViewById(R.id.bottom),
                root.findViewById(R.id.bottomAlt),
            )
        }
    }
}
