/*
 * Callback used by CleanJunksActivity's permission flow, with mode deciding how the argument is
 * read. Mode 0 takes a Boolean and returns to the main screen when it is true, and mode 1 takes an
 * Integer choice. Any other mode takes a PermissionType. Mode 1 chains into mode 2 by passing a
 * new instance of this class to the all-files access request. Every mode returns Unit.
 */
package unnamed;

import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlinx.coroutines.channels.Channel;

public final class CleanJunksCallbacks implements Invokable {
    public final int mode;
    public final CleanJunksActivity activity;

    public CleanJunksCallbacks(CleanJunksActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // unnamed.Invokable
    public final Object invoke(Object object) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        CleanJunksActivity activity = this.activity;
        switch (mode) {
            case 0: {
                boolean granted = (Boolean) object;
                ArrayList selected = CleanJunksActivity.selectedFiles;
                // A denied result in mode 0 leaves the activity where it is.
                if (granted) {
                    activity.navigateBackToMain();
                }
                break;
            }
            case 1:
                // A choice of 0 goes straight back to main. Any other value marks storage
                // permission as pending and asks for all-files access, with a mode 2 instance as
                // the follow-up.
                if (((Integer) object).intValue() == 0) {
                    ArrayList selected = CleanJunksActivity.selectedFiles;
                    activity.navigateBackToMain();
                }
                else {
                    activity.storagePermissionPending = true;
                    Channel events = AppUtils.events;
                    AppUtils.requestAllFilesAccess(activity.getActivity(),
                            new CleanJunksCallbacks(activity, 2));
                }
                break;
            default: {
                PermissionType permissionType = (PermissionType) object;
                ArrayList selected = CleanJunksActivity.selectedFiles;
                permissionType.getClass();
                // Only SIMPLE falls back to the runtime WRITE_EXTERNAL_STORAGE request, clearing
                // the pending flag first; every other permission type does nothing.
                if (permissionType == PermissionType.SIMPLE) {
                    activity.storagePermissionPending = false;
                    activity.permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE", null);
                }
                break;
            }
        }
        return unit;
    }
}
