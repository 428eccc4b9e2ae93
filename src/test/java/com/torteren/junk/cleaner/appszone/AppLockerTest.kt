/*
 * Drives the app locker end to end under Robolectric. The first test covers a first visit: a
 * pattern drawn twice, a security answer, locking an installed launcher app from the apps tab, and
 * the lock service showing an overlay that only the saved pattern dismisses. The second test
 * covers a forgotten pattern, where the stored answer leads to a new pattern that then opens the
 * locker. Helpers fake a launcher app in the shadow package manager, turn cell indexes into touch
 * gestures on a PatternLockView, and poll the main looper. Each stage waits for the fragment the
 * last step should show before it looks up views inside it.
 */
package com.torteren.junk.cleaner.appszone

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.itsxtt.patternlock.PatternLockView
import com.torteren.junk.cleaner.appszone.data.services.locker_service.ListenService
import com.torteren.junk.cleaner.appszone.presentation.activity.app_locker.AppLockerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import unnamed.ActivityComponentImpl
import unnamed.AllAppsFragment
import unnamed.AppPreferences
import unnamed.LockHomeFragment
import unnamed.PatternLockFragment
import unnamed.SecurityQuestionFragment
import unnamed.UnlockedAppsRegistry
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppLockerTest {

    /**
     * The Robolectric application, used as the context for preferences, the package manager, the
     * DAO component and started services.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Polls for up to `seconds * 10` rounds. Each round checks `done`, advances the main looper by
     * 100 ms and sleeps 10 ms so that background threads can move on. For example, `idleUntil(5)`
     * allows 50 rounds, about 5 s of looper time. If the condition still fails after the last
     * round, the test fails with "timed out".
     */
    private fun idleUntil(seconds: Int, done: () -> Boolean) {
        repeat(seconds * 10) {
            if (done()) return
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    /**
     * Runs `block` on a new single-thread executor and blocks until it returns, so the DAO query
     * runs off the test's main thread.
     */
    private fun <T> onIo(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * Registers the package, and also a ResolveInfo answering ACTION_MAIN with CATEGORY_LAUNCHER.
     * Code that queries launcher activities then sees this app with `label` as its name.
     */
    private fun installLauncherApp(packageName: String, label: String) {
        val appInfo = ApplicationInfo().apply { this.packageName = packageName; nonLocalizedLabel = label }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { this.packageName = packageName; applicationInfo = appInfo })
        val resolveInfo = ResolveInfo().apply {
            nonLocalizedLabel = label
            activityInfo = ActivityInfo().apply {
                this.packageName = packageName; name = "$packageName.Main"; applicationInfo = appInfo; nonLocalizedLabel = label
            }
        }
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), resolveInfo
        )
    }

    /** Drags a finger over the cells (0..8, row by row) of a pattern view. */
    private fun draw(view: PatternLockView, cells: List<Int>) {
        // Cell positions are derived from the view's width and height. An unlaid view would put
        // every touch at (0, 0), so the view is laid out at 900×900 first.
        if (view.width == 0) {
            val spec = View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY)
            view.measure(spec, spec)
            view.layout(0, 0, 900, 900)
        }
        val time = SystemClock.uptimeMillis()
        // Cell c sits in column c % 3 and row c / 3, and the touch lands at the cell's centre. At
        // 900 px, cell 4 is at (450, 450) and cell 7 at (450, 750).
        fun event(action: Int, cell: Int) = MotionEvent.obtain(
            time, time, action, (cell % 3 + 0.5f) * view.width / 3f, (cell / 3 + 0.5f) * view.height / 3f, 0
        )
        // A gesture is DOWN on the first cell, MOVE over each later cell and UP on the last. All
        // events share one timestamp.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, cells.first()))
        cells.drop(1).forEach { view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, it)) }
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, cells.last()))
    }

    /**
     * The fragment currently in the activity's fragmentContainer, or null.
     */
    private fun shown(activity: AppLockerActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    @Test
    fun firstVisitSetsPatternAndAnswerLocksAnAppAndTheServiceGuardsIt() {
        installLauncherApp("com.example.chat", "Chat")
        // `setup()` takes the activity through create, start and resume.
        val screen = Robolectric.buildActivity(AppLockerActivity::class.java).setup().get()
        idleUntil(5) { shown(screen) is PatternLockFragment }
        val pattern = (shown(screen) as PatternLockFragment).requireView().findViewById<PatternLockView>(R.id.patternLockView)

        // First drawing, then a confirmation that does not match: refused, nothing saved.
        draw(pattern, listOf(0, 1, 2, 4))
        // The confirmation uses different cells from the first drawing, so it must be refused.
        draw(pattern, listOf(0, 3, 6, 7))
        // Gives the pattern view 300 ms of looper time to react before the stage is checked.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertTrue(shown(screen) is PatternLockFragment)
        assertEquals("", AppPreferences(app).savedPattern())
        assertEquals(
            app.getString(R.string.wrong_attempt_re_draw_pattern),
            (shown(screen) as PatternLockFragment).requireView().findViewById<TextView>(R.id.stageMessage).text.toString()
        )

        // The matching confirmation saves it and goes on to the security question.
        draw(pattern, listOf(0, 1, 2, 4))
        idleUntil(5) { shown(screen) is SecurityQuestionFragment }
        // The pattern is stored as its cell indexes in drawing order: cells 0, 1, 2, 4 become
        // "0124".
        assertEquals("0124", AppPreferences(app).savedPattern())
        val question = shown(screen)!!.requireView()
        question.findViewById<EditText>(R.id.editTextAnswer).setText("Rex")
        question.findViewById<View>(R.id.saveBtn).performClick()
        idleUntil(5) { shown(screen) is LockHomeFragment }
        // The answer is stored under the key "isSecurityQuestionAnswer" in AppPreferences' prefs.
        assertEquals("Rex", AppPreferences(app).prefs.getString("isSecurityQuestionAnswer", ""))

        // The apps tab lists the installed app; locking it stores it.
        idleUntil(10) {
            // The apps tab is a child fragment of the lock home. The poll ends when its list holds
            // exactly the one installed app.
            val tab = shown(screen)!!.childFragmentManager.fragments.firstOrNull { it is AllAppsFragment }
            (tab?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0) == 1
        }
        val list = shown(screen)!!.childFragmentManager.fragments.first { it is AllAppsFragment }
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // A view holder for position 0 exists only after the RecyclerView has laid out its rows.
        idleUntil(5) { list.findViewHolderForAdapterPosition(0) != null }
        // Grants the draw-over-other-apps permission in the shadow settings before the lock icon
        // is tapped.
        ShadowSettings.setCanDrawOverlays(true)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.lockIv).performClick()
        // The DAO comes from the app component. The test polls on a worker thread until a row for
        // the chat package exists.
        val dao = ActivityComponentImpl.appComponentOf(app).daoHolderProvider.get()
        idleUntil(10) { onIo { dao.getByPackageName("com.example.chat") }.isNotEmpty() }
        // Locking from the apps tab starts the lock service.
        assertEquals(ListenService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // The lock service, told the locked app came to the front, shows the lock.
        val service = Robolectric.buildService(ListenService::class.java).create().get()
        // Reports the locked package as the foreground app directly to the service's lock manager.
        service.screenLockManager!!.onForegroundChanged("com.example.chat")
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // The overlay is set up by the foreground change above, so it must be non-null here.
        val overlay = service.lockOverlay!!
        assertTrue(overlay.isShowing)

        // A wrong pattern keeps it; the right one lets the app through.
        draw(overlay.views!!.patternLockView, listOf(0, 3, 6, 7))
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertTrue(overlay.isShowing)
        // UnlockedAppsRegistry is reached through `get()`, so its state is shared for the whole
        // process. A wrong pattern must not add the package.
        assertFalse(UnlockedAppsRegistry.get().isUnlocked("com.example.chat"))
        draw(overlay.views!!.patternLockView, listOf(0, 1, 2, 4))
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertFalse(overlay.isShowing)
        // The saved pattern hides the overlay and marks the chat package as unlocked.
        assertTrue(UnlockedAppsRegistry.get().isUnlocked("com.example.chat"))
    }

    @Test
    fun forgotPatternTakesTheStoredAnswerOnToANewPatternThatUnlocks() {
        // Seeds a saved pattern and a question with its answer before launch, so the activity
        // opens on the unlock stage rather than first-visit setup.
        AppPreferences(app).apply {
            savePattern("01258")
            editor.putString("isSecurityQuestion", "What city were you born in?").putString("isSecurityQuestionAnswer", "Lahore").apply()
        }
        val screen = Robolectric.buildActivity(AppLockerActivity::class.java).setup().get()
        idleUntil(5) { shown(screen) is PatternLockFragment }
        val view = shown(screen)!!.requireView()
        // Tapping reset replaces the stage message with the stored question and shows the answer
        // field.
        view.findViewById<View>(R.id.resetPassword).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("What city were you born in?", view.findViewById<TextView>(R.id.stageMessage).text.toString())

        // A wrong answer is refused and changes nothing; the stored one goes on to a new pattern.
        val answer = view.findViewById<EditText>(R.id.editTextAnswer)
        answer.setText("Karachi")
        view.findViewById<View>(R.id.saveBtn).performClick()
        ShadowLooper.idleMainLooper()
        // A wrong answer only shows a toast, and the answer field stays visible.
        assertEquals("Wrong Answer", ShadowToast.getTextOfLatestToast())
        assertTrue(answer.isShown)
        answer.setText("Lahore")
        view.findViewById<View>(R.id.saveBtn).performClick()
        ShadowLooper.idleMainLooper()
        // The answer field is hidden once the pattern stage takes over.
        assertFalse(answer.isShown)
        val pattern = view.findViewById<PatternLockView>(R.id.patternLockView)
        // The new pattern is drawn and then confirmed with the same cells.
        draw(pattern, listOf(3, 4, 5, 8))
        draw(pattern, listOf(3, 4, 5, 8))
        idleUntil(5) { shown(screen) is LockHomeFragment }

        // The new pattern, not the old one, opens the locker.
        val again = Robolectric.buildActivity(AppLockerActivity::class.java).setup().get()
        idleUntil(5) { shown(again) is PatternLockFragment }
        val lock = shown(again)!!.requireView().findViewById<PatternLockView>(R.id.patternLockView)
        // The old pattern "01258" is refused after the reset.
        draw(lock, listOf(0, 1, 2, 5, 8))
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertTrue(shown(again) is PatternLockFragment)
        draw(lock, listOf(3, 4, 5, 8))
        idleUntil(5) { shown(again) is LockHomeFragment }
    }
}
