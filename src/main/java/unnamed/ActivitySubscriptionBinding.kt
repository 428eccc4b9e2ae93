/*
 * Inflates activity_subscription without a parent, looks each view up by id once, and passes them
 * all to the private constructor, so inflate is the only way to get a binding. The price texts can
 * be reached under two names that point at the same views.
 */
package unnamed

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import com.torteren.junk.cleaner.appszone.R

/**
 * View binding of activity_subscription: one row per plan (weekly, monthly, yearly) with its name,
 * price and tag, the continue button with its label, close and policy.
 */
class ActivitySubscriptionBinding private constructor(
    val root: ConstraintLayout,
    val continueButton: MaterialCardView,
    val closeBtn: ImageView,
    val premiumPolicy: TextView,
    val weeklyLL: LinearLayout,
    val monthlyLL: LinearLayout,
    val yearlyLL: LinearLayout,
    val tvWeek: TextView,
    val tvMonth: TextView,
    val tvYear: TextView,
    val weeklyPriceTv: TextView,
    val monthlyPriceTv: TextView,
    val yearlyPriceTv: TextView,
    val weeklyValueTxt: TextView,
    val monthlyValueTxt: TextView,
    val yearlyValueTxt: TextView,
    val tvShowResult: TextView,
) {
    /** The price texts under the names the price loader uses. */
    val weeklyPriceText: TextView get() = weeklyPriceTv
    /**
     * These are plain getter aliases with no lookup, so text set through either name lands on the
     * one view.
     */
    val monthlyPriceText: TextView get() = monthlyPriceTv
    val yearlyPriceText: TextView get() = yearlyPriceTv

    companion object {
        /**
         * Lets Java callers write ActivitySubscriptionBinding.inflate(inflater) as a static call.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySubscriptionBinding {
            // With a null parent nothing is attached, so the caller must attach root itself; the
            // cast throws if the layout's top view is not a ConstraintLayout.
            val root = inflater.inflate(R.layout.activity_subscription, null, false) as ConstraintLayout
            // Arguments are positional and many share the TextView type, so swapping two ids still
            // compiles but binds the wrong views.
            return ActivitySubscriptionBinding(
                root,
                root.findViewById(R.id.continueButton),
                root.findViewById(R.id.closeBtn),
                root.findViewById(R.id.premiumPolicy),
                root.findViewById(R.id.weeklyLL),
                root.findViewById(R.id.monthlyLL),
                root.findViewById(R.id.yearlyLL),
                root.findViewById(R.id.tvWeek),
                root.findViewById(R.id.tvMonth),
                root.findViewById(R.id.tvYear),
                root.findViewById(R.id.weeklyPriceTv),
                root.findViewById(R.id.monthlyPriceTv),
                root.findViewById(R.id.yearlyPriceTv),
                root.findViewById(R.id.weeklyValueTxt),
                root.findViewById(R.id.monthlyValueTxt),
                root.findViewById(R.id.yearlyValueTxt),
                root.findViewById(R.id.tvShowResult),
            )
        }
    }
}
