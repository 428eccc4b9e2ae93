package unnamed

import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import android.os.Bundle
import android.view.View
import androidx.work.impl.WorkDatabase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.sessions.ProcessDataManagerImpl
import com.google.firebase.sessions.UuidGenerator
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.domain.dtpv.youtube.YouTubeOverlay
import com.torteren.junk.cleaner.appszone.presentation.activity.LargeVideosActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.large_file_screen.LargeFileActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.result_screen.TaskResultActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.subscription.SubscriptionActivity
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File
import java.util.Objects
import java.util.concurrent.Callable

/**
 * Runs one of many actions chosen by kind; payload must be the type that kind casts to, or a
 * ClassCastException is thrown.
 */
class ActionRunner(
    val payload: Any?,
    val kind: Int
) : () -> Any? {

    /**
     * Branches that do not return explicitly fall through to return Unit.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> (payload as AppOpenAdManager).perform()
            1 -> return k0(payload as Array<*>)
            2 -> return (payload as nb).open(":memory:")
            3 -> {
                val d = payload as cz0
                val name = d.b
                // A named database with d.d set is placed under the no-backup files directory;
                // otherwise d.b is passed as is, and null gives an in-memory database.
                val helper: SQLiteOpenHelper = if (name != null && d.d) {
                    val file = File(Objects.requireNonNull(d.a.getNoBackupFilesDir()), name)
                    bz0(
                        d.a, file.absolutePath, jm3(29), d.c, d.e
                    )
                } else bz0(
                    d.a, d.b, jm3(29), d.c, d.e
                )
                helper.setWriteAheadLoggingEnabled(d.g)
                return helper
            }

            4 -> {
                val p = payload as qc1
                val view = p.a
                // True unless k() is true while n() is false.
                return !(view.k() && !view.n())
            }

            5 -> {
                val activity = payload as LargeFileActivity
                activity.getActivity()

                try {
                    // The analytics instance is created lazily once an app context exists; logging
                    // failures are ignored so the clean action still runs.
                    if (AnalyticsHolder.firebaseAnalytics == null && MyBaseApp.appContext != null) {
                        AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(MyBaseApp.appContext!!)
                    }
                    AnalyticsHolder.firebaseAnalytics?.logEvent(w13.n0("Bigfile_clean_btn").toString(), Bundle())
                } catch (_: Exception) { }
                activity.getViewModel().onAction(ClearFilterAction.CLEAN)
            }

            6 -> {
                val activity = payload as LargeVideosActivity

                try {
                    // Deletion runs on the IO dispatcher inside the activity's scope; a launch
                    // failure is ignored.
                    ep2.r(activity).launch(Dispatchers.IO) {
                        LargeVideosDeleteCoroutine(activity)
                    }
                } catch (_: Exception) { }
            }

            7 -> (payload as () -> Any?)()
            8 -> return h72(payload as j72)
            9 -> {
                val e = payload as u92
                return e.a.open(e.b)
            }

            10 -> {
                val _state = (payload as PreferenceJob)._state
                // Sets the first copied field of the state to true atomically through update.
                _state.update { it.copy(true) }
            }

            11 -> {
                val id = payload as id2
                return f50(
                    a21.e(
                        "kotlinx.serialization.Polymorphic",
                        hd2.e,
                        arrayOf(),
                        m(id, 16)
                    ),
                    id.a)
            }

            12 -> return ProcessDataManagerImpl.c(payload as UuidGenerator)
            13 -> return (payload as Callable<*>).call()
            14 -> (payload as Runnable).run()
            15 -> return wq2.c(payload as wi3)
            16 -> {
                val owner = payload as er2
                owner.lifecycle.a(bk2(owner, 0))
            }
            17 -> return payload
            18 -> {
                val descriptor = payload as jt2
                return z11.z(descriptor, descriptor.k)
            }
            19 -> return ((payload as ArrayList<*>)[0] as tg1).g()
            20 -> {
                val activity = payload as SubscriptionActivity

                return arrayListOf(
                    PriceItem(Objects.requireNonNull(activity.getString(R.string.weekly)), false),
                    PriceItem(
                        Objects.requireNonNull(activity.getString(R.string.monthly)),
                        true
                    ),
                    PriceItem(Objects.requireNonNull(activity.getString(R.string.yearly)), false)
                )
            }

            21 -> {
                val activity = payload as TaskResultActivity

                // Either opens MainActivity or defers to ToastUtils.handleBack, then logs the
                // event and always finishes this activity.
                if (activity.getPrefs().shouldOpenMain()) {
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                } else {
                    ToastUtils.handleBack(
                        activity.getActivity(),
                        activity.isTaskRoot,
                        0
                    )
                }

                activity.getActivity()
                // The event name combines the task type, for example a task type of junk gives
                // junk_clean_task_backpress.
                val eventName = "${activity.taskType}_clean_task_backpress"

                try {
                    if (AnalyticsHolder.firebaseAnalytics == null && MyBaseApp.appContext != null) {
                        AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(MyBaseApp.appContext!!)
                    }
                    AnalyticsHolder.firebaseAnalytics?.logEvent(
                        w13.n0(eventName).toString(),
                        Bundle()
                    )
                } catch (_: Exception) { }
                activity.finish()
            }

            22 -> {
                val continuation = payload as fq3
                val workManager = continuation.a
                val ids = HashSet<String>()
                ids.addAll(continuation.c)
                val prerequisites = fq3.a(continuation)
                // A cycle exists when one of the ids is also among the prerequisites
                var hasCycles = false
                // A cycle exists when one of this continuation's ids also appears among its
                // prerequisites.
                for (id in ids) {
                    if (prerequisites.contains(id)) {
                        hasCycles = true
                        break
                    }
                }
                if (!hasCycles) {
                    ids.removeAll(continuation.c)
                }
                if (!hasCycles) {
                    val db: WorkDatabase = workManager.c
                    val config = workManager.b
                    // The enqueue runs in one transaction: db.p marks success and db.f always ends
                    // it, so a throw from rq.c or kn0.a rolls everything back.
                    db.b()
                    var needsScheduling = false
                    try {
                        rq.c(db, config, continuation)
                        needsScheduling = kn0.a(continuation)
                        db.p()
                    } finally {
                        db.f()
                    }
                    // Scheduling happens only after the transaction has closed, and only if kn0.a
                    // reported work to schedule.
                    if (needsScheduling) {
                        or2.b(config, workManager.c, workManager.e)
                    }
                    return Unit
                } else {
                    // A cyclic continuation is not enqueued; null is returned after bb0.c is
                    // called with the cycle message.
                    bb0.c(continuation, ")", "WorkContinuation has cycles (")
                    return null
                }
            }
            else -> {
                val overlay = payload as YouTubeOverlay

                // The listener's overlay is hidden only when a listener is attached.
                if (overlay.animationListener != null) {
                    ((overlay.animationListener!!.b as k4).g as YouTubeOverlay).visibility = View.INVISIBLE
                }

                // The seconds view is hidden, reset to 0 and stopped so the next show starts
                // clean.
                overlay.secondsView.visibility = View.INVISIBLE
                overlay.secondsView.seconds = 0
                overlay.secondsView.stop()
            }
        }
        return Unit
    }
}
