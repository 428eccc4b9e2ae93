package unnamed;

import android.content.Context;
import android.os.Build;

import java.io.File;

public abstract class DeviceUtils {
    /**
     * Computed once at class load. True only for Amazon devices with model AFTM or AFTB.
     */
    public static final boolean isAmazonFireTv;

    static {
        boolean fireTv;
        if("Amazon".equals(Build.MANUFACTURER)) {
            String model = Build.MODEL;
            if("AFTM".equals(model) || "AFTB".equals(model)) {
                fireTv = true;
            }
            else {
                fireTv = false;
            }
        }
        else {
            fireTv = false;
        }

        isAmazonFireTv = fireTv;
    }

    /**
     * Size of the volume that holds the app's files, in bytes.
     */
    public static long getTotalStorage(Context context) {
        return new File(context.getFilesDir().getAbsolutePath()).getTotalSpace();
    }

    /**
     * Bytes in use on that volume: its size minus its free space.
     */
    public static long getUsedStorage(Context context) {
        File dir = new File(context.getFilesDir().getAbsolutePath());
        return dir.getTotalSpace() - dir.getFreeSpace();
    }

    /**
     * Share of that volume in use, in whole percent.
     */
    public static int getStoragePercent(Context context) {
        return (int) (getUsedStorage(context) * 100L / getTotalStorage(context));
    }
}
