/*
 * Turns incoming Firebase data messages into a custom-layout notification that promotes an app,
 * but only when the package taken from app_url is not installed or is disabled.
 * showRichNotification fills a RemoteViews from payload keys, and showNotification builds and
 * posts it under a new id from the static counter. Glide then loads the icon and feature images
 * into that same notification id. requestManager and notificationManager must be set before a
 * message arrives; otherwise uninitialized-property exceptions are thrown and swallowed, and the
 * message is dropped.
 */
package com.torteren.junk.cleaner.appszone.services;

import com.google.firebase.messaging.RemoteMessage;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.torteren.junk.cleaner.appszone.R;

import com.bumptech.glide.request.target.NotificationTarget;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import unnamed.BaseMessagingService;

public final class MessageService extends BaseMessagingService {
    public RequestManager requestManager;
    public NotificationManager notificationManager;
    /**
     * Shared by all instances. Each posted notification takes the next value, starting at 1, so
     * each message gets its own notification instead of replacing the previous one.
     */
    public static int notificationCounter;

    @Override // base.BaseMessagingService
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // getData keeps only String values and drops the transport keys (google.*, gcm.*, from,
        // message_type, collapse_key).
        Map<String, String> data = remoteMessage.getData();
        Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
        // A message carrying no data entries is ignored.
        if (data.isEmpty()) {
            return;
        }
        // Messages without app_url are dropped, because that key supplies both the installed check
        // and the tap target.
        String strLink = (String) data.getOrDefault("app_url", null);
        if (strLink != null) {
            try {
                // The part after the first 46 characters is treated as a package name.
                String strSubstring = strLink.substring(46);
                Intrinsics.checkNotNullExpressionValue(strSubstring, "this as java.lang.String).substring(startIndex)");
                // If app_url has fewer than 46 characters, substring throws and the outer catch
                // drops the message.
                PackageManager packageManager = getPackageManager();
                // This defaults to false, so a package that is not installed
                // (NameNotFoundException) is treated the same as a disabled one and still gets the
                // notification.
                boolean zIsEnabled = false;
                try {
                    zIsEnabled = packageManager.getApplicationInfo(strSubstring, 0).enabled;
                } catch (PackageManager.NameNotFoundException e) {
                }
                // An installed, enabled app means there is nothing to promote, so no notification
                // is shown.
                if (zIsEnabled) {
                    return;
                }
                showRichNotification(data);
            } catch (Exception e2) {
            }
        }
    }

    /**
     * Uses one RemoteViews for the collapsed, expanded and heads-up layouts, creates the app-named
     * channel on API 26 and later, and posts the notification. It returns the built Notification
     * so the image targets can post it again under the same id.
     */
    public final Notification showNotification(RemoteViews remoteViews, PendingIntent pendingIntent) {
        // The channel id is the app_name string, the same id the channel below is created with. On
        // API 26 and later a notification is not shown unless its channel exists.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.app_name));
        // Auto-cancel and only-alert-once, so later image updates under the same id do not alert
        // again.
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(2));
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSmallIcon(R.drawable.ic_stat_ic_notification);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setOnlyAlertOnce(true);

        notificationBuilder.setContent(remoteViews);
        notificationBuilder.setCustomContentView(remoteViews);

        notificationBuilder.setColor(ContextCompat.getColor(this, R.color.blue));

        notificationBuilder.setCustomBigContentView(remoteViews);
        notificationBuilder.setCustomHeadsUpContentView(remoteViews);
        Notification notificationBuild = notificationBuilder.build();
        Intrinsics.checkNotNullExpressionValue(notificationBuild, "build(...)");
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = this.notificationManager;
            if (notificationManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("notificationManager");
                throw null;
            }
            // This runs on every message. Creating a channel whose id already exists reuses that
            // channel instead of adding a duplicate.
            notificationManager.createNotificationChannel(new NotificationChannel(getString(R.string.app_name), getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        // The counter is incremented before notify, so the id used here still equals
        // notificationCounter when showRichNotification reads it right after this method returns.
        notificationCounter++;
        NotificationManager notificationManager2 = this.notificationManager;
        if (notificationManager2 != null) {
            notificationManager2.notify(notificationCounter, notificationBuild);
            return notificationBuild;
        }
        Intrinsics.throwUninitializedPropertyAccessException("notificationManager");
        throw null;
    }

    /**
     * Builds the view from the payload keys title, short_desc, long_desc_, icon and feature, posts
     * it, then starts the two image loads. Any exception at any step ends the method silently.
     */
    public final void showRichNotification(final Map<String, String> payload) {
        PendingIntent activity;
        try {
            String str = (String) payload.getOrDefault("app_url", null);
            // app_url serves both as the package source in onMessageReceived and as the URI opened
            // on tap.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
            if (Build.VERSION.SDK_INT >= 23) {
                activity = PendingIntent.getActivity(this, 0, intent, 67108864);
            } else {
                activity = PendingIntent.getActivity(this, 0, intent, 134217728);
            }
            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_message_service);
            // Only the icon view has its own click intent. The builder's content intent is the
            // same PendingIntent, so tapping elsewhere opens the same URI.
            remoteViews.setOnClickPendingIntent(R.id.iv_icon, activity);
            final String strLink = (String) payload.getOrDefault("long_desc_", null);
            remoteViews.setTextViewText(R.id.tv_title, (CharSequence) payload.getOrDefault("title", null));
            remoteViews.setTextViewText(R.id.tv_short_desc, (CharSequence) payload.getOrDefault("short_desc", null));
            remoteViews.setTextViewText(R.id.tv_long_desc, strLink);
            // Both image slots show a placeholder until Glide delivers the bitmaps.
            remoteViews.setImageViewResource(R.id.iv_icon, R.drawable.blank_image);
            remoteViews.setImageViewResource(R.id.iv_feature, R.drawable.blank_image);
            // The long-description view gets 8 when long_desc_ is null or empty and 0 otherwise.
            remoteViews.setViewVisibility(R.id.tv_long_desc, strLink == null || strLink.length() == 0 ? 8 : 0);
            Intrinsics.checkNotNull(activity);
            Notification notificationShowNotification = showNotification(remoteViews, activity);
            // On API 33 and later, without notification permission, the image loads are skipped.
            // notify has already been called above by this point.
            if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
                return;
            }
            // Both targets share the RemoteViews, the notification and the id read just after
            // showNotification. Each finished bitmap therefore updates its own view and posts that
            // same notification again.
            final NotificationTarget notificationTarget = new NotificationTarget(this, R.id.iv_icon, remoteViews, notificationShowNotification, notificationCounter);
            final NotificationTarget notificationTarget2 = new NotificationTarget(this, R.id.iv_feature, remoteViews, notificationShowNotification, notificationCounter);
            RequestManager iconRequestManager = this.requestManager;
            if (iconRequestManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("requestManager");
                throw null;
            }
            // Missing icon or feature keys are passed to load as null.
            RequestBuilder<Bitmap> iconRequest = iconRequestManager.asBitmap().load((String) payload.getOrDefault("icon", null));
            iconRequest.into(notificationTarget);
            RequestManager featureRequestManager = this.requestManager;
            if (featureRequestManager != null) {
                RequestBuilder<Bitmap> featureRequest = featureRequestManager.asBitmap().load((String) payload.getOrDefault("feature", null));
                featureRequest.into(notificationTarget2);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("requestManager");
                throw null;
            }
        } catch (Exception e) {
        }
    }
}
