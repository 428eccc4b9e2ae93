/*
 * Holds the media cleaner's confirm actions. One only shows the interstitial ad. The other shows a
 * progress dialog, logs an analytics event and starts the media cleanup.
 */
package unnamed

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun MediaLoaderActivity.showInterstitialAdAndClean() {
    showInterstitialAd()
}

fun MediaLoaderActivity.logDeleteMediaCleanAndStart() {
    showProgressDialog()

    try {
        // The shared analytics instance is created on first use from the app context. If none can
        // be made, the throw below lands in the empty catch, so the cleanup still starts.
        if (AnalyticsHolder.instance == null) {
            val context = MyBaseApp.appContext
            if (context != null) {
                AnalyticsHolder.instance = FirebaseAnalytics.getInstance(context)
            }
        }
        val firebaseAnalytics = AnalyticsHolder.instance
            ?: throw UninitializedPropertyAccessException("lateinit property firebaseAnalytics has not been initialized")
        val bundle = Bundle()
        firebaseAnalytics.logEvent("Delete_Media_clean_btn".trim(), bundle)
    } catch (e: Exception) {
    }

    val model = viewModel
    // The cleanup runs on the IO dispatcher in the view model's scope, so it follows the view
    // model's lifetime rather than the activity's.
    model.viewModelScope.launch(Dispatchers.IO) { model.cleanupMediaAndOrganize() }
}

/**
 * The confirm action of the photo/video cleaner's dialogs: kind 1 starts the delete of the
 * selection, any other kind shows the interstitial and leaves.
 */
class MediaLoaderAction(val activity: MediaLoaderActivity, val kind: Int) : NoArgFunction {
    override fun invoke(): Any? {
        if (kind == 1) activity.logDeleteMediaCleanAndStart() else activity.showInterstitialAdAndClean()
        return Unit
    }
}
