package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp;

/**
 * Process-wide session state shared by the screens (what was cleaned, where the user came from).
 */
public final class AppState {
    /**
     * This class holds static fields only and is never instantiated.
     */
    private AppState() {
    }

    /**
     * These flags live only as long as the process. A new process starts again from the defaults
     * written here.
     */
    public static boolean activityResumed = false;
    public static boolean openedExternally = false;
    public static boolean isComingFromActivity = false;
    public static boolean isRestored = false;
    public static boolean navigationBlocked = false;
    public static String lastScreen = "";

    public static boolean isFirstSession = false;
    public static boolean isSecondSession = false;
    public static boolean firstSessionShown = false;

    public static boolean firstJunkClean = false;
    public static boolean firstJunkCleanPending = false;
    public static boolean junkCleaned = false;
    public static boolean junkUpdatePaused = false;
    public static long cleanedJunkSize = 0L;
    public static long scannedJunkSize = 0L;

    /**
     * Off while an action's own flow must not be interrupted by the app-open ad on resume.
     */
    public static boolean resumeAdEnabled = true;

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * A string in the app's chosen language: from the given context when it is one, otherwise
     * from the application's.
     */
    public static String localizedString(int resId, Object context) {
        // Anything that is not a Context, null included, falls back to the application context,
        // which must already be set by then.
        Context source = context instanceof Context ? (Context) context : MyBaseApp.appContext;
        return source.getString(resId);
    }
}
