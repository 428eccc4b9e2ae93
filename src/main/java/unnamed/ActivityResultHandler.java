package unnamed;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.torteren.junk.cleaner.appszone.presentation.activity.WelcomeActivity;

/**
 * Back from the usage access settings (kind 2): once access is granted the welcome screen's
 * permission button is no longer needed.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final WelcomeActivity activity;
    /**
     * Stored but never read.
     */
    public final int kind;

    public ActivityResultHandler(WelcomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // The result code is not read; access is checked again through AppOps, so without access
        // the button stays visible.
        if (AppUtils.INSTANCE.hasUsageAccess(activity.appOpsManager, activity)) {
            activity.binding.permissionButton.setVisibility(View.GONE);
        }
    }
}
