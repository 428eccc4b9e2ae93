package com.torteren.junk.cleaner.appszone.presentation.activity

import android.os.Bundle
import android.view.View

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.databinding.ActivityAlreadyOptimizedBinding

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

import unnamed.AdConfig
import unnamed.AppUtils
import unnamed.BaseActivity
import unnamed.LiveDataObserver
import unnamed.TaskAlreadyDoneRedirect
import unnamed.ToastUtils

@AndroidEntryPoint
class TaskAlreadyDoneActivity : BaseActivity() {

    private lateinit var binding: ActivityAlreadyOptimizedBinding

    fun getBinding() = binding

    /** Set once the redirect to the result hub has started. */
    var isReady = false

    companion object {
        @JvmField
        val DEFAULT = 0
    }

    /** Without the "move" extra the screen simply stays until the user leaves it. */
    fun stayOnScreen() {
    }

    /** The result hub is opening: the native ad of this screen is no longer needed. */
    fun onRedirected() {
        clearNativeAd()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityAlreadyOptimizedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view: View, insets: WindowInsetsCompat ->
            val loadAnim = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The top padding gets 20 px beyond the status bar inset.
            view.setPadding(loadAnim.left, loadAnim.top + 20, loadAnim.right, loadAnim.bottom)
            insets
        }

        // A white background is set only in light mode; night mode keeps the layout's own
        // background.
        if (!AppUtils.isNightMode(activityContext)) {
            binding.root.setBackgroundResource(R.drawable.white_rectangle)
        }


        // Dynamic top bar styling
        val activity = activityContext
        AppUtils.isNightMode(activityContext)
        ToastUtils.actionColors(
            activity,
            R.color.newAppBg
        )



        // When junk loading reports true, initialize() shows the message and closes this screen.
        val appObserver = Observer<Any?> {
            if (it == true) {
                initialize()
            }
        }
        ToastUtils.junksLoaded.observe(this@TaskAlreadyDoneActivity,
            LiveDataObserver(10, appObserver))

        // An optional "type" extra replaces the title; if it is missing, the layout's text stays.
        val text = intent.getStringExtra("type")
        text?.let {  binding.titleTv.text = it  }


        lifecycleScope.launch {
            nativeAdController.loadNative(this@TaskAlreadyDoneActivity, AdConfig.mainNativeFlag, "main_native")
        }
        // After a pause, moves on to the result hub when the "move" extra asks for it.
        lifecycleScope.launch { TaskAlreadyDoneRedirect(this@TaskAlreadyDoneActivity).invoke() }


    }
    override fun initialize() {
        // isTaskRoot is passed so the message step can tell if this screen is the last one in the
        // task before it finishes.
        ToastUtils.message(activityContext, isTaskRoot, 0)
        finish()
    }
}
