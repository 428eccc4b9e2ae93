package com.torteren.junk.cleaner.appszone.data.services.locker_service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.torteren.junk.cleaner.appszone.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.ActivityComponentImpl
import unnamed.ListenServiceStarter
import unnamed.LockOverlay
import unnamed.ScreenLockManager

/**
 * The app lock service. It watches which app is in front (usage events, polled every half
 * second) and, when a locked app comes to the front, draws the pattern lock over it until the
 * right pattern is drawn.
 */
class ListenService : Service() {

    val handler = Handler(Looper.getMainLooper())
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Package of the app last seen in front. */
    var currentPackage: String = ""
    var lockOverlay: LockOverlay? = null
    var screenLockManager: ScreenLockManager? = null

    private var listening = false
    private var lastEventTime = 0L

    private val pollTask = object : Runnable {
        override fun run() {
            val packageName = foregroundPackage()
            if (packageName != null && packageName != currentPackage) {
                screenLockManager?.onForegroundChanged(packageName)
            }
            handler.postDelayed(this, 500L)
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        lockOverlay = LockOverlay(this)
        val component = ActivityComponentImpl.appComponentOf(application)
        screenLockManager = ScreenLockManager(this, component.daoHolderProvider.get())
        startForeground(NOTIFICATION_ID, buildNotification())
        ListenServiceStarter.start(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        lockOverlay?.remove()
        scope.cancel()
        listening = false
        super.onDestroy()
    }

    /** Starts polling for the app in front; repeated calls keep a single poll going. */
    fun startListening() {
        if (listening) return
        listening = true
        screenLockManager?.watchLockedApps(scope)
        handler.post(pollTask)
    }

    /** The package of the newest activity brought to the front since the last poll, if any. */
    private fun foregroundPackage(): String? {
        val usageStatsManager = getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager? ?: return null
        val now = System.currentTimeMillis()
        val events = try {
            usageStatsManager.queryEvents(if (lastEventTime == 0L) now - 10_000L else lastEventTime, now)
        } catch (_: Exception) {
            return null
        } ?: return null
        var result: String? = null
        val event = UsageEvents.Event()
        while (events.hasNextEvent()) {
            events.getNextEvent(event)
            @Suppress("DEPRECATION")
            if (event.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                result = event.packageName
                lastEventTime = event.timeStamp + 1
            }
        }
        return result
    }

    private fun buildNotification(): android.app.Notification {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.app_locker), NotificationManager.IMPORTANCE_MIN)
            )
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_stat_ic_notification)
            .setContentTitle(getString(R.string.app_locker))
            .setOngoing(true)
            .build()
    }

    companion object {
        const val NOTIFICATION_ID = 101
        const val CHANNEL_ID = "app_locker"

        /** Starts the service (as a foreground service from Android 8). */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, ListenService::class.java)
            if (Build.VERSION.SDK_INT >= 26) context.startForegroundService(intent) else context.startService(intent)
        }
    }
}
