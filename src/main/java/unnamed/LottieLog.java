/*
 * Lottie warning logging that writes each distinct message to the LOTTIE log tag only once,
 * remembering logged messages in a shared static set.
 */
package unnamed;

import android.util.Log;

import java.util.HashSet;

public abstract class LottieLog {
    public static final LottieWarningLogger logger = new LottieWarningLogger();

    public static void ensureInitialized() {
        // Calling this static method forces class initialization, which creates the logger.
        logger.getClass();
    }

    public static void warn(String message) {
        logger.getClass();
        HashSet hashSet = LottieWarningLogger.loggedMessages;
        // Messages are matched by text alone, so a repeat of the same text with a different
        // exception is still skipped.
        if (hashSet.contains(message)) {
            return;
        }
        Log.w("LOTTIE", message, null);
        hashSet.add(message);
    }

    public static void warnWithException(String message, Throwable ex) {
        logger.getClass();
        HashSet hashSet = LottieWarningLogger.loggedMessages;
        if (hashSet.contains(message)) {
            return;
        }
        Log.w("LOTTIE", message, ex);
        hashSet.add(message);
    }
}
