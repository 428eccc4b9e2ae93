/*
 * Shows the list of apps in a RecyclerView whose views are looked up by hand into a
 * FragmentAllAppsBinding when the view is created, then wires the adapter, shows the progress bar,
 * asks the activity-shared view model to load the apps and starts a coroutine on the view
 * lifecycle. The binding exists only from onCreateView to onDestroyView, so each binding!! must
 * run inside that span. appsAdapter has to be assigned before onViewCreated, or reading it throws.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.data.services.locker_service.ListenService
import kotlinx.coroutines.launch

class AllAppsFragment : BaseFragment() {

    lateinit var appsAdapter: AppsAdapter

    /**
     * activityViewModels gives the instance owned by the host activity, so state survives this
     * fragment and is shared with the activity's other users.
     */
    val viewModel: MonitorJob by activityViewModels()
    var binding: FragmentAllAppsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_all_apps, container, false)
        // id always holds the last view looked up, so the exception below names the one that was
        // missing.
        var id = R.id.progress
        val progress = view.findViewById<ProgressBar?>(id)
        if (progress != null) {
            id = R.id.recyclerView
            val recyclerView = view.findViewById<RecyclerView?>(id)
            if (recyclerView != null) {
                id = R.id.tvEmpty
                val textView = view.findViewById<TextView?>(id)
                if (textView != null) {
                    // The cast requires the layout's root to be a ConstraintLayout and throws
                    // ClassCastException otherwise.
                    binding = FragmentAllAppsBinding(view as ConstraintLayout, progress, recyclerView, textView)
                    return view
                }
            }
        }

        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here; binding!! afterwards
        // throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.recyclerView.apply {
            adapter = appsAdapter
            layoutManager = LinearLayoutManager(requireActivity())
        }

        appsAdapter.listener = LockerAppsCallback(this, 5)
        binding!!.progress.isVisible = true

        viewModel.loadAll(viewModel.state.value.allAppsList, requireActivity())
        // Launched on viewLifecycleOwner, so the coroutine is cancelled when the view is
        // destroyed, not when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch(block = DelayCoroutine(this))

        requestPermission(PermissionType.NOTIFICATION, ContinuationKeys(18))
    }

    /** Runs before an app is locked: the lock service starts, so the app is guarded at once. */
    fun prepareForLock() {
        ListenService.start(requireContext().applicationContext)
    }
}
