package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The app's notification channels (API 26+): the main channel, named after the app, that the
 * sticky shortcut and message notifications use; the app-limit channel; and the fixed "Battery
 * Level" channel of the junk and battery reminders.
 */
public final class ChannelFactory {
    /**
     * This is both the id and the visible name. Changing it creates a new channel and leaves the
     * old one registered.
     */
    public static final String FIXED_CHANNEL_ID = "Battery Level";

    private ChannelFactory() {
    }

    public static NotificationChannel createMainChannel(String id, String name) {
        // IMPORTANCE_HIGH lets the notification pop up on screen. Once the channel exists, only
        // the user can change its importance.
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static void applyMainOptions(NotificationChannel channel) {
        // The description copies the name, so it follows whatever name the caller passes.
        channel.setDescription(channel.getName().toString());
    }

    public static void applyMainExtras(NotificationChannel channel) {
        channel.enableLights(false);
    }

    public static void applyMainDisplay(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void applyMainBehavior(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static NotificationChannel createLimitChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static void applyLimitOptions(NotificationChannel channel) {
        channel.setDescription(channel.getName().toString());
    }

    public static NotificationChannel createFixedChannel() {
        return new NotificationChannel(FIXED_CHANNEL_ID, FIXED_CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH);
    }

    public static void applyFixedOptions(NotificationChannel channel) {
        channel.setDescription(FIXED_CHANNEL_ID);
    }
}
