/*
 * Handles results from permission prompts shown by the home screen, with the kind chosen at
 * construction picking the step. The dialog steps (kinds 2 and 3) record which screen to open, set
 * the host's pending-launch flag and start an all-files-access request whose callback is a new
 * instance of this class. That callback then asks for the storage permission through the host's
 * launcher when the type is SIMPLE.
 */
package unnamed;

import android.content.Intent;

import com.torteren.junk.cleaner.appszone.presentation.activity.dublicate_files_screen.DuplicateActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity;

import kotlin.Unit;
import kotlinx.coroutines.channels.Channel;

public final class PermissionCallback2 implements Invokable {
    public final int kind;

    public final HomeFragment host;

    public PermissionCallback2(HomeFragment homeFragment, int i) {
        this.kind = i;
        this.host = homeFragment;
    }

    @Override // unnamed.Invokable
    public final Object invoke(Object obj) {
        final Unit unit = Unit.INSTANCE;
        HomeFragment host = this.host;
        switch (this.kind) {
            case 0: {
                final PermissionType it = (PermissionType) obj;
                int i = HomeFragment.DEFAULT_VALUE;
                // Kind 0 and the default branch behave the same; only a SIMPLE type starts the
                // request, and other types return without action.
                if (it == PermissionType.SIMPLE) {
                    host.storagePermissionLauncher.a("android.permission.WRITE_EXTERNAL_STORAGE", null);
                }
                return unit;
            }

            case 1: {
                final boolean granted = ((Boolean) obj).booleanValue();
                int j = HomeFragment.DEFAULT_VALUE;
                if (granted) {
                    host.openJunkClean();
                    // The pending junk-clean flag is cleared only after a granted result has
                    // opened the screen.
                    AppEvents.junkCleanPending.e(Boolean.FALSE);
                }
                return unit;
            }

            case 2:
                // A zero result stores nothing; a null argument would throw a NullPointerException
                // on unboxing.
                if ((Integer) obj == 0) {
                    int k = HomeFragment.DEFAULT_VALUE;
                } else {
                    host.pendingLaunch = true;
                    host.pendingIntent = new Intent(host.d(), DuplicateActivity.class);
                    Channel channel = AppUtils.eventChannel;
                    AppUtils.requestAllFilesAccess(host.d(), new PermissionCallback2(host, 0));
                }
                return unit;

            case 3: {
                final int it2 = (Integer) obj;
                int l = HomeFragment.DEFAULT_VALUE;
                // The dialog event is logged for every result, the success event only for a
                // nonzero one.
                AnalyticsHolder.logEvent(host.d(), "Clean_allow_permission_dialog");
                if (it2 != 0) {
                    host.pendingLaunch = true;
                    AnalyticsHolder.logEvent(host.d(), "Clean_allow_permission_success");
                    host.pendingIntent = new Intent(host.d(), CleanJunksActivity.class);
                    Channel channel = AppUtils.eventChannel;
                    // Kind 4 has no case of its own and falls to the default branch.
                    AppUtils.requestAllFilesAccess(host.d(), new PermissionCallback2(host, 4));
                }
                return unit;
            }

            default: {
                final PermissionType it3 = (PermissionType) obj;
                int i2 = HomeFragment.DEFAULT_VALUE;
                if (it3 == PermissionType.SIMPLE) {
                    host.storagePermissionLauncher.a("android.permission.WRITE_EXTERNAL_STORAGE", null);
                }
                return unit;
            }
        }
    }
}
