package unnamed;


import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Answers the all-files request of a fragment, picked by kind: 0 for the home tab, 1 for the tools
 * tab. The system page opens through the fragment's launcher, whose result opens the tool tapped.
 */
public class ChannelTask implements Function2<Intent, String, Unit> {
    public final Object scope;
    public final Object fragment;
    public final int kind;

    public ChannelTask(Object scope, Object fragment, int kind) {
        this.scope = scope;
        this.fragment = fragment;
        this.kind = kind;
    }

    /** intent is the all-files page (Android 11 on); below that it is null and action the permission to ask. */
    @Override
    public Unit invoke(Intent intent, String action) {
        if (kind == 0) {
            HomeFragment home = (HomeFragment) fragment;
            home.pendingLaunch = true;
            if (intent != null) {
                home.junkLauncher.launch(intent);
            } else {
                home.storagePermissionLauncher.launch(action);
            }
        } else {
            ToolsFragment tools = (ToolsFragment) fragment;
            if (intent != null) {
                tools.getUsageAccessLauncher().launch(intent);
            } else {
                tools.getStoragePermissionLauncher().launch(action);
            }
        }
        return Unit.INSTANCE;
    }
}
