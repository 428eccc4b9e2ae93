/*
 * Opens the result screen with different extras and checks the title, the message line and the
 * tool cards. Depending on the extras, a card is either hidden or opens another tool when tapped.
 * open() sets the first-launch flag, copies the extras into the intent and runs the activity
 * through setup. text() and card() cast the binding's untyped fields to the views the assertions
 * read.
 */
package com.torteren.junk.cleaner.appszone

import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.result_screen.TaskResultActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import unnamed.AppPreferences
import unnamed.CardBinding

@RunWith(RobolectricTestRunner::class)
class TaskResultTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The primary volume a device always has (Robolectric lists none): onResume's storage check reads it. */
    @Before
    fun primaryVolume() {
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().path)
    }

    /**
     * Only String and Long values become extras; any other type is dropped by the when without an
     * error. The first-launch flag is set before every open, so each activity starts with it
     * already done.
     */
    private fun open(vararg extras: Pair<String, Any>): TaskResultActivity {
        AppPreferences(app).markFirstLaunchDone()
        val intent = Intent(app, TaskResultActivity::class.java)
        for ((key, value) in extras) {
            when (value) {
                is String -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
            }
        }
        return Robolectric.buildActivity(TaskResultActivity::class.java, intent).setup().get()
    }

    /**
     * A field that is not a TextView fails here with ClassCastException rather than a wrong
     * comparison.
     */
    private fun text(view: Any) = (view as TextView).text.toString()
    /**
     * A card's visibility is read from the root view of its CardBinding.
     */
    private fun card(binding: Any) = (binding as CardBinding).cardRoot as View

    @Test
    fun junkCleanEndShowsItsHeaderHidesItsCardAndTheCardsOpenTheOtherTools() {
        // Although 5000 bytes are passed, the message line is expected to be the plain success
        // string with no size in it.
        val hub = open("From" to "FromJunk", "process" to "junk", "bytes" to 5000L)
        val b = hub.binding
        assertEquals(app.getString(R.string.junk_cleaner), text(b.titleTv))
        assertEquals(app.getString(R.string.junk_cleaned_successfuly), text(b.tvJunkSize))
        assertEquals(View.GONE, card(b.junkCleanCard).visibility)

        ((b.photoCleanCard as CardBinding).clickArea as View).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MediaLoaderActivity::class.java.name, next.component!!.className)
        assertEquals("photos", next.getStringExtra("type"))
    }

    /** The header line follows the "From" extra; "process" hides the card of the job just done. */
    @Test
    fun headerFollowsTheJobThatEnded() {
        var b = open("From" to "FromLargeFileClean", "Cleaned" to "12 MB").binding
        assertEquals(app.getString(R.string.large_files), text(b.titleTv))
        // The Cleaned extra is copied verbatim, followed by a space, the cleaned_successfully
        // string and "!".
        assertEquals("12 MB " + app.getString(R.string.cleaned_successfully) + "!", text(b.tvJunkSize))

        b = open("From" to "FromWhatsApp", "process" to "whatsapp").binding
        // With no size extra, the WhatsApp header shows no_data_found.
        assertEquals(app.getString(R.string.no_data_found), text(b.tvJunkSize))
        assertEquals(View.GONE, card(b.whatsappCacheCard).visibility)

        b = open("From" to "FromProcessManager").binding
        assertEquals(app.getString(R.string.process_manager), text(b.titleTv))
        assertEquals(app.getString(R.string.processes_killed), text(b.tvJunkSize))

        // With no From extra, the message line still follows process "battery".
        b = open("process" to "battery").binding
        assertEquals(app.getString(R.string.cleaned_up), text(b.tvJunkSize))
        assertEquals(View.GONE, card(b.batterySaverCard).visibility)
    }
}
