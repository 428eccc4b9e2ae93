package com.torteren.junk.cleaner.appszone.services;

import messaging.NotificationChannelHelper;
import messaging.RemoteMessage;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import compat.ContextHelper;
import compat.NotificationBuilder;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.torteren.junk.cleaner.appszone.R;

import base.BaseMessagingService;

import target.NotificationTarget;

import checks.KotlinChecks;

import collection.StringMap;

public final class MessageService extends BaseMessagingService {
    public RequestManager requestManager;
    public NotificationManager notificationManager;
    public static int notificationCounter;

    @Override // base.BaseMessagingService
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // G caches the filtered data map; it is built only on first access and then reused.
        if (remoteMessage.G == null) {
            StringMap result = new StringMap();
            for (String str : remoteMessage.F.keySet()) {
                Object value = remoteMessage.F.get(str);
                if (value instanceof String) {
                    String str2 = (String) value;
                    // Only String values are kept, and transport keys (google.*, gcm.*, from,
                    // message_type, collapse_key) are dropped.
                    if (!str.startsWith("google.") && !str.startsWith("gcm.") && !str.equals("from") && !str.equals("message_type") && !str.equals("collapse_key")) {
                        result.put(str, str2);
                    }
                }
            }
            remoteMessage.G = result;
        }
        StringMap data = remoteMessage.G;
        KotlinChecks.checkExpressionValueIsNotNull("getData(...)", data);
        // An empty payload produces no notification.
        if (data.isEmpty()) {
            return;
        }
        // Without app_url nothing is shown.
        String strLink = (String) data.getOrDefault("app_url", null);
        if (strLink != null) {
            try {
                // The part after the first 46 characters is treated as a package name.
                String strSubstring = strLink.substring(46);
                KotlinChecks.checkExpressionValueIsNotNull("this as java.lang.String).substring(startIndex)", strSubstring);
                PackageManager packageManager = getPackageManager();
                boolean zIsEnabled = false;
                try {
                    // A missing package leaves zIsEnabled false, so the notification is shown; an
                    // installed, enabled package suppresses it.
                    zIsEnabled = packageManager.getApplicationInfo(strSubstring, 0).enabled;
                } catch (PackageManager.NameNotFoundException e) {
                }
                if (zIsEnabled) {
                    return;
                }
                showRichNotification(data);
            } catch (Exception e2) {
            }
        }
    }

    /**
     * Builds the notification with the same RemoteViews for the normal, expanded and heads-up
     * layouts, posts it under a fresh id, and returns it so image loads can update it.
     */
    public final Notification showNotification(RemoteViews remoteViews, PendingIntent pendingIntent) {
        NotificationBuilder notificationBuilder = new NotificationBuilder(this, getString(R.string.app_name));
        // Flag 16 is auto-cancel and flag 8 is only-alert-once, so later image updates under the
        // same id do not alert again.
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(2));
        notificationBuilder.setFlag(16, true);
        notificationBuilder.notificationDraft.icon = R.drawable.ic_stat_ic_notification;
        notificationBuilder.contentIntent = pendingIntent;
        notificationBuilder.setFlag(8, true);

        notificationBuilder.notificationDraft.contentView = remoteViews;
        notificationBuilder.contentView = remoteViews;

        notificationBuilder.color = ContextHelper.getColor(this, R.color.blue);

        notificationBuilder.bigContentView = remoteViews;
        notificationBuilder.headsUpContentView = remoteViews;
        Notification notificationBuild = notificationBuilder.build();
        KotlinChecks.checkExpressionValueIsNotNull("build(...)", notificationBuild);
        // Channels exist only on API 26 and above; the channel is created before every post.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = this.notificationManager;
            if (notificationManager == null) {
                KotlinChecks.throwUninitialized("notificationManager");
                throw null;
            }
            NotificationChannelHelper.init();
            notificationManager.createNotificationChannel(NotificationChannelHelper.createChannel(getString(R.string.app_name), getString(R.string.app_name)));
        }
        // Each notification gets a new id, so earlier ones are not replaced. The counter is static
        // and not synchronized.
        notificationCounter++;
        NotificationManager notificationManager2 = this.notificationManager;
        if (notificationManager2 != null) {
            notificationManager2.notify(notificationCounter, notificationBuild);
            return notificationBuild;
        }
        KotlinChecks.throwUninitialized("notificationManager");
        throw null;
    }

    /**
     * Fills the custom layout from payload keys title, short_desc, long_desc_, icon and feature;
     * any failure drops the notification silently.
     */
    public final void showRichNotification(final StringMap payload) {
        PendingIntent activity;
        try {
            String str = (String) payload.getOrDefault("app_url", null);
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
            if (Build.VERSION.SDK_INT >= 23) {
                // 67108864 is FLAG_IMMUTABLE and 134217728 is FLAG_UPDATE_CURRENT. Request code 0
                // with the same VIEW intent shape means later notifications can share one
                // PendingIntent.
                activity = PendingIntent.getActivity(this, 0, intent, 67108864);
            } else {
                activity = PendingIntent.getActivity(this, 0, intent, 134217728);
            }
            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_message_service);
            remoteViews.setOnClickPendingIntent(R.id.iv_icon, activity);
            final String strLink = (String) payload.getOrDefault("long_desc_", null);
            remoteViews.setTextViewText(R.id.tv_title, (CharSequence) payload.getOrDefault("title", null));
            remoteViews.setTextViewText(R.id.tv_short_desc, (CharSequence) payload.getOrDefault("short_desc", null));
            remoteViews.setTextViewText(R.id.tv_long_desc, strLink);
            remoteViews.setImageViewResource(R.id.iv_icon, R.drawable.blank_image);
            remoteViews.setImageViewResource(R.id.iv_feature, R.drawable.blank_image);
            // 8 is GONE and 0 is VISIBLE: the long-description row is hidden when the text is null
            // or empty.
            remoteViews.setViewVisibility(R.id.tv_long_desc, strLink == null || strLink.length() == 0 ? 8 : 0);
            KotlinChecks.checkNotNull(activity);
            Notification notificationShowNotification = showNotification(remoteViews, activity);
            // Without POST_NOTIFICATIONS on API 33 and above, the images are not loaded.
            if (Build.VERSION.SDK_INT >= 33 && ContextHelper.checkPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
                return;
            }
            // Both targets capture the current notificationCounter, so the loaded bitmaps re-post
            // under the same id as the notification just shown.
            final NotificationTarget notificationTarget = new NotificationTarget(this, R.id.iv_icon, remoteViews, notificationShowNotification, notificationCounter);
            final NotificationTarget notificationTarget2 = new NotificationTarget(this, R.id.iv_feature, remoteViews, notificationShowNotification, notificationCounter);
            RequestManager iconRequestManager = this.requestManager;
            if (iconRequestManager == null) {
                KotlinChecks.throwUninitialized("requestManager");
                throw null;
            }
            RequestBuilder iconRequest = new RequestBuilder(iconRequestManager.F, iconRequestManager, Bitmap.class, iconRequestManager.G).x(RequestManager.P).load((String) payload.getOrDefault("icon", null));
            iconRequest.C(notificationTarget, iconRequest);
            RequestManager featureRequestManager = this.requestManager;
            if (featureRequestManager != null) {
                RequestBuilder featureRequest = new RequestBuilder(featureRequestManager.F, featureRequestManager, Bitmap.class, featureRequestManager.G).x(RequestManager.P).load((String) payload.getOrDefault("feature", null));
                featureRequest.C(notificationTarget2, featureRequest);
            } else {
                KotlinChecks.throwUninitialized("requestManager");
                throw null;
            }
        } catch (Exception e) {
        }
    }
}
