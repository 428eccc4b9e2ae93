package unnamed;

import android.app.ActivityManager;

/**
 * Holds the activity manager that the device information screen reads the RAM figures from.
 */
public final class MemoryInfoProvider {
    /**
     * Set once in the constructor and never replaced.
     */
    public final ActivityManager activityManager;

    public MemoryInfoProvider(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }
}
