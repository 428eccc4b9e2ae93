package unnamed;

/**
 * Called before the splash's start-up task builds its channel; channels need no preparation
 * beyond API 26, which the caller checks.
 */
public final class NotificationApi {
    private NotificationApi() {
    }

    /**
     * Empty on every API level, so the call has no effect.
     */
    public static void init() {
    }
}
