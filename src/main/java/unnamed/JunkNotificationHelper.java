/*
 * Posts a "clean now" reminder notification that opens MainActivity. It posts only when the days
 * since the stored junk-cleared time exceed the stored delay, both read from AppPreferences. The
 * notification uses custom collapsed and expanded layouts with the same title, button text, icon
 * and click intent. Any exception thrown while building or posting it is swallowed.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.torteren.junk.cleaner.appszone.R;
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity;

import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

public final class JunkNotificationHelper {
    public final NotificationManager notificationManager;
    public final AppPreferences prefs;

    public JunkNotificationHelper(NotificationManager notificationManager, AppPreferences prefs2) {
        // Both constructor arguments are required, and a null throws NullPointerException. The
        // notification manager posts the reminder.
        if (notificationManager == null) {
            throw null;
        } else if (prefs2 != null) {
            this.notificationManager = notificationManager;
            prefs = prefs2;
        } else {
            throw null;
        }
    }

    public final void showJunkNotification(Context context) {
        try {
            AppPreferences appPreferences = prefs;
            // Only build the notification once the configured delay since the last clean has passed.
            if (AppUtils.INSTANCE.daysSince(appPreferences.preferences.getLong("JUNK_CLEARED_TIME", 0L)) > appPreferences.preferences.getLong(
                    "JUNK_DELAY", 0L)) {
                // Launcher action and category plus the "notification" and "dest" extras tell
                // MainActivity that it was opened from this reminder and should go to the junk
                // screen.
                Intent intent = new Intent(context, MainActivity.class);
                intent.setAction("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.LAUNCHER");
                intent.setFlags(268435456);
                intent.putExtra("notification", true);
                intent.putExtra("dest", "junk");
                String stringExtra = context.getString(R.string.junk_noti_title);
                String stringExtra2 = context.getString(R.string.clean_now);
                int requestCode = 0;
                try {
                    // The range 100..100 holds a single value, so the shuffle leaves one element
                    // and first() always returns 100; the catch leaves the code at 0 if it throws.
                    List list = CollectionsKt.toMutableList(new IntRange(100, 100));
                    Collections.shuffle(list);
                    requestCode = ((Number) CollectionsKt.first(list)).intValue();
                } catch (IllegalArgumentException e) {
                }
                // The same requestCode serves as the PendingIntent request code and the
                // notification id, so each new reminder replaces the earlier one instead of
                // stacking.
                PendingIntent activity = PendingIntent.getActivity(context, requestCode, intent, 67108864);
                // Both layouts get the same text, icon and click target below; only the layout
                // resource differs.
                RemoteViews remoteViews1 = new RemoteViews(context.getPackageName(), R.layout.single_feature_notification);
                RemoteViews remoteViews2 = new RemoteViews(context.getPackageName(), R.layout.single_feature_notification_expanded);
                remoteViews1.setTextViewText(R.id.titleTv, stringExtra);
                remoteViews1.setTextViewText(R.id.buttonTv, stringExtra2);
                remoteViews1.setImageViewResource(R.id.processIcon, R.drawable.junk_clean_icon);
                remoteViews1.setOnClickPendingIntent(R.id.buttonTv, activity);
                remoteViews2.setTextViewText(R.id.titleTv, stringExtra);
                remoteViews2.setTextViewText(R.id.buttonTv, stringExtra2);
                remoteViews2.setImageViewResource(R.id.processIcon, R.drawable.junk_clean_icon);
                remoteViews2.setOnClickPendingIntent(R.id.buttonTv, activity);
                // The notification is posted on the channel with the id "Battery Level", which
                // must already exist on newer Android versions for it to show.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Battery Level");
                builder.setSmallIcon(R.drawable.ic_stat_ic_notification);
                builder.setCustomContentView(remoteViews1);
                builder.setContentIntent(activity);
                builder.setCustomBigContentView(remoteViews2);
                builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                // Together with the fixed id, a repost updates the existing notification without
                // sounding again.
                builder.setOnlyAlertOnce(true);
                builder.setColor(context.getColor(R.color.blue));
                notificationManager.notify(requestCode, builder.build());
            }
        } catch (Exception e) {

        }
    }

}
