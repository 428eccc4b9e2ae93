/*
 * Gathers process-wide helpers that screens call directly: package queries through PackageManager,
 * usage-stats and permission checks, storage totals for the volume holding the app's files, size
 * and duration formatting, and the permission dialogs. The object also holds state that screens
 * share: coroutine channels for permission requests, results and one-shot events, start-up flags,
 * a recent-items list and teardown listeners. Several public functions only forward to another
 * member here (elapsedSince to daysSince, formatSize to formatSizeUS, hasPermission to
 * hasStorageAccess), so changing the target changes the alias too. The dialog helpers report the
 * user's choice only through the callback passed in.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.Dialog
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Environment
import android.os.Process
import android.provider.Settings
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.domain.models.WidgetModel
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp
import kotlinx.coroutines.channels.Channel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.log10
import kotlin.math.pow

object AppUtils {
    /**
     * Created with the default capacity, so this and permissionResults are rendezvous channels: a
     * send suspends until some coroutine receives it, and each value reaches one receiver only.
     */
    @JvmField
    val permissionRequests = Channel<Any>()
    @JvmField
    val permissionResults = Channel<Boolean>()
    @JvmField
    var wasChecked: Boolean = false
    @JvmField
    val recentItems = arrayListOf<WidgetModel>()

    /**
     * Cleared by the splash on each start; set once a launch (a notification's or a shortcut's)
     * has been acted on.
     */
    @JvmField
    var launchHandled: Boolean = false

    /**
     * One-shot events between screens (a permission granted, an action to resume).
     */
    @JvmField
    val events = Channel<Any?>(Channel.UNLIMITED)
    /**
     * With unlimited capacity a send never suspends, and each element is delivered to exactly one
     * receiver even when several collect.
     */
    @JvmField
    val eventChannel = Channel<Any?>(Channel.UNLIMITED)
    /**
     * A third unlimited channel, separate from events and eventChannel; values sent here reach
     * only receivers of this channel.
     */
    @JvmField
    val channel = Channel<Any?>(Channel.UNLIMITED)

    /**
     * Run when a screen that registered them is destroyed.
     */
    @JvmField
    val activityDestructionListeners = ArrayList<Runnable>()


    /**
     * Throws NameNotFoundException when the package is not installed; a package that requests
     * nothing yields an empty list, and each call builds a new list the caller may change.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    @JvmStatic
    fun getRequestedPermissions(context: Context, packageName: String): ArrayList<String> {
        val list = ArrayList<String>()
        val pm = context.packageManager
        val packageInfo: PackageInfo = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
        val requestedPermissions = packageInfo.requestedPermissions
        if (!requestedPermissions.isNullOrEmpty())
            list.addAll(
                requestedPermissions.map { permission -> permission }
            )

        return list
    }

    @JvmStatic
    fun getUsageLastUsed(context: Context, packageName: String): SizeInfo {
        val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val currentTime = System.currentTimeMillis()

        // Looks back one year: 1000*60*60*24 = 86,400,000 still fits an Int, and the 365L factor
        // makes the product a Long, 31,536,000,000 ms, which an Int could not hold.
        val usageStats = usageStatsManager.queryUsageStats(
            UsageStatsManager.INTERVAL_YEARLY,
            currentTime - (1000 * 60 * 60 * 24 * 365L), // past year
            currentTime
        )
        // Several yearly buckets may name the package, so the one with the latest lastTimeUsed
        // wins; a null or empty result falls through to the no-usage answer.
        val desiredStats = usageStats?.filter {
            it.packageName == packageName
        }?.maxByOrNull { it.lastTimeUsed }

        if (desiredStats == null || desiredStats.lastTimeUsed <= 0L) {
            return SizeInfo("No usage available", 0L)
        }

        val diffMillis = System.currentTimeMillis() - desiredStats.lastTimeUsed
        // Each branch truncates with integer division and months count as 30 days, so a gap of 45
        // days gives 45 / 30 = 1, "1 months ago", and 90 minutes gives "1 hours ago".
        val timeAgo = when {
            diffMillis < 60 * 1000 -> "just now"
            diffMillis < 60 * 60 * 1000 -> "${diffMillis / (60 * 1000)} minutes ago"
            diffMillis < 24 * 60 * 60 * 1000 -> "${diffMillis / (60 * 60 * 1000)} hours ago"
            // 30L is needed here because 30 * 86,400,000 = 2,592,000,000 exceeds Int.MAX_VALUE,
            // while the thresholds above still fit in an Int.
            diffMillis < 30L * 24 * 60 * 60 * 1000 -> "${diffMillis / (24 * 60 * 60 * 1000)} days ago"
            diffMillis < 365L * 24 * 60 * 60 * 1000 -> "${diffMillis / (30L * 24 * 60 * 60 * 1000)} months ago"
            else -> "${diffMillis / (365L * 24 * 60 * 60 * 1000)} years ago"
        }

        // The second argument is the raw lastTimeUsed in epoch milliseconds; the no-usage case
        // above passes 0.
        return SizeInfo("Last used: $timeAgo", desiredStats.lastTimeUsed)
    }

     @JvmStatic
     fun isPackageInstalled(context: Context, packageName: String): Boolean {
        // Any failure, most commonly NameNotFoundException for an absent package, reads as not
        // installed; API 33 and later take the flags-object overload.
        return try {
            val pm = context.packageManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES.toLong()))
            } else {
                @Suppress("DEPRECATION")
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            }
            true
        } catch (e: Exception) {
            false
        }
    }


    /**
     * From Android 11 (R) the callback receives PROTECTED before the all-files-access settings
     * screen is started, so it runs even if that start then fails. Earlier versions start no
     * screen here and report SIMPLE.
     */
    @JvmStatic
    fun requestAllFilesAccess(activity: Activity, jz: (PermissionType) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
            intent.addCategory("android.intent.category.DEFAULT")
            intent.data = "package:${activity.packageName}".toUri()
            try {
                jz.invoke(PermissionType.PROTECTED)
                activity.startActivity(intent)
            } catch (e: Exception) { }
        } else {
            activity.shouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            jz.invoke(PermissionType.SIMPLE)
        }
    }

    /**
     * Hands the caller what to launch instead of launching it: on R and later the settings intent
     * with an empty permission string, otherwise a null intent with WRITE_EXTERNAL_STORAGE.
     */
    fun requestAllFilesIntent(xz: (Intent?, String) ->Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val intent = Intent(
                Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                "package:${MyBaseApp.appContext?.packageName}".toUri()
            )
            xz.invoke(intent, "")
        } else {
            xz.invoke(null, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
    /**
     * (now - timestamp) / 1000 is whole seconds: a timestamp 90,500 ms ago gives 90, and a future
     * timestamp gives a negative value.
     */
    @JvmStatic
    fun daysSince(timestamp: Long): Long {
        val date = Calendar.getInstance()
        return (date.timeInMillis - timestamp) / 1000
    }

    /**
     * Only MODE_ALLOWED counts; MODE_DEFAULT and MODE_IGNORED both give false.
     */
    fun hasUsageAccess(manager: AppOpsManager, activity: Activity): Boolean =
        manager.checkOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS,
            Process.myUid(),
            activity.packageName
        ) == AppOpsManager.MODE_ALLOWED


    /**
     * Falls back to the bundled apk_icon when the package is missing or loading its icon runs out
     * of memory; OutOfMemoryError is an Error, not an Exception, hence its own catch.
     */
    fun getAppIcon(context: Context, packageName: String): Drawable? {
        return try {
            context.packageManager.getApplicationIcon(packageName)
        } catch (e: OutOfMemoryError) {
            context.getDrawable(R.drawable.apk_icon)
        } catch (e: Exception) {
            context.getDrawable(R.drawable.apk_icon)
        }

    }

    /**
     * The label is cast to String, so a CharSequence that is not a String throws
     * ClassCastException, which the catch turns into the package name, as it does for an
     * uninstalled package.
     */
    @JvmStatic
    fun getAppLabel(context: Context, packageName: String): String {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val packageManager = context.packageManager
                val applicationInfo = context.packageManager.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(
                    PackageManager.GET_META_DATA.toLong()
                ))
                packageManager.getApplicationLabel(applicationInfo) as String
            } else {
                val packageManager = context.packageManager
                val applicationInfo = context.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                packageManager.getApplicationLabel(applicationInfo) as String
            }
        } catch (e: Exception) {
            packageName
        }
    }


    /**
     * Describes the whole volume holding the app's private files directory, not the app's own
     * usage.
     */
    fun getTotalStorage(activity: Activity) =
        File(activity.filesDir.absoluteFile.toString()).totalSpace

    /**
     * Truncated Long division: 25 GB free of 128 GB gives 2,500 / 128 = 19. Multiplying before
     * dividing keeps the percent exact to the unit, and a zero total gives 0 instead of dividing
     * by zero.
     */
    fun getFreeStoragePercent(activity: Activity): Long {
        val file = File(activity.filesDir.absoluteFile.toString())
        val total = file.totalSpace
        val free = file.freeSpace
        return if (total > 0) (free * 100) / total else 0
    }


    /**
     * Same volume as getTotalStorage, so used plus free equals its total.
     */
    fun getUsedStorage(activity: Activity): Long {
        val file = File(activity.filesDir.absoluteFile.toString())
        return file.totalSpace - file.freeSpace
    }


    /**
     * On R and later only the all-files-access grant counts; before R the WRITE_EXTERNAL_STORAGE
     * runtime permission decides.
     */
    @JvmStatic
    fun hasStorageAccess(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
    }

    @JvmStatic
    fun isPermissionGranted(context: Context, permission: String): Boolean {
        return try {
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Masks uiMode down to its night bits; UI_MODE_NIGHT_UNDEFINED counts as light.
     */
    @JvmStatic
    fun isDarkMode(context: Context) =
        (context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    /**
     * The setting holds enabled listener components as one string; a missing setting gives false,
     * otherwise any occurrence of the package name counts.
     */
    @JvmStatic
    fun isNotificationAccessEnabled(activity: Activity): Boolean {
        val pkgName = activity.packageName
        val flat = Settings.Secure.getString(
            activity.contentResolver,
            "enabled_notification_listeners"
        )
        return flat != null && flat.contains(pkgName)
    }


    /**
     * Wraps the app-details screen in a chooser with a fixed title; a failure to start it is
     * ignored.
     */
    fun openAppSettings(context: Context) {
        try {
            context.startActivity(
                Intent.createChooser(
                    Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        data = "package:${context.packageName}".toUri()
                    }, "Phone Cleaner"
                )
            )
        } catch (e: Exception) {

        }
    }


    /**
     * Non-cancelable, so only its two buttons close it. The settings button passes just the
     * permission string from requestAllFilesIntent to jz (empty on R and later,
     * WRITE_EXTERNAL_STORAGE before) and then dismisses; the cross dismisses without calling jz.
     */
    fun showSettingsPermissionDialog(activity: Activity, jz: (String) -> Unit) {
        val dialog = Dialog(activity)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.settings_permission_dialog)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val goToSettings = dialog.findViewById<ConstraintLayout>(R.id.goToSettings)
        val crossIcon = dialog.findViewById<ImageView>(R.id.crossIcon)

        goToSettings.setOnClickListener {
            requestAllFilesIntent { intent, perm ->
                jz.invoke(perm)
            }
            dialog.dismiss()
        }
        crossIcon.setOnClickListener {
            dialog.dismiss()
        }

        // A finishing or destroyed activity cannot host a new window, so in that case the dialog
        // is never shown.
        if (!activity.isFinishing && !activity.isDestroyed) {
            if (!dialog.isShowing) dialog.show()
        }
    }

    /**
     * Starts the send intent directly, without a chooser; if no app handles text/plain the
     * exception is swallowed and nothing happens.
     */
    fun shareApp(activity: Activity) {
        try {
            val appPackageName = activity.packageName // getPackageName() from Context or Activity object
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
            intent.putExtra(
                Intent.EXTRA_TEXT,
                " Wow amazing! This app cleaned phone junk files. Super efficient.\nFree to download\n\nCheck out the App at: https://play.google.com/store/apps/details?id=$appPackageName"
            )
            intent.type = "text/plain"
            activity.startActivity(intent)
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * z picks the layout, true for files access and false for usage access, which also swaps
     * actionIcon's image. jz receives true from OK or false from the cross; back presses and
     * outside taps do nothing.
     */
    @JvmStatic
    fun showPermissionDialog(activity: Activity, z: Boolean, jz: (Boolean) -> Unit) {
        val dialog = Dialog(activity)
        dialog.setCancelable(false)
        dialog.setContentView(if (z) R.layout.files_permission_dialog else R.layout.usage_access_permission_dialog)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val okBtnTv = dialog.findViewById<TextView>(R.id.okBtnTv)
        val crossIcon = dialog.findViewById<ImageView>(R.id.crossIcon)
        if (!z) {
            val actionIcon = dialog.findViewById<ImageView>(R.id.actionIcon)
            actionIcon.setImageResource(R.drawable.usage_permission)
        }
        okBtnTv.setOnClickListener {
            jz.invoke(true)
            dialog.dismiss()
        }

        crossIcon.setOnClickListener {
            jz.invoke(false)
            dialog.dismiss()
        }

        try {
            if (!activity.isFinishing && !activity.isDestroyed) {
                if (!dialog.isShowing) dialog.show()
            }
        } catch (e: Exception) { }
    }

    /**
     * Formats through a US-locale context, then turns any comma into a dot; any failure returns an
     * empty string.
     */
    @JvmStatic
    fun formatSizeUS(sizeBytes: Long, context: Context): String {
        return try {
            var config = context.resources.configuration
            config.setLocale(Locale.US)
            val ctx = context.createConfigurationContext(config)
            Formatter.formatFileSize(ctx, sizeBytes).replace(",", ".")
        }catch (e:Exception){
            ""
        }
    }

    /**
     * Uses the same US-locale formatting: "1.5 MB" splits at the space into "MB". Without a space
     * it looks for GB, MB, then KB, otherwise B; failure gives an empty string.
     */
    fun getSizeUnit(sizeBytes: Long,context: Context): CharSequence {
        return try {
            var config = context.resources.configuration
            config.setLocale(Locale.US)
            val ctx = context.createConfigurationContext(config)
            val str = Formatter.formatFileSize(ctx, sizeBytes)
            if (str.contains(" ")) {
                str.split(" ")[1]
            } else if (str.contains("GB")) {
                "GB"
            } else if (str.contains("MB")) {
                "MB"
            } else if (str.contains("KB")) {
                "KB"
            } else "B"
        } catch (e: java.lang.Exception) {
            ""
        }
    }

    /**
     * Number only, in 1024-based units with two decimals. digitGroups is the log base 1024: for
     * 1,572,864 bytes about 2.06, truncated to 2, and 1,572,864 / 1024² = 1.5 gives "1.50". Zero
     * and negative sizes return "0", where log10 has no finite value.
     */
    fun formatBytes(sizeBytes: Long): String {
        if (sizeBytes <= 0) return "0"
        val digitGroups = (log10(sizeBytes.toDouble()) / log10(1024.0)).toInt()
        return String.format(
            Locale.US,
            "%.2f",
            sizeBytes / 1024.0.pow(digitGroups.toDouble())
        )
    }

    /**
     * Hours come from division, minutes and seconds from formatTime. 5,400,000 ms gives 1 hour and
     * minute field "30", so "1 hrs 30 mins "; 125,000 ms gives minute "02", shown as "2 mins ".
     */
    @JvmStatic
    fun formatDuration(duration: Long): String {
        return try {
            if (duration >= 60 * 60 * 1000) {
                "${duration / (60 * 60 * 1000)} hrs ${formatTime(duration, "mm")} mins "
            } else if (duration >= 60 * 1000) "${formatTime(duration, "mm")} mins " else "${
                formatTime(
                    duration,
                    "ss"
                )
            } sec"
        } catch (e: Exception) {
            ""
        }

    }

    /**
     * Formats the duration as a UTC clock time so the field equals the elapsed part. Zeros are
     * then removed unless the text ends in 0: "02" becomes "2", while "30" and "00" stay; an "HH"
     * of "00" becomes "12".
     */
    fun formatTime(time: Long, format: String): String {
        val time1 = SimpleDateFormat(format, Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(time))
        return if (format == "HH" && time1 == "00") "12" else if (time1.endsWith("0")) time1 else time1.replace(
            "0",
            ""
        )
    }

    /**
     * Seconds since the given time (the same measure as daysSince).
     */
    @JvmStatic
    fun elapsedSince(timestamp: Long): Long = daysSince(timestamp)

    /**
     * Whether the active network offers internet access.
     */
    @JvmStatic
    fun isOnline(context: Context): Boolean {
        // No active network gives false at once; when capabilities are unavailable the deprecated
        // NetworkInfo decides, and any exception reads as offline.
        return try {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = manager.activeNetwork ?: return false
            val capabilities = manager.getNetworkCapabilities(network)
            if (capabilities != null) {
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            } else {
                @Suppress("DEPRECATION")
                manager.activeNetworkInfo?.isConnected == true
            }
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun isNightMode(context: Context): Boolean = isDarkMode(context)

    @JvmStatic
    fun showToast(context: Context, message: String) {
        try {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
        }
    }

    /**
     * A screen that is leaving: when it is the last one of its task, the home screen opens so
     * the app does not close. code is the request the caller passes through (unused).
     */
    @JvmStatic
    fun finishTask(activity: Activity, isTaskRoot: Boolean, code: Int) {
        // Only starts MainActivity; the given activity is not finished here, and a failed start is
        // ignored.
        if (isTaskRoot) {
            try {
                activity.startActivity(Intent(activity, MainActivity::class.java))
            } catch (e: Exception) {
            }
        }
    }

    @JvmStatic
    fun openHomeIfRoot(activity: Activity, isTaskRoot: Boolean, code: Int) = finishTask(activity, isTaskRoot, code)

    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int, rootView: View?) =
        SystemBarUtils.setStatusBarColor(activity, color, rootView)

    @JvmStatic
    fun setStatusBarColorRes(activity: Activity, colorRes: Int) =
        SystemBarUtils.setStatusBarColorRes(activity, colorRes)

    /**
     * A size with its unit, in US format ("1.5 MB").
     */
    @JvmStatic
    fun formatSize(sizeBytes: Long, context: Context): String = formatSizeUS(sizeBytes, context)

    /**
     * The number part of a size ("1.50" of 1.5 MB); see formatSizeUnit for its unit.
     */
    @JvmStatic
    fun formatSizeNumber(sizeBytes: Long): String = formatBytes(sizeBytes)

    /**
     * An empty string when getSizeUnit fails.
     */
    @JvmStatic
    fun formatSizeUnit(sizeBytes: Long, context: Context): String = getSizeUnit(sizeBytes, context).toString()

    /**
     * A colour resource by the current mode: the first in light mode, the second in dark mode.
     */
    @JvmStatic
    fun resolveColor(context: Context, lightColorRes: Int, darkColorRes: Int): Int =
        context.getColor(if (isDarkMode(context)) darkColorRes else lightColorRes)

    /**
     * Whether the app may read and delete the user's files.
     */
    @JvmStatic
    fun hasPermission(context: Context): Boolean = hasStorageAccess(context)
}
