/*
 * Shows how much network data apps used for a chosen connection type and time span, with a
 * progress animation while the numbers load. onCreate sets everything up once: it pads the view
 * under the system bars, launches the loading block, runs the animator and watches the state to
 * swap the loading and data layouts. Both spinners report choices back to this activity. onPause
 * and onResume pause and continue the animator, and leaving waits on an interstitial whose
 * callback finishes the activity.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity.network_traffic

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.torteren.junk.cleaner.appszone.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.ActivityNetworkTrafficBinding
import unnamed.AdPlacements
import unnamed.AnalyticsHolder
import unnamed.BaseActivity2
import unnamed.CoroutineBlock
import unnamed.DataType
import unnamed.DurationType
import unnamed.FetchStatus
import unnamed.NetworkTrafficItemSelectedListener
import unnamed.NetworkTrafficViewModel
import unnamed.applyStatusBarColor

@AndroidEntryPoint
class NetworkTraffic : BaseActivity2() {
    /**
     * Assigned in onCreate before any view is touched; reading it earlier throws.
     */
    lateinit var binding: ActivityNetworkTrafficBinding
    /**
     * Stays null until the coroutine in onCreate runs, which is why onPause and onResume check it
     * first.
     */
    var animator: ValueAnimator? = null
    /**
     * onResume continues the animator only while this is false.
     */
    var animationStopped: Boolean = false
    var dataType: DataType = DataType.WIFI
    /**
     * These defaults match the NetworkTrafficState defaults, WIFI and TODAY.
     */
    var durationType: DurationType = DurationType.TODAY

    val viewModel by viewModels<NetworkTrafficViewModel>()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityNetworkTrafficBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // Edge-to-edge draws behind the bars, so the root is padded by their insets; returning the
        // insets unconsumed still passes them to the children.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        applyStatusBarColor(this, getColor(R.color.white), binding.main)

        val state = viewModel.state
        // Fills the spinners, loads the usage for the current choice and shows each result.
        lifecycleScope.launch {
            CoroutineBlock(26, this@NetworkTraffic, state).invoke(this)
        }
        lifecycleScope.launch {
            // The bar and label follow the animator alone, not the fetch: a tick of 42 shows 42
            // and "42%".
            animator = ValueAnimator.ofInt(0, 100).apply {
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Int
                    binding.progress.progress = value
                    binding.txtPercent.text = "$value%"
                }
                start()
            }
        }
        lifecycleScope.launch {
            // Only Fetching shows the animation; every other status shows the data layout.
            state.collect { uiState ->
                val fetching = uiState.fetchStatus == FetchStatus.Fetching
                binding.animLayout.visibility = if (fetching) View.VISIBLE else View.GONE
                binding.dataLayout.visibility = if (fetching) View.GONE else View.VISIBLE
            }
        }

        // One listener class serves both spinners, told apart only by the second argument: 0 for
        // duration, 1 for data type.
        binding.spDuration.onItemSelectedListener = NetworkTrafficItemSelectedListener(this, 0)
        binding.spDataType.onItemSelectedListener = NetworkTrafficItemSelectedListener(this, 1)

        binding.backArrow.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing keeps the animator's position, so onResume continues from the same percentage.
        if (animator != null && animator!!.isRunning) animator!!.pause()
    }

    override fun onResume() {
        super.onResume()
        if (!animationStopped) {
            if (animator != null) {
                // Only a paused animator is resumed, so one that has ended is not restarted.
                if (animator!!.isPaused) animator!!.resume()
            }
        }
    }

    // Logs the back press, then shows the interstitial before leaving.
    override fun onBackButtonPressed() {
        currentActivity()
        AnalyticsHolder.logEvent("Network_traffic_backpress")
        adManager().showInterstitialWithFrequency(
            currentActivity(),
            AdPlacements.networkTrafficInter,
            "KEY_FOR_NETWORK_TRAFFIC_INTER"
        ) {
            // The activity stays open until the ad manager runs this callback.
            finish()
        }
    }
}
