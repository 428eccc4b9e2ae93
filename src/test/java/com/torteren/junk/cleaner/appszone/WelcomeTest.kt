/*
 * Checks that the welcome screen's start button is invisible when the screen opens. The button
 * must become visible once the main looper clock has moved 3 seconds, and a click on it must open
 * MainActivity.
 */
package com.torteren.junk.cleaner.appszone

import android.os.Looper
import android.view.View
import com.torteren.junk.cleaner.appszone.presentation.activity.WelcomeActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WelcomeTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun startAppearsAfterThreeSecondsAndOpensMain() {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val start = activity.binding.startButton
        assertEquals(View.INVISIBLE, start.visibility)
        // idleFor advances the paused main looper clock and runs what falls due, so a post delayed
        // by up to 3000 ms fires with no real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.VISIBLE, start.visibility)

        start.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
