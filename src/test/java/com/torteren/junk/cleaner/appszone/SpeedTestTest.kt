/*
 * Runs a whole speed test against a local server under Robolectric. SpeedTestSettings points the
 * app's server list at that server, and the start fragment loads the list. A click on start runs
 * the download and upload. The test checks that both sides moved exactly transferBytes and that
 * the shown texts match the view model's speeds. serverListUrl is global, so stop() clears it
 * after each test as well as shutting the server down.
 */
package com.torteren.junk.cleaner.appszone

import android.os.Looper
import androidx.fragment.app.Fragment
import com.torteren.junk.cleaner.appszone.presentation.activity.speed_test.SpeedTestActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.speed_test.main.SpeedStartFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.speedtest.LocalSpeedServer
import unnamed.SpeedTestSettings
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SpeedTestTest {
    private val server = LocalSpeedServer()

    @After
    fun stop() {
        server.stop()
        SpeedTestSettings.serverListUrl = null
    }

    /**
     * Polls with real sleeps because the transfer runs off the main thread, and idles the main
     * looper on each pass so posted UI work runs. After 30 s it returns quietly, leaving the
     * assertions that follow to report the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun testAgainstTheLocalServerReportsSpeedsFromTheBytesMoved() {
        SpeedTestSettings.serverListUrl = server.serverListUrl()
        val activity = Robolectric.buildActivity(SpeedTestActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
        // The start page must be the nav host's primary fragment; the cast fails if another
        // destination is showing.
        val page = host.childFragmentManager.primaryNavigationFragment as SpeedStartFragment
        waitFor { SpeedStartFragment.serverList.isNotEmpty() }

        page.binding.startButton.performClick()
        val viewModel = page.viewModel
        waitFor { viewModel.speed.value.finished }

        val result = viewModel.speed.value
        val size = SpeedTestSettings.transferBytes.toLong()
        assertEquals(size, result.downloadedBytes)
        assertEquals(size, result.uploadedBytes)
        assertEquals(size, server.bytesServed.get())
        assertEquals(size, server.bytesReceived.get())
        assertTrue(result.downloadMbps > 0 && result.uploadMbps > 0)
        // The text views update after the view model reports finished, so the test waits until the
        // download text shows the same two-decimal value.
        waitFor { page.binding.uploadText.text.isNotEmpty() && page.binding.downloadText.text.startsWith(format(result.downloadMbps)) }
        assertTrue(page.binding.downloadText.text.startsWith(format(result.downloadMbps)))
        assertTrue(page.binding.uploadText.text.startsWith(format(result.uploadMbps)))
    }

    /**
     * Locale.US fixes the decimal point, so 12.3456 always formats as "12.35" whatever the JVM
     * locale.
     */
    private fun format(mbps: Double) = String.format(Locale.US, "%.2f", mbps)
}
