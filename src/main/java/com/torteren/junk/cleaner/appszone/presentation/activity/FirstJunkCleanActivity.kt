package com.torteren.junk.cleaner.appszone.presentation.activity

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import com.torteren.junk.cleaner.appszone.R
import unnamed.BaseActivity
import unnamed.DispatchListener
import unnamed.ViewClickDispatcher

/**
 * The first junk clean's invitation: its button (ViewClickDispatcher kind 15) logs the tap, shows
 * the first junk interstitial and then opens the junk clean with "FirstTimeJunkClean".
 */
class FirstJunkCleanActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the base class has them while it creates the screen.
        screenName = "First_junk_clean"
        screenClass = "FirstJunkCleanActivity"
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_first_junk_clean)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), DispatchListener(5))
        findViewById<View>(R.id.btnCleanNow).setOnClickListener(ViewClickDispatcher(this, 15))
    }

    /**
     * Back closes the screen.
     */
    override fun initialize() {
        finish()
    }

    companion object {
        @JvmField
        val INITIAL_STATE = 0

        @JvmField
        val SCREEN_ID = 0
    }
}
