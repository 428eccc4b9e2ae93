/*
 * Runs one of three startup jobs for SplashActivity, chosen by mode. Mode 0 waits one second and
 * asks the activity to show a WebView dialog, passing true when the WebView package is missing.
 * Mode 1 and any other value collect a view model state flow into a SplashStateCollector.
 */
package unnamed

import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.torteren.junk.cleaner.appszone.presentation.activity.SplashActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/**
 * Coroutine class extracted from SplashActivity.
 */
class SplashStartupCoroutine(
    private val activity: SplashActivity,
    // Selects which of the three startup tasks this instance runs.
    private val mode: Int
) {

    suspend fun run() {
        when (mode) {
            0 -> {
                delay(1000L)
                val pm2 = activity.packageManager
                var hasWebView = false
                // API 33 and above use the PackageInfoFlags overload, and older versions use the
                // int overload. Any exception, such as the package not being found, leaves
                // hasWebView false.
                try { if (Build.VERSION.SDK_INT >= 33) pm2.getPackageInfo("com.google.android.webview", PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES.toLong())) else pm2.getPackageInfo("com.google.android.webview", PackageManager.GET_ACTIVITIES); hasWebView = true } catch (e: Exception) { }
                activity.showWebViewDialog(!hasWebView)
            }

            // flowWithLifecycle collects only while the activity is at least STARTED, and
            // collectLatest cancels handling of a value when a newer one arrives.
            1 -> activity.splashViewModel.splashState
                .flowWithLifecycle(activity.lifecycle, Lifecycle.State.STARTED)
                .collectLatest(SplashStateCollector(activity, null, 0))

            else -> activity.startupViewModel.startupState
                .flowWithLifecycle(activity.lifecycle, Lifecycle.State.STARTED)
                .collectLatest(SplashStateCollector(activity, null, 1))
        }
    }
}
