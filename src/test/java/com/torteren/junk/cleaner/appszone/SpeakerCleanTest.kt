/*
 * Checks under Robolectric that the speaker-clean screen plays the sound of the selected mode. It
 * plays the dust sound by default and the water sound after the water tab is picked. The sound()
 * helper registers each raw resource with ShadowMediaPlayer. The test then compares the player's
 * data source with those registered sources.
 */
package com.torteren.junk.cleaner.appszone

import android.net.Uri
import com.torteren.junk.cleaner.appszone.presentation.activity.SpeakerCleanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class SpeakerCleanTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The shadow player only prepares data sources it has media info for; without addMediaInfo,
     * setting this resource would throw. The info gives a 10,000 ms duration and no preparation
     * delay.
     */
    private fun sound(raw: Int): DataSource {
        val source = DataSource.toDataSource(app, Uri.parse("android.resource://${app.packageName}/$raw"))
        ShadowMediaPlayer.addMediaInfo(source, ShadowMediaPlayer.MediaInfo(10_000, 0))
        return source
    }

    @Test
    fun cleanPlaysTheSoundOfTheChosenMode() {
        val dust = sound(R.raw.cleardust)
        val water = sound(R.raw.water_remover)
        val activity = Robolectric.buildActivity(SpeakerCleanActivity::class.java).setup().get()
        val binding = activity.binding

        binding.cleanButton.performClick()
        assertTrue(activity.isCleaning)
        var player = activity.audioHelper.mediaPlayer
        assertEquals(dust, shadowOf(player).dataSource)
        assertTrue(player.isPlaying)

        // The first run is stopped and isCleaning cleared before the tab changes, so the second
        // click starts from the same idle state as the first.
        activity.resetCleaning(false)
        activity.isCleaning = false
        binding.waterTab.performClick()
        binding.cleanButton.performClick()
        // Read again so the assertions check whichever player the helper holds after the second
        // click.
        player = activity.audioHelper.mediaPlayer
        assertEquals(water, shadowOf(player).dataSource)
        assertTrue(player.isPlaying)
    }
}
