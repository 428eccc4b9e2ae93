package com.torteren.junk.cleaner.appszone

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Looper
import com.torteren.junk.cleaner.appszone.presentation.activity.device_info_screen.DeviceInformationActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import unnamed.DeviceInfoListProvider
import unnamed.DeviceUtils
import unnamed.FormatUtils

@RunWith(RobolectricTestRunner::class)
class DeviceInformationTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun showsTheDeviceFiguresEachTabItsListAndCleanOpensJunkClean() {
        val memory = ActivityManager.MemoryInfo().apply {
            // 8 GiB total and 3 GiB free give 5 GiB used. The free share is 3/8 = 37.5 %, shown as
            // "37%".
            totalMem = 8L shl 30
            availMem = 3L shl 30
        }
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setMemoryInfo(memory)

        val activity = Robolectric.buildActivity(DeviceInformationActivity::class.java).setup().get()
        val binding = activity.binding
        // The screen starts loading 50 ms after its first layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The figures are built on a background thread and shown on the main one.
        val deadline = System.currentTimeMillis() + 20_000
        // Stops once the device name is filled in or after 20 s. The sleep gives the background
        // thread time to run.
        while (binding.tvDeviceName.text.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(Build.MODEL, binding.tvDeviceName.text.toString())
        assertTrue(binding.tvOsName.text.startsWith("Android "))
        val total = FormatUtils.formatBytes(DeviceUtils.getTotalStorage(activity))
        // The used figure is the host disk's, which other processes change while the test runs.
        val shown = binding.tvStorageCount.text.toString()
        // \Q…\E quotes the total so the dots in it match only themselves.
        assertTrue(shown, Regex("[0-9.]+ [KMGT]?B/\\Q$total\\E Used").matches(shown))

        val categories = activity.vpAdapter!!.categories
        assertEquals(8, categories.size)
        assertEquals(8, binding.tabLayoutInfo.tabCount)
        // RAM tab: free, used, total and the free share, from the activity manager.
        val ram = categories[5].list.associate { it.titleRes to it.value }
        assertEquals(FormatUtils.formatBytes(3L shl 30), ram[R.string.freeRam])
        assertEquals(FormatUtils.formatBytes(8L shl 30), ram[R.string.totalRam])
        assertEquals(FormatUtils.formatBytes(5L shl 30), ram[R.string.usedRam])
        assertEquals("37%", ram[R.string.percentage])
        // Each page gets the rows of its own tab.
        val provider = DeviceInfoListProvider(activity)
        for (i in categories.indices) {
            // Categories are indexed from 0 and getInfo from 1, hence i + 1.
            assertEquals(categories[i].list, provider.getInfo(activity, i + 1).second)
        }

        binding.ivSS.performClick()
        // ivSS is the clean button.
        assertEquals(CleanJunksActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
