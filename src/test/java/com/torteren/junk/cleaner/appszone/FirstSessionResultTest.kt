/*
 * Checks the first-session result screen. Built with no intent extras, it hides the battery card,
 * shows "2 out of 3", and clears the first-session flag in AppPreferences once shown. A back press
 * then opens a dialog with the pending-tasks message, and only the dialog's pendingBack button
 * finishes the activity. The test walks that order: setup, back press, dialog, button.
 */
package com.torteren.junk.cleaner.appszone

import android.view.View
import android.widget.TextView
import com.torteren.junk.cleaner.appszone.presentation.activity.result_screen.FirstSessionResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import unnamed.AppPreferences

@RunWith(RobolectricTestRunner::class)
class FirstSessionResultTest {

    @Test
    fun firstSessionHidesTheDoneTaskAndAsksAboutThePendingOnesBeforeLeaving() {
        val app = RuntimeEnvironment.getApplication()
        // Built without an intent, so the screen runs on its defaults and on the first-session
        // flag that a fresh test application has.
        val screen = Robolectric.buildActivity(FirstSessionResultActivity::class.java).setup().get()
        assertEquals(View.GONE, (screen.binding.cardBatteryInfo as View).visibility)
        assertEquals("2 out of 3", (screen.binding.tvSubMsg as TextView).text.toString())
        // Shown once: a fresh install's flag is now cleared.
        assertFalse(AppPreferences(app).isFirstSession())

        // Back goes through the dispatcher, so the activity's back callback shows the dialog
        // instead of finishing at once.
        screen.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(
            app.getString(R.string.pending_tasks_1),
            dialog.findViewById<TextView>(R.id.pendingMessage).text.toString(),
        )
        dialog.findViewById<View>(R.id.pendingBack).performClick()
        // isFinishing, not destroyed: finish() has been called but the lifecycle is not driven
        // further here.
        assertTrue(screen.isFinishing)
    }
}
