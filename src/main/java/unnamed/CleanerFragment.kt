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
import androidx.viewbinding.ViewBindings
import com.torteren.junk.cleaner.appszone.R
import kotlinx.coroutines.launch

class CleanerFragment : Fragment() {

    private var binding: ActivityLargeFileBinding? = null

    private val viewModel: DataUsageViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View? {
        val resolver = inflater.inflate(R.layout.fragment_n_t, container, false)

        // Holds the ID checked last, so the error below names the first view not found.
        var missingId = R.id.progress
        val pbDataUsage = ViewBindings.findChildViewById<ProgressBar>(resolver, R.id.progress)
        if (pbDataUsage != null) {
            missingId = R.id.recAppsDataUsage
            val recAppsDataUsage = ViewBindings.findChildViewById<RecyclerView>(resolver, R.id.recAppsDataUsage)
            if (recAppsDataUsage != null) {
                // The layout root must be a ConstraintLayout, or this cast fails.
                binding = ActivityLargeFileBinding(resolver as ConstraintLayout, pbDataUsage, recAppsDataUsage)

                // Index 1 shows large files and 2 shows small files; any other value, including a
                // missing argument, shows the month list.
                val appType = arguments?.getInt("index", 0) ?: 0

                binding?.recAppsDataUsage?.layoutManager = LinearLayoutManager(requireContext())
                val adapter = FileGroup(requireContext())
                binding?.recAppsDataUsage?.adapter = adapter

                // Cancelled with the view, not with the fragment.
                viewLifecycleOwner.lifecycleScope.launch {
                    if (appType == 1) {
                        adapter.setuncheckData(Global.listLargeFiles)
                    } else if (appType == 2) {
                        adapter.setuncheckData(Global.listSmallFiles)
                    } else {
                        adapter.setuncheckData(Global.listMonthFiles)
                    }
                }

                return binding?.root
            }
        }
        throw NullPointerException("Missing required view with ID: " + resolver.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the binding does not hold the view after it is destroyed.
        binding = null
    }
}
