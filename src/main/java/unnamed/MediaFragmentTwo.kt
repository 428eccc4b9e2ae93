/*
 * Shows the locked-app list from the activity-shared MonitorJob view model in a RecyclerView,
 * switching between the list and an empty label. onViewCreated starts the model's loading, wires
 * item clicks to a dialog that can refresh one row, then collects combinedList to fill the
 * adapter.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch

class MediaFragmentTwo : BaseFragment() {
    private val viewModel: MonitorJob by activityViewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    var binding: FragmentLockedAppBinding? = null
    lateinit var appsAdapter: AppsAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val bin = FragmentLockedAppBinding.inflate(inflater, container, false)
        binding = bin
        return bin.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        // Runs in the view model's scope, so loading outlives this view; results arrive through
        // combinedList below.
        viewModel.viewModelScope.launch {
            viewModel.initializeLockedApp(activity)
        }
        binding!!.apply {
            recyclerView.adapter = appsAdapter
            recyclerView.layoutManager = LinearLayoutManager(requireActivity())
            // If the dialog's refresh leaves the adapter empty, the empty label replaces the list
            // at once, without waiting for combinedList.
            appsAdapter.onItemClick = { appGet, view ->
                ScanDialogManager.onItemCClick(item = appGet,
                    itemView = view,
                    onRefresh = {
                        appsAdapter.refreshItem(appGet)
                        if (appsAdapter.itemCount == 0) {
                            recyclerView.visibility = View.GONE
                            tvEmpty.visibility = View.VISIBLE
                        }
                    },
                    activity = requireActivity())
            }
        }
        // Collection stops with the view lifecycle, and binding?.apply skips an emission once the
        // binding is null.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.combinedList.collect { list ->
                binding?.apply {
                    // Any emission, empty or not, ends the loading state.
                    progress.visibility = View.GONE

                    if (list.isNotEmpty()) {
                        appsAdapter.updateItems(list)
                        recyclerView.visibility = View.VISIBLE
                        tvEmpty.visibility = View.GONE
                    } else {
                        appsAdapter.updateItems(list)
                        recyclerView.visibility = View.GONE
                        tvEmpty.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
