/*
 * Shows a timed loading screen for the device-info screen and for the battery screen. Each method
 * shows a loading layout and runs a ValueAnimator from 0 to 100 that writes the current value as a
 * percentage. When the animator ends, it swaps in the content layout. Meanwhile the calling
 * coroutine steps through status strings, with a fixed delay between them. The percentage follows
 * elapsed time only, not any work being done.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.View
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.battery_screen.BatteryDrainingAppsActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.device_info_screen.DeviceInformationActivity
import kotlinx.coroutines.delay

class LoadingTextAnimator {

    /**
     * Device Info Loading Animation
     */
    suspend fun animateDeviceInfo(activity: DeviceInformationActivity) {
        activity.binding.ll.visibility = View.VISIBLE
        activity.binding.scrollLayout.visibility = View.GONE

        ValueAnimator.ofFloat(0f, 100f).apply {
            // The animator is stored in the activity's field before it starts, so code in the
            // activity can reach the running animation.
            activity.animator = this
            duration = 7000
            addUpdateListener { anim ->
                activity.binding.tvProgress.text = "${(anim.animatedValue as Float).toInt()}%"
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    activity.binding.ll.visibility = View.GONE
                    activity.binding.scrollLayout.visibility = View.VISIBLE
                }
            })
            start()
        }

        val tvResId = arrayOf(
            R.string.getting_screen_information,
            R.string.getting_processor_information,
            R.string.getting_display_information,
            R.string.getting_ram_information,
            R.string.getting_rom_information,
            R.string.getting_camera_information
        )

        // Six strings at 1000 ms each take about 6 s, so the last string stays shown until the
        // 7000 ms animator ends. The function returns after the last delay, about a second before
        // the layouts swap.
        tvResId.forEach { resId ->
            activity.binding.tvStatus.text = activity.getString(resId)
            delay(1000)
        }
    }

    /**
     * Battery Screen Loading Animation
     */
    suspend fun animateBattery(activity: BatteryDrainingAppsActivity) {
        activity.binding.scanLayout.visibility = View.VISIBLE
        activity.binding.resultContainer.visibility = View.GONE

        ValueAnimator.ofFloat(0f, 100f).apply {
            // The animator is kept in the activity's updateJob field, which here holds this
            // ValueAnimator.
            activity.updateJob = this
            duration = 6000
            addUpdateListener { anim ->
                activity.binding.txtPercent.text = "${(anim.animatedValue as Float).toInt()}%"
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    activity.binding.scanLayout.visibility = View.GONE
                    activity.binding.resultContainer.visibility = View.VISIBLE
                    // The scan is over, so back leaves the screen without asking.
                    activity.animationFinished = true
                }
            })
            start()
        }

        val tvResId = arrayOf(R.string.getting_battery_health, R.string.getting_battery_status)

        // Two strings at 3000 ms each take about 6 s, matching the 6000 ms animator, so this call
        // returns close to when the result container appears.
        tvResId.forEach { resId ->
            activity.binding.txtScanning.text = activity.getString(resId)
            delay(3000)
        }
    }
}
