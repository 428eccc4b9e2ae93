package unnamed

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.domain.models.WidgetModel
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity

/**
 * Two roles share this name. bind() gives the views of the "nothing found" block (empty_layout):
 * its container, the content and the action card. The (kind, target, payload) form is the
 * callback run when an interstitial closes; kind selects what it does on target.
 */
class EmptyLayoutBinding : AdCallback {
    /**
     * -1 marks the view-binding form; the callback form never reads the views.
     */
    val kind: Int
    val target: Any?
    val payload: Any?

    lateinit var root: ConstraintLayout
    lateinit var contentLayout: View
    lateinit var actionCard: MaterialCardView
    lateinit var actionText: TextView

    /**
     * Callback form: the view properties stay uninitialized, and reading one throws
     * UninitializedPropertyAccessException.
     */
    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    private constructor(root: ConstraintLayout, contentLayout: View, actionCard: MaterialCardView, actionText: TextView) {
        this.kind = -1
        this.target = null
        this.payload = null
        this.root = root
        this.contentLayout = contentLayout
        this.actionCard = actionCard
        this.actionText = actionText
    }

    val container: ConstraintLayout get() = root
    val cardView: MaterialCardView get() = actionCard

    override fun onAdClosed() {
        when (kind) {
            // The photo/video grid was just filled: once the ad is gone the list and its
            // selection bar are shown.
            29 -> {
                val activity = target as MediaLoaderActivity
                val binding = payload as ScreenBinding
                // The screen may have closed while the ad was showing; then its views are left
                // alone.
                if (activity.isFinishing || activity.isDestroyed) return
                (binding.mediaShowLayout as View).visibility = View.VISIBLE
                (binding.secondLayout as View).visibility = View.VISIBLE
            }
            // The exit sheet's tool tile: its tool opens as the home card of the same feature.
            28 -> {
                val home = (target as MainActivity).homeFragment
                // The home fragment's view must still exist here, or this throws
                // NullPointerException.
                val binding = home.binding!!
                // Features without a branch do nothing once the ad closes.
                when ((payload as WidgetModel).widgets) {
                    HomeFeature.Battery -> home.onClick(binding.lyBatteryInfo)
                    HomeFeature.JunkClean -> home.onClick(binding.lyJunkCleaner)
                    HomeFeature.AppLocker -> home.onClick(binding.lyAppLocker)
                    HomeFeature.DuplicateFiles -> home.onClick(binding.lyDuplicateFile)
                    else -> {}
                }
            }
            // Other kinds belong to the screens that create them.
            else -> {}
        }
    }

    companion object {
        @JvmStatic
        fun bind(view: View): EmptyLayoutBinding {
            // findViewById also matches the given view itself, not only its children.
            val contentLayout = view.findViewById<View>(R.id.contentLayout)
            val actionCard = view.findViewById<MaterialCardView>(R.id.actionCard)
            val actionText = view.findViewById<TextView>(R.id.actionText)
            // If several views are absent, only the first in this order is reported.
            val missing = when {
                contentLayout == null -> R.id.contentLayout
                actionCard == null -> R.id.actionCard
                actionText == null -> R.id.actionText
                else -> 0
            }
            if (missing != 0) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missing))
            }
            // The given view must be a ConstraintLayout, or this cast throws ClassCastException.
            return EmptyLayoutBinding(view as ConstraintLayout, contentLayout!!, actionCard!!, actionText!!)
        }
    }
}
