package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The application's multidex check. A VM of version 2.1 or later (ART, every Android version the
 * app supports) loads all of an APK's dex files itself, so nothing is patched there.
 */
public final class MultiDex {
    public static final HashSet<File> installedApk = new HashSet<>();

    /**
     * Computed once, when the class is loaded.
     */
    public static final boolean IS_VM_MULTIDEX_CAPABLE = isVMMultidexCapable(System.getProperty("java.vm.version"));

    private MultiDex() {
    }

    static boolean isVMMultidexCapable(String versionString) {
        boolean isMultidexCapable = false;
        // A missing version property counts as not capable.
        if (versionString != null) {
            // Matches major.minor at the start; for example, "2.1.0" gives 2 and 1.
            Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)(\\.\\d+)?").matcher(versionString);
            if (matcher.lookingAt()) {
                try {
                    // Digits too large for an int throw here, and the VM then counts as not
                    // capable.
                    int major = Integer.parseInt(matcher.group(1));
                    int minor = Integer.parseInt(matcher.group(2));
                    // For example, 1.6.0 is false, while 2.1.0 and 3.0 are true.
                    isMultidexCapable = major > 2 || (major == 2 && minor >= 1);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        Log.i("MultiDex", "VM with version " + versionString + (isMultidexCapable ? " has multidex support" : " does not have multidex support"));
        return isMultidexCapable;
    }

    /**
     * Installing secondary dex files on a VM without multidex support (Dalvik, Android 4.4 and
     * older), which the app's minimum SDK rules out.
     */
    public static void b(Context context, File sourceApk, File dataDir) {
        // A repeat call for the same APK returns without throwing.
        if (!installedApk.add(sourceApk)) {
            return;
        }
        throw new IllegalStateException("Secondary dex files need a multidex-capable VM (Android 5.0+)");
    }
}
