/*
 * Hosts the speed test screen: it inflates the layout, ties the toolbar to a navigation controller
 * and decides what a back press does. The companion object holds state that outlives any one
 * instance: currentStep, which onStop resets to the first fragment, and exitConfirmed, which the
 * exit dialog's confirm button sets. A back press exits at once when currentStep is the first
 * fragment or the exit has been confirmed. Otherwise it opens the dialog, and confirming there
 * calls handleBackPressed again.
 */
package com.torteren.junk.cleaner.appszone.ui.activity.speed_test

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.torteren.junk.cleaner.appszone.R
import id.BaseActivity
import sd.StorageUtils
import td.ActivitySpeedTestBinding
import xe.ActivityUtils
import java.util.Objects

class SpeedTestActivity : BaseActivity(15) {
    lateinit var navController: NavController
    lateinit var binding: ActivitySpeedTestBinding
    lateinit var appBarConfiguration: AppBarConfiguration

    companion object{
        var exitDialog: Dialog? = null
        var exitConfirmed : Boolean = false
        /**
         * This is static, so it is shared across activity instances; handleBackPressed reads it
         * and onStop resets it.
         */
        var currentStep = StorageUtils.SPEED_TEST_FIRST_FRAGMENT
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = navController
        val appBarConfiguration = appBarConfiguration

        // Up is tried in three steps: the nav graph first, then the AppBarConfiguration fallback
        // listener, then the default activity behaviour.
        val handled = navController.navigateUp()

        val t: Boolean = if (handled) {
            true
        } else {
            appBarConfiguration.fallbackOnNavigateUpListener?.onNavigateUp() ?: false
        }
        return t || super.onSupportNavigateUp()
    }

    private fun showExitDialog() {
        // Get current Activity reference
        val activity = getActivity()
        // Collect required strings
        val title =  this.getString(R.string.speed_test_is_running_are_you_sure_you_want_exit)
        val positiveBtnText =  this.getString(R.string.continue_btn)
        try {
            exitDialog = Dialog(activity)
            // Because the dialog is non-cancelable, outside touches and back presses do not close
            // it; only its two buttons do.
            exitDialog!!.setCancelable(false)
            exitDialog!!.setContentView(R.layout.process_exit_dialog)
            try {
                exitDialog!!.window
                    ?.setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT
                    )
            } catch (e: Exception) {
            }
            // Find id's
            val title_tv = exitDialog!!.findViewById<TextView>(R.id.titleTv)
            val btn_tv = exitDialog!!.findViewById<TextView>(R.id.okBtnTv)
            val cancel_btn = exitDialog!!.findViewById<TextView>(R.id.laterBtn)
            title_tv.setText(title)
            btn_tv.setText(positiveBtnText)
            btn_tv.setOnClickListener(
                View.OnClickListener { view: View? ->
                    exitDialog!!.dismiss()
                    // The flag is set before calling handleBackPressed again so that the second
                    // call takes the exit branch instead of reopening this dialog.
                    exitConfirmed=true
                    handleBackPressed()
                })
            cancel_btn.setOnClickListener(View.OnClickListener { view: View? ->
                exitDialog!!.dismiss()
            })

            // This check stops the dialog from being shown on a finishing or destroyed activity,
            // or from being shown twice.
            if (!isFinishing && !isDestroyed
                && !(exitDialog!!.isShowing)
            ) exitDialog!!.show()

        } catch (e: Exception) {
        }
    }

    override fun handleBackPressed() {
        // If the test is still on its first fragment there is nothing to interrupt, so the app
        // exits without asking.
        if (currentStep == StorageUtils.SPEED_TEST_FIRST_FRAGMENT || exitConfirmed) {
            ActivityUtils.handleExit(
                1,
                getActivity(),
                isTaskRoot
            )
            finish()
        } else {
            showExitDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        screenName = "speed_text_activity"
        TAG = "SpeedTestActivity"
        super.onCreate(savedInstanceState)

        // Inflate the binding before it is used.
        binding = ActivitySpeedTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ActivityUtils.setStatusBarColor(
            getActivity(),
            if ((getActivity().resources.configuration.uiMode
                        and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
            ) R.color.mainDark else R.color.blue
        )
        setSupportActionBar(binding.toolbar)
        // The Int is passed to setSubtitle(int), which treats it as a string resource id. The
        // observer is bound to this activity's lifecycle.
        ActivityUtils.subtitleLiveData.observe((this)!!) { item: Int ->
            binding.toolbar.setSubtitle(
                Objects.requireNonNull(item)
            )
        }
        navController = findNavController(R.id.nav_host_fragment_content_main)
        // Only speedStartFragment is top-level, so it shows no Up arrow; every other destination
        // does.
        appBarConfiguration = AppBarConfiguration( setOf(R.id.speedStartFragment))
        setupActionBarWithNavController(navController, appBarConfiguration)
        // Each navigation sets the action bar title from the destination's label.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            supportActionBar?.title = destination.label
        }
    }

    override fun onStop() {
        super.onStop()
        // After this reset, the next back press exits directly unless currentStep is changed
        // again.
        currentStep = StorageUtils.SPEED_TEST_FIRST_FRAGMENT
    }

}
