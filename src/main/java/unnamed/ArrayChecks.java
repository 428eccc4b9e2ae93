package unnamed;

/**
 * Process-wide ad state. MyBaseApp keeps isPaused (the visible activity is paused) and adAllowed
 * (no ad or splash screen is in front) from the activity callbacks; the ad managers and screens
 * keep the rest.
 */
public final class ArrayChecks {
    /**
     * This class holds static flags only and is never instantiated. Every flag returns to its
     * default in a new process.
     */
    private ArrayChecks() {
    }

    public static boolean isPaused = false;
    public static boolean adAllowed = true;

    public static boolean adShowBlocked = false;
    public static boolean adShowPaused = false;
    public static boolean interShowing = false;
    public static boolean appOpenShowing = false;
    public static boolean interstitialLoaded = false;

    public static boolean operationDone = false;
    public static boolean enabled = true;
    public static boolean isEnabled = true;

    /**
     * How long the splash shows at least, in seconds; its progress bar runs one second longer.
     */
    public static int splashDurationSeconds = 3;
}
