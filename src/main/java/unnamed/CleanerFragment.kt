/*
 * Inflates a layout with a progress bar and a recycler view, and binds them by hand. It then fills
 * the list through a FileGroup adapter that collectCleanerFiles feeds from the view lifecycle
 * scope. The binding exists only from onCreateView until onDestroyView.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torteren.junk.cleaner.appszone.R
import kotlinx.coroutines.launch

class CleanerFragment : Fragment() {

    var binding: FragmentNtBinding? = null

    val viewModel: DataUsageViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View? {
        val resolver = inflater.inflate(R.layout.fragment_n_t, container, false)

        // missingId tracks the view being looked up, so the exception below names the first one
        // that is absent.
        var missingId = R.id.progress
        val pbDataUsage = ViewFinder.findChildViewById(resolver, R.id.progress) as ProgressBar?
        if (pbDataUsage != null) {
            missingId = R.id.recAppsDataUsage
            val recAppsDataUsage = ViewFinder.findChildViewById(resolver, R.id.recAppsDataUsage) as RecyclerView?
            if (recAppsDataUsage != null) {
                binding = FragmentNtBinding(resolver as ConstraintLayout, pbDataUsage, recAppsDataUsage)

                // Index 0 lists the user apps and any other value the system apps.
                val appType = arguments?.getInt("index", 0) ?: 0

                binding?.recAppsDataUsage?.layoutManager = LinearLayoutManager(requireContext())
                val adapter = FileGroup(requireContext())
                binding?.recAppsDataUsage?.adapter = adapter

                // This runs on the view's lifecycle scope, so collection is cancelled when the
                // view is destroyed and never outlives the binding.
                viewLifecycleOwner.lifecycleScope.launch {
                    collectCleanerFiles(this@CleanerFragment, appType, adapter)
                }

                return binding?.root
            }
        }
        throw NullPointerException("Missing required view with ID: " + resolver.resources.getResourceName(missingId))
    }

    /** Shows the part of the usage state this page lists. */
    suspend fun updateSelectionData(state: Any?, index: Int, fileGroup: FileGroup) {
        CoroutineTask2(this, index, fileGroup).invoke(state)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops the views once they are destroyed; reads of binding after this point give
        // null.
        binding = null
    }
}
