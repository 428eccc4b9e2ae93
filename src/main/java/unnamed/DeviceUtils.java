package unnamed;

import android.os.Build;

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
}
