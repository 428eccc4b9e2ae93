package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The general notification channel the splash's start-up task creates next to MyBaseApp's.
 */
public final class ChannelBuilder {
    public static final String CHANNEL_ID = "general";

    private ChannelBuilder() {
    }

    public static NotificationChannel createChannel() {
        // Channel settings apply only until the channel is registered; after that the system keeps
        // the first ones.
        return new NotificationChannel(CHANNEL_ID, "General", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void configure(NotificationChannel channel) {
        channel.setShowBadge(false);
    }
}
