package unnamed;

import java.util.HashMap;

/** Seconds of use counted today per app category, which the floating timer starts from. */
public final class TimeProvider {
    public static final TimeProvider instance = new TimeProvider();

    public final HashMap<String, Long> usedSeconds = new HashMap<>();

    /**
     * A category with no entry yet reads as 0 seconds. Both methods lock on the instance.
     */
    public final synchronized long getTime(String category) {
        Long seconds = usedSeconds.get(category);
        return seconds != null ? seconds : 0L;
    }

    public final synchronized void setTime(String category, long seconds) {
        usedSeconds.put(category, seconds);
    }
}
