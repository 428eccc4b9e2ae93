/*
 * Reacts to activity results for a settings screen, with mode choosing among four reactions: a
 * purchase flow, two notification-permission flows and a storage-permission flow. Each branch
 * reads or updates the host fragment's binding, settings and helpers.
 */
package unnamed;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import kotlinx.coroutines.channels.Channel;

public final class SettingsResultHandler implements ResultCallback {
    public final SettingsFragment host;
    public final int mode;

    public SettingsResultHandler(SettingsFragment settingsFragment, int mode) {
        this.mode = mode;
        this.host = settingsFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (mode) {
            case 0:
                ActivityResultData activityResult = (ActivityResultData) obj;
                // -1 is Activity.RESULT_OK. A cancelled result, a missing intent or an absent or
                // false "purchase" extra leaves the premium container visible; otherwise 8
                // (View.GONE) hides it.
                if (activityResult.resultCode == -1) {
                    Intent intent = activityResult.data;
                    if (intent != null && intent.getBooleanExtra("purchase", false)) {
                        ((LinearLayout) host.getBinding().premiumContainer).setVisibility(8);
                        boolean notificationsEnabledFlag = ToastUtils.notificationsEnabledFlag;
                    }
                }
                break;
            case 1:
                // Acts only if notifications are now enabled: it records the grant, turns on the
                // high-CPU, battery and junk settings, checks the switch and calls show on
                // serviceHandler.
                if (ToastUtils.areNotificationsEnabled(host.requireHostContext())) {
                    Channel channel = PermissionHelper.channel;
                    PermissionHelper.reportGranted(host.requireHostContext(), "android.permission.POST_NOTIFICATIONS");
                    host.getSettings().setHighCpuEnabled(true);
                    host.getSettings().setBatteryEnabled(true);
                    host.getSettings().setJunkEnabled(true);
                    ((SwitchCompat) host.getBinding().notificationSwitch).setChecked(true);
                    NotificationChannels notificationChannels = host.serviceHandler;
                    // serviceHandler is a late-initialized Kotlin property, so reading it unset
                    // throws UninitializedPropertyAccessException; the throw null after that call
                    // is never reached.
                    if (notificationChannels == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("serviceHandler");
                        throw null;
                    }
                    notificationChannels.show();
                }
                break;
            case 2:
                // Shows the junk notification first, then checks the switch and calls show. Any
                // exception from those later steps is swallowed, so the notification stays shown
                // even if they fail.
                if (ToastUtils.areNotificationsEnabled(host.requireHostContext())) {
                    JunkNotificationHelper notificationController = host.notificationController;
                    if (notificationController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("notificationController");
                        throw null;
                    }
                    notificationController.showJunkNotification(host.requireHostContext());
                    try {
                        ((SwitchCompat) host.getBinding().notificationSwitch).setChecked(true);
                        NotificationChannels notificationChannels2 = host.serviceHandler;
                        if (notificationChannels2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("serviceHandler");
                            throw null;
                        }
                        notificationChannels2.show();
                        break;
                    } catch (Exception ignored) {
                        break;
                    }
                }
                break;
            default:
                // In the default mode the result is the storage permission grant as a Boolean, and
                // it is mirrored onto the storage switch.
                Boolean bool2 = (Boolean) obj;
                ((SwitchCompat) host.getBinding().storageSwitch).setChecked(bool2);
                // A denial with no rationale to show means the system will not prompt again, so a
                // settings dialog opens instead, with a SettingsFragmentAction on the host as its
                // action.
                if (!bool2 && !host.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    Channel channel2 = PermissionHelper.channel;
                    PermissionHelper.showSettingsDialog(host.requireHostContext(), true, new SettingsFragmentAction(host, 0));
                    break;
                }
                break;
        }
    }
}
