/*
 * Shows the notification blocker screen. onCreateView inflates the layout, checks each required
 * view by ID and wraps the views in a DialogBinding. onViewCreated relies on that binding being
 * set, then loads data, logs a launch event to Firebase Analytics, starts the app list loader in a
 * coroutine and wires the block-all switch.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp
import kotlinx.coroutines.launch

class NotificationBlockerFragment : BaseNotificationFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogBinding
    lateinit var blockController: ReminderSource
    lateinit var unBlockedAppsAdapter: NotificationAppsAdapter
    var unblockedApps: ArrayList<AppEntry> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        val root = inflater.inflate(R.layout.fragment_notifications_app_manage, container, false)
        val blockAllCheck = ViewFinder.findChildView(root, R.id.blockAllCheck) as SwitchCompat?
        if (blockAllCheck == null) {
            // A missing view is reported by its resource name. The return null after it is reached
            // only if the thrower returns.
            NullPointerThrower.throwNullPointer("Missing required view with ID: " + root.getResources().getResourceName(R.id.blockAllCheck))
            return null
        }
        val blockAllLayout = ViewFinder.findChildView(root, R.id.blockAllLayout) as ConstraintLayout?
        if (blockAllLayout == null) {
            NullPointerThrower.throwNullPointer("Missing required view with ID: " + root.getResources().getResourceName(R.id.blockAllLayout))
            return null
        }
        val blockNoProgress = ViewFinder.findChildView(root, R.id.blockNoProgress) as LinearLayout?
        if (blockNoProgress == null) {
            NullPointerThrower.throwNullPointer("Missing required view with ID: " + root.getResources().getResourceName(R.id.blockNoProgress))
            return null
        }
        val blockSettingMainLayout = ViewFinder.findChildView(root, R.id.blockSettingMainLayout) as ConstraintLayout?
        if (blockSettingMainLayout == null) {
            NullPointerThrower.throwNullPointer("Missing required view with ID: " + root.getResources().getResourceName(R.id.blockSettingMainLayout))
            return null
        }
        val progressBar = ViewFinder.findChildView(root, R.id.progressBar) as ProgressBar?
        if (progressBar == null) {
            NullPointerThrower.throwNullPointer("Missing required view with ID: " + root.getResources().getResourceName(R.id.progressBar))
            return null
        }
        val unblockedAppsRecycler = ViewFinder.findChildView(root, R.id.unblockedAppsRecycler) as RecyclerView?
        if (unblockedAppsRecycler == null) {
            NullPointerThrower.throwNullPointer("Missing required view with ID: " + root.getResources().getResourceName(R.id.unblockedAppsRecycler))
            return null
        }
        // The root is cast to ConstraintLayout, so a layout whose root is another type fails here.
        binding = DialogBinding(root as ConstraintLayout, blockAllCheck, blockNoProgress, progressBar, unblockedAppsRecycler)
        return binding.root as ConstraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        try {
            // The analytics instance is created lazily and kept in a shared holder. If the app
            // context is still null, it stays null and the check below throws.
            if (AnalyticsHolder.firebaseAnalytics == null) {
                val context = MyBaseApp.appContext
                if (context != null) {
                    AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                }
            }
            val firebaseAnalytics = AnalyticsHolder.firebaseAnalytics
            if (firebaseAnalytics == null) {
                ThrowingHelper.throwUninitializedProperty("firebaseAnalytics")
                throw NullPointerException()
            }
            val bundle = Bundle()
            firebaseAnalytics.logEvent(toAnalyticsName("Notification_blocker_list_launch").toString(), bundle)
        } catch (unused: Exception) {
        }
        val debugEnabled = DebugFlags.enabled
        val lifecycleScope = this.lifecycleScope
        val task = NotificationAppsLoader(this)
        // The loader runs in the fragment's lifecycleScope and is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch(block = task)
        val switchAll = binding.blockAllCheck as SwitchCompat
        // Taps on the block-all switch go to ViewClickDispatcher with this fragment and the number
        // 22.
        switchAll.setOnClickListener(ViewClickDispatcher(this, 22))
    }

}
