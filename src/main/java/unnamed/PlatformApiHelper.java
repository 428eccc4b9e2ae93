/*
 * Static one-line wrappers around Android bitmap, notification and StrictMode calls and around
 * java.time and java.nio.file calls, each passing its arguments straight through.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.os.StrictMode;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public abstract class PlatformApiHelper {
    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    /**
     * Creates a channel under the fixed id that getAvailabilityChannel looks up, with importance
     * 4; the channel has no effect until it is registered with a NotificationManager.
     */
    public static NotificationChannel createAvailabilityChannel(String channelName) {
        return new NotificationChannel("com.google.android.gms.availability", channelName, 4);
    }

    public static String formatIsoLocalDate(LocalDateTime localDateTime) {
        // ISO_LOCAL_DATE keeps only the year-month-day part; the time of day is dropped.
        return localDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static OffsetDateTime toUtcOffsetDateTime(Instant instant) {
        // Same instant with a zero offset, so the clock value is not shifted.
        return instant.atOffset(ZoneOffset.UTC);
    }

    public static void noOp() {}

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void createDirectories(Path path, FileAttribute[] fileAttributes) throws IOException {
        // Also creates missing parent directories and does not fail when the path already is a
        // directory; it throws if a non-directory file is in the way.
        Files.createDirectories(path, fileAttributes);
    }
}
