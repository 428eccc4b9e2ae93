/*
 * Holds the views of one layout at a time. Which lateinit fields are filled depends on the
 * constructor called, and only root is filled by both. The fields of the other layout stay unset,
 * so reading them throws UninitializedPropertyAccessException. A caller must read only the group
 * its layout supplied.
 */
package unnamed

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout
import com.itsxtt.patternlock.PatternLockView

/**
 * Two view bindings go by this name: fragment_pattern's (the pattern step of the app locker) and
 * activity_notification_blocker's (the notification blocker screen). Each constructor fills its
 * own views.
 */
class NotificationBlockerViews {
    /**
     * The only field both constructors set, so it can be read whichever layout built the object.
     */
    lateinit var root: ConstraintLayout

    // fragment_pattern
    lateinit var back: LottieAnimationView
    /**
     * Set only by the first constructor, like every field from back down to thridView.
     */
    lateinit var backArrow: ImageView
    lateinit var enterCodeTitle: TextView
    lateinit var nativeContainer: LinearLayout
    lateinit var nestedScrollView: NestedScrollView
    lateinit var patternLockView: PatternLockView
    lateinit var resetPassword: ImageView
    lateinit var stageMessage: TextView
    lateinit var stageOneRb: TextView
    lateinit var stageRb: LinearLayout
    lateinit var stageThreeRb: TextView
    lateinit var stageTwoRb: TextView
    lateinit var thridView: View

    // activity_notification_blocker
    lateinit var backButton: ImageView
    /**
     * Set only by the second constructor, like the rest of this group from backButton through
     * viewPager; it is typed as a plain View.
     */
    lateinit var grantButton: View
    lateinit var header: TextView
    lateinit var noPermissionsLayout: ConstraintLayout
    lateinit var searchIcon: ImageView
    lateinit var searchInput: EditText
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager2

    /**
     * Takes fragment_pattern's views and leaves every activity_notification_blocker field
     * uninitialized.
     */
    constructor(
        root: ConstraintLayout, back: LottieAnimationView, backArrow: ImageView, enterCodeTitle: TextView,
        nativeContainer: LinearLayout, nestedScrollView: NestedScrollView, patternLockView: PatternLockView,
        resetPassword: ImageView, stageMessage: TextView, stageOneRb: TextView, stageRb: LinearLayout,
        stageThreeRb: TextView, stageTwoRb: TextView, thridView: View,
    ) {
        // Each parameter goes to the field of the same name; nothing is checked here.
        this.root = root
        this.back = back
        this.backArrow = backArrow
        this.enterCodeTitle = enterCodeTitle
        this.nativeContainer = nativeContainer
        this.nestedScrollView = nestedScrollView
        this.patternLockView = patternLockView
        this.resetPassword = resetPassword
        this.stageMessage = stageMessage
        this.stageOneRb = stageOneRb
        this.stageRb = stageRb
        this.stageThreeRb = stageThreeRb
        this.stageTwoRb = stageTwoRb
        this.thridView = thridView
    }

    /**
     * Takes activity_notification_blocker's views and leaves the fragment_pattern fields, from
     * back to thridView, uninitialized.
     */
    constructor(
        root: ConstraintLayout, backButton: ImageView, grantButton: View, header: TextView,
        noPermissionsLayout: ConstraintLayout, searchIcon: ImageView, searchInput: EditText,
        tabLayout: TabLayout, viewPager: ViewPager2,
    ) {
        this.root = root
        this.backButton = backButton
        this.grantButton = grantButton
        this.header = header
        this.noPermissionsLayout = noPermissionsLayout
        this.searchIcon = searchIcon
        this.searchInput = searchInput
        this.tabLayout = tabLayout
        this.viewPager = viewPager
    }
}
