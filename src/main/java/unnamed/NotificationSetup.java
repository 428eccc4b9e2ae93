package unnamed;

import android.app.NotificationChannel;

/**
 * Steps shared by the channels MyBaseApp creates.
 */
public final class NotificationSetup {
    private NotificationSetup() {
    }

    /**
     * Called before each channel is built; channels need no preparation beyond API 26, which the
     * caller checks.
     */
    public static void prepare() {
    }

    /**
     * The main channel's sticky notification is silent.
     */
    public static void applyDefaults(NotificationChannel channel) {
        // Null sound and attributes make the channel silent; this must happen before the channel
        // is registered.
        channel.setSound(null, null);
    }
}
