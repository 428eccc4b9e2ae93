/*
 * Builds the hidden-notifications screen: onCreateView inflates the layout, checks that each
 * required child view exists and wraps the found views in a DialogBinding, which onViewCreated
 * then reads. onViewCreated starts NotificationListCollector on the IO dispatcher with that
 * binding and attaches a ViewClickDispatcher to the binding's primary view. onCreateView must
 * therefore have succeeded before onViewCreated runs, since binding is lateinit and reading it
 * unset throws.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.torteren.junk.cleaner.appszone.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HiddenNotificationsFragment : BaseFragment() {
    lateinit var binding: DialogBinding
    val getBinding get() = this.binding
    var viewModel: SensorRepository? = null
    lateinit var notificationsAdapter: HiddenNotificationsAdapter
    var notifications: ArrayList<Any> = arrayListOf()
    val getNotificationsAdapter
        get() = notificationsAdapter

    /**
     * Created with the fragment itself, so the listener exists before any view does.
     */
    val clickListener = NotificationItemCallback(this, 1)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_h_idden_notifications, container, false)
        // missingId always holds the id being looked up, so on failure it names the first absent
        // view; for example, if countTv is missing, the chain stops there and the message names
        // R.id.countTv.
        var missingId = R.id.buttonClean
        // The lookups run in a fixed order and each runs only when every earlier one succeeded;
        // all eight views must be present, though the binding keeps only some of them.
        val buttonClean = ViewFinder.findChildViewById(view, R.id.buttonClean) as MaterialCardView?
        if (buttonClean != null) {
            missingId = R.id.constraintLayout28
            val constraintLayout28 = ViewFinder.findChildViewById(view, R.id.constraintLayout28) as ConstraintLayout?
            if (constraintLayout28 != null) {
                missingId = R.id.countTv
                val countTv = ViewFinder.findChildViewById(view, R.id.countTv) as TextView?
                if (countTv != null) {
                    missingId = R.id.noNotifications
                    val noNotifications = ViewFinder.findChildViewById(view, R.id.noNotifications) as LinearLayout?
                    if (noNotifications != null) {
                        missingId = R.id.notificationMainLayout
                        val notificationMainLayout = ViewFinder.findChildViewById(view, R.id.notificationMainLayout) as ConstraintLayout?
                        if (notificationMainLayout != null) {
                            missingId = R.id.notificationsRecycler
                            val notificationsRecycler = ViewFinder.findChildViewById(view, R.id.notificationsRecycler) as RecyclerView?
                            if (notificationsRecycler != null) {
                                missingId = R.id.tvBtnCleanJunk
                                val tvBtnCleanJunk = ViewFinder.findChildViewById(view, R.id.tvBtnCleanJunk) as TextView?
                                if (tvBtnCleanJunk != null) {
                                    missingId = R.id.withNotification
                                    val withNotification = ViewFinder.findChildViewById(view, R.id.withNotification) as ConstraintLayout?
                                    if (withNotification != null) {
                                        // The inflated root is cast to ConstraintLayout, so the
                                        // layout's top-level element must be one.
                                        this.binding = DialogBinding(view as ConstraintLayout, buttonClean, countTv, noNotifications, notificationsRecycler)
                                        return getBinding.root as ConstraintLayout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The resource name is resolved through the view's resources to build a readable message;
        // null is returned only if raise returns.
        ThrowingHelper.raise("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = getBinding
        // lifecycleScope belongs to the fragment, so the collection is cancelled when the fragment
        // is destroyed; the collector is given the binding read just above.
        lifecycleScope.launch(
            Dispatchers.IO,
            block = NotificationListCollector(this@HiddenNotificationsFragment, binding)
        )

        (binding.primaryView as MaterialCardView).setOnClickListener(ViewClickDispatcher(this@HiddenNotificationsFragment, 16))
    }
}
