/*
 * Drives the junk cleaner's access request through the real screens: it opens the main screen,
 * taps a junk cleaner card and then the dialog's Allow button, checks which settings page or
 * permission request follows, and checks that granting it opens CleanJunksActivity. tapAllow holds
 * the setup and taps that all three tests share. allowAndGrant adds the Android 11 path: it denies
 * all-files access through the app op, reads the settings page that opens, allows access and hands
 * the page's result back. Each test reaches tapAllow, which sets controller before close reads it.
 */
package com.torteren.junk.cleaner.appszone

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.util.ReflectionHelpers
import unnamed.AppState

/** A fresh install has no all-files access: the junk cleaner asks for it and opens once it is granted. */
@RunWith(RobolectricTestRunner::class)
class AccessRequestTest {

    /**
     * A getter rather than a stored value, so each access reads the application of the current
     * test run.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set in tapAllow and closed after each test.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /** A main screen left running would go on receiving the app-wide access requests. */
    @After
    fun close() = controller.close()

    /**
     * Sets the MANAGE_EXTERNAL_STORAGE app op for this app's uid and package, so the access state
     * can be switched before and after the settings page.
     */
    private fun allFilesAccess(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, mode)

    /** Opens the main screen on the tab and taps its junk cleaner card, then Allow. */
    private fun tapAllow(tab: String): MainActivity {
        // junkCleaned is static and outlives a test, so it is reset to keep each run starting from
        // the same value whatever an earlier test left.
        AppState.junkCleaned = false
        // setup() takes the activity through create, start and resume, so its fragments and
        // launchers are registered before any tap.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // Only "f1" switches to the tools tab; any other tag stays on the tab the main screen
        // opens on.
        if (tab == "f1") main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.nav_tools
        // Idles so the pager attaches the selected tab's fragment before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        // Drops activities started while the screen opened, so nextStartedActivity afterwards
        // returns only what the taps start.
        shadowOf(app).clearNextStartedActivities()
        // The !! fails the test at once if no fragment carries the tag.
        main.supportFragmentManager.findFragmentByTag(tab)!!.requireView().findViewById<View>(R.id.ly_junk_cleaner).performClick()
        // The newest dialog is the one the card tap just showed.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.okBtnTv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /** Taps Allow on the tab; grants access on the page that opens and comes back. */
    private fun allowAndGrant(tab: String): Intent {
        // Registers the external storage directory with the shadow environment before the screen
        // opens.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().path)
        // Starts denied, so the Allow tap has to open the settings page.
        allFilesAccess(AppOpsManager.MODE_ERRORED)
        val main = tapAllow(tab)
        val page = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, page.action)
        // The page must target this package, in the "package:" URI form the settings page takes.
        assertEquals("package:" + app.packageName, page.dataString)
        // Access is granted before the result comes back, as it would be after the user switched
        // it on in settings.
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        // Hands the result to the activity, which passes it to the launcher that opened the page.
        shadowOf(main).receiveResult(page, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        // The activity that the granted result started.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun homeJunkCardAsksForAllFilesAccessThenOpensTheCleaner() {
        assertEquals(CleanJunksActivity::class.java.name, allowAndGrant("f0").component!!.className)
    }

    @Test
    fun toolsJunkCleanerAsksForAllFilesAccessThenOpensTheCleaner() {
        assertEquals(CleanJunksActivity::class.java.name, allowAndGrant("f1").component!!.className)
    }

    /** Below Android 11 there is no all-files page: Allow asks for the storage permission instead. */
    @Test
    fun homeJunkCardAsksForTheStoragePermissionBelowAndroid11() {
        // Lowers the static SDK_INT to Q (29) so the code takes the path for releases below
        // Android 11.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.Q)
        try {
            val main = tapAllow("f0")
            // The runtime permission request the Allow tap made.
            val request = shadowOf(main).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
            // The permission is granted first and the result then delivered by hand, since the
            // shadow does not answer the request on its own.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(CleanJunksActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        } finally {
            // Restored in finally so a failed assertion cannot leave later tests running at the
            // lowered level.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM)
        }
    }
}
