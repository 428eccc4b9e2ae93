// Stand-in for a library internal that the decompiled unnamed/BackgroundWorkCoroutine names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

public abstract class WorkLogger {
    /**
     * Returns null in this stub, unlike WorkManager's Logger.get, which always returns a logger.
     */
    public static WorkLogger get() {
        return null;
    }

    public abstract void log(String tag, String message);
}
