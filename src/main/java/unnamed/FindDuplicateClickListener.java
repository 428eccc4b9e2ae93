/*
 * Handles clicks on the duplicate-files screen for an action code fixed at construction. Code 0
 * forwards to the activity's onPrimaryClick. Any other code logs a "delete_duplicate_click"
 * Firebase Analytics event and then shows a delete confirmation dialog stating how many files are
 * selected.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.R;
import com.torteren.junk.cleaner.appszone.presentation.activity.dublicate_files_screen.FindDuplicateActivity;
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp;

import java.util.ArrayList;

public final class FindDuplicateClickListener implements android.view.View.OnClickListener {

    public final int clickAction;
    public final FindDuplicateActivity activity;

    /**
     * Any clickAction other than 0 takes the delete path.
     */
    public FindDuplicateClickListener(FindDuplicateActivity activity, int clickAction){
        this.clickAction = clickAction;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (clickAction){
            case 0: {
                ArrayList list = FindDuplicateActivity.selectedItems;
                activity.onPrimaryClick();
                break;
            }
            default: {
                ArrayList list = FindDuplicateActivity.selectedItems;
                activity.getHostActivity();
                // Any exception while logging, including the uninitialized-property one below, is
                // swallowed, so the dialog still shows.
                try {
                    // The analytics instance is created once from the app context and cached in
                    // AnalyticsHolder.
                    if (AnalyticsHolder.analytics == null) {
                        Context context = MyBaseApp.appContext;
                        if (context != null) {
                            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                            AnalyticsHolder.analytics = instance;
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.analytics;
                    // Still null when no app context was available, which makes this throw into
                    // the catch below.
                    if(firebaseAnalytics==null){
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                    firebaseAnalytics.logEvent(StringUtils2.trim("delete_duplicate_click").toString(), new Bundle());
                } catch (Exception e) {
                }
                Activity activity = this.activity.getHostActivity();
                // Builds a message such as "(" + formatCount(3) + " files) " followed by the
                // delete message text.
                final StringBuilder sb = new StringBuilder();
                StringBuilder sb2 = sb;
                sb2.append('(');
                sb2.append(ContinuationKeys.formatCount(FindDuplicateActivity.selectedItems.size()));
                sb2.append(" files) ");
                sb2.append(this.activity.getString(R.string.files_delete_msg));
                String sb3 = sb.toString();
                String string = this.activity.getString(R.string.delete_duplicate_files);
                String string2 = this.activity.getString(R.string.delete);
                String string3 = this.activity.getString(R.string.cancel);
                // Passes the title, the Delete and Cancel labels, the dialog image, and the
                // ActionBlock and SimpleCallback callbacks to the dialog helper.
                ContinuationKeys.showConfirmDialog(activity, sb3, string, string2, string3, R.drawable.img_delete_dialog, new ActionBlock(this.activity, 1), new SimpleCallback(7));
                break;
            }
        }
    }
}
