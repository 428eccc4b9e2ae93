/*
 * Handles two dialog buttons on the junk cleaning screen, chosen by kind. Kind 0 closes the dialog
 * and starts cleaning. Any other kind logs a back-press analytics event, closes the dialog and
 * shows an interstitial ad with a callback bound to the activity.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity;
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp;

import java.util.ArrayList;

public final class JunkDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final CleanJunksActivity activity;
    public final Dialog dialog;

    public JunkDialogClickListener(CleanJunksActivity activity, Dialog dialog, int i) {
        this.kind = i;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Dialog dialog = this.dialog;
        CleanJunksActivity activity = this.activity;

        switch (i) {
            case 0:
                ArrayList arrayList = CleanJunksActivity.selectedFiles;
                // Dismisses only while the activity is alive and the dialog is showing, since
                // dismissing a dialog whose activity window is gone can throw.
                if (!activity.isFinishing() && !activity.isDestroyed() && dialog.isShowing()) {
                    dialog.dismiss();
                }
                activity.startCleaning();
                return;
            default:
                ArrayList arrayList2 = CleanJunksActivity.selectedFiles;
                activity.adHost();
                try {
                    // Creates the shared FirebaseAnalytics instance on first use from the
                    // application context; without a context no instance is made. Exceptions from
                    // this block are caught, so the dialog is still closed and the ad still
                    // requested.
                    if (AnalyticsHolder.firebaseAnalytics == null && MyBaseApp.appContext != null) {
                        Context ctx = MyBaseApp.appContext;
                        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(ctx);
                        instance.getClass();
                        AnalyticsHolder.firebaseAnalytics = instance;
                    }
                    FirebaseAnalytics analytics = AnalyticsHolder.firebaseAnalytics;
                    if (analytics == null) {
                        PropertyChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                    analytics.logEvent(StringUtils2.trim("Junk_clean_backpress").toString(), new Bundle());
                } catch (Exception unused) {
                }
                if (!activity.isFinishing() && !activity.isDestroyed() && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Log.d("B_AD", "ad 5");
                // The ad is keyed by AdConfig.junkFileInter and the string key, and MultiAdapter
                // kind 9 with the activity serves as its callback.
                activity.adManager().showInterstitial(activity.adHost(), AdConfig.junkFileInter, "KEY_FOR_JUNK_FILE_BTN_INTER", new MultiAdapter(activity, 9));
                return;
        }
    }
}
