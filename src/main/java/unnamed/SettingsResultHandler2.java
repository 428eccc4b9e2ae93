/*
 * Result callbacks for SettingsActivity, with mode choosing the result type and the reaction. Mode
 * 0 handles a purchase screen's result, mode 1 a storage permission grant, and mode 2 a
 * notification permission grant. Any other mode handles a return from notification settings. Each
 * branch that touches the UI requires the activity's binding to be set, and a null binding raises
 * UninitializedPropertyAccessException.
 */
package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.torteren.junk.cleaner.appszone.presentation.activity.SettingsActivity;

import kotlinx.coroutines.channels.Channel;

public final class SettingsResultHandler2 implements ActivityResultCallback<Object> {
    public final int mode;
    public final SettingsActivity activity;

    public SettingsResultHandler2(SettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int mode = this.mode;
        SettingsActivity activity = this.activity;
        switch(mode) {
            case 0: {
                ActivityResult result = (ActivityResult)obj;
                int defaultVal = com.torteren.junk.cleaner.appszone.presentation.activity.SettingsActivity.DEFAULT_VALUE;
                result.getClass();
                // Only Activity.RESULT_OK (-1) with a true purchase extra counts. A cancelled
                // result or a missing extra leaves the premium layout shown.
                if(result.getResultCode() == -1) {
                    Intent data = result.getData();
                    if(data != null && data.getBooleanExtra("purchase", false)) {
                        LayoutSettingsScreenBinding binding = activity.binding;
                        if(binding != null) {

                            // 8 is View.GONE, so the premium layout also stops taking space in the
                            // layout.
                            binding.premiumLayout.setVisibility(8);
                            boolean flag = ToastUtils.notificationsEnabledFlag;
                        }
                        else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        }
                    }
                }
                return;
            }
            case 1: {
                boolean isGranted = (Boolean) obj;
                LayoutSettingsScreenBinding binding = this.activity.binding;
                if (binding != null) {
                    binding.storageSwitch.setChecked(isGranted);
                    // The switch mirrors the grant. A denial for which the system would not show a
                    // rationale opens the activity's permission dialog, with a
                    // SettingsPermissionCallback in mode 0 as its follow-up.
                    if (!isGranted
                            && !this.activity.shouldShowRequestPermissionRationale(
                            "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        Channel events = AppUtils.permissionRequests;
                        AppUtils.showPermissionDialog(this.activity, true,
                                new SettingsPermissionCallback(this.activity, 0));
                    }
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                return;
            }
            case 2: {
                ((Boolean) obj).getClass();
                int defaultVal = com.torteren.junk.cleaner.appszone.presentation.activity.SettingsActivity.DEFAULT_VALUE;

                // Nothing happens unless notifications are actually enabled, whatever the Boolean
                // says. A null notificationController throws outside the try.
                if (ToastUtils.areNotificationsEnabled(activity)) {
                    JunkNotificationHelper populate = activity.notificationController;
                    if(populate != null) {
                        populate.showJunkNotification(activity);
                        // The try also catches the UninitializedPropertyAccessException thrown for
                        // a null binding, so in this mode that failure and any failure from the
                        // service handler are silently dropped after the notification has been
                        // shown.
                        try {
                            LayoutSettingsScreenBinding binding = activity.binding;
                            if(binding != null) {
                                binding.notificationSwitch.setChecked(true);
                                activity.getServiceHandler().show();
                            }
                            else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                            }
                        }
                        catch(Exception unused_ex) {
                        }
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("notificationController");
                    }
                }
                return;
            }
            default: {
                ActivityResult result = (ActivityResult)obj;
                int defaultVal = com.torteren.junk.cleaner.appszone.presentation.activity.SettingsActivity.DEFAULT_VALUE;

                result.getClass();
                // On return from settings, the result code is not checked; only the current
                // notification state decides. When notifications are enabled, the three
                // notification-related preferences are set to true before the switch is checked
                // and the service handler is shown.
                if(ToastUtils.areNotificationsEnabled(activity)) {
                    Channel events = AppUtils.permissionRequests;
                    AppUtils.isPermissionGranted(activity, "android.permission.POST_NOTIFICATIONS");
                    activity.getAppPreferences().setNotificationsEnabled(true);
                    activity.getAppPreferences().setAlertsEnabled(true);
                    activity.getAppPreferences().setRemindersEnabled(true);
                    LayoutSettingsScreenBinding binding = activity.binding;
                    if(binding != null) {
                        binding.notificationSwitch.setChecked(true);
                        activity.getServiceHandler().show();
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                }
                return;
            }
        }
    }
}
