package unnamed

import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView

/**
 * A four-view binding. On the cleaning animation screen (activity_photo_video_delete) it holds the
 * root, the animation, the status line under it and the percent figure; the short names are the
 * same views. The notification apps list uses it for a row: card, icon, name and switch.
 */
class ProgressBinding2(
    @JvmField val root: Any,
    @JvmField val animationView: Any,
    @JvmField val statusText: Any,
    @JvmField val percentText: Any,
) {
    /**
     * These getters cast on every read. A holder whose views are of other types must not read
     * them.
     */
    val animation: LottieAnimationView get() = animationView as LottieAnimationView
    val title: TextView get() = statusText as TextView
    val percent: TextView get() = percentText as TextView
    val counterText: TextView get() = percentText as TextView

    /** The same views under the duplicate menu's names: back arrow, card grid, native ad slot. */
    @JvmField val firstView: Any = animationView
    /**
     * The aliases hold the same view objects, fixed at construction.
     */
    @JvmField val secondView: Any = statusText
    @JvmField val thirdView: Any = percentText

    /** The same views under the notification row's names. */
    @JvmField val appIconView: Any = animationView
    @JvmField val appNameTv: Any = statusText
    @JvmField val isSelectedView: Any = percentText

    companion object {
        /**
         * This holds the companion object itself.
         */
        @JvmField
        val COMPANION: Any = ProgressBinding2
    }
}

/** The cleaning animation screen's binding. */
typealias CleanedAnimationsBinding = ProgressBinding2
