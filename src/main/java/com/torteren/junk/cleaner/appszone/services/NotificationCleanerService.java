/*
 * Listens for posted notifications and removes those from packages on a stored block list, saving
 * their title and text first. Hilt-style injection runs from onCreate through a lazily built
 * ServiceComponentManager and fills the four fields the callbacks use. Each posted notification is
 * matched against the block controller's repository list, split on semicolons. A match is
 * cancelled and saved on the app coroutine scope; anything else goes to the base class.
 */
package com.torteren.junk.cleaner.appszone.services;

import di.ApplicationComponent;
import di.ServiceComponent;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import text.StringSplitter;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import base.GeneratedComponentHolder;
import base.SaveNotificationTask;

import scope.AppCoroutineScope;

import checks.KotlinChecks;

import hilt.GeneratedComponentManager;

import java.util.Iterator;

import model.NotificationInfo;

import repository.CleanRepository;

import block.BlockController;

import coroutines.CoroutineLauncher;

import utils.ActivityUtils;

public final class NotificationCleanerService extends NotificationListenerService implements GeneratedComponentManager {
    public volatile ServiceComponentManager componentManager;
    public BlockController blockController;
    public CleanRepository cleanRepository;
    public AppCoroutineScope coroutineScope;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public NotificationManager notificationManager;

    @Override
    public final Object generatedComponent() {
        // The manager is built at most once under componentLock. The volatile field and the second
        // null check keep concurrent first calls from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return ((ServiceComponentManager) this.componentManager).generatedComponent();
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override // android.app.Service
    public final void onCreate() {
        // injectFields calls super.onCreate at its end, so the fields are set before the base
        // service finishes creating.
        injectFields();
    }

    @Override // android.app.Service
    public final void onDestroy() {
        super.onDestroy();
        // When the service stops, it cancels the notification with id 100. This needs injection to
        // have run first, otherwise the uninitialized check throws.
        NotificationManager notificationManager = this.notificationManager;
        if (notificationManager != null) {
            notificationManager.cancel(100);
        } else {
            KotlinChecks.throwUninitialized("notificationManager");
            throw null;
        }
    }

    @Override // android.service.notification.NotificationListenerService
    public final void onListenerConnected() {
        super.onListenerConnected();
        // Once the listener is bound, every current notification is cleared. Any failure is
        // ignored.
        try {
            cancelAllNotifications();
        } catch (Exception e) {
        }
    }

    @Override // android.service.notification.NotificationListenerService
    public final void onNotificationPosted(StatusBarNotification statusBarNotification) {
        // A null notification is ignored entirely, and the base class is not called.
        if (statusBarNotification != null) {
            BlockController blockController = this.blockController;
            if (blockController == null) {
                KotlinChecks.throwUninitialized("blockController");
                throw null;
            }
            String packageName = statusBarNotification.getPackageName();
            KotlinChecks.checkExpressionValueIsNotNull("getPackageName(...)", packageName);
            // Example: with the list "a.b;c.d", package c.d stops the loop at index 1 and counts
            // as blocked, while e.f runs off the end and gets -1.
            Iterator it = StringSplitter.split(blockController.repository.getBlockedPackages(), new String[]{";"}).iterator();
            // Position of the package in the blocked list, or -1 if it is not there.
            int i2 = 0;
            while (true) {
                if (!it.hasNext()) {
                    i2 = -1;
                    break;
                }
                if (KotlinChecks.areEqual((String) it.next(), packageName)) {
                    break;
                }
                i2++;
            }
            // Notifications from the "android" package are never removed, even when that name
            // appears in the list.
            if ((i2 != -1) && !KotlinChecks.areEqual(statusBarNotification.getPackageName(), "android")) {
                try {
                    CharSequence charSequence = statusBarNotification.getNotification().extras.getCharSequence("android.title");
                    CharSequence charSequence2 = statusBarNotification.getNotification().extras.getCharSequence("android.text");
                    // String.valueOf turns a missing title or text into the string "null". A
                    // notification with neither is left in place, while one with only a title is
                    // still saved with "null" as its text.
                    if (KotlinChecks.areEqual(String.valueOf(charSequence), "null") && KotlinChecks.areEqual(String.valueOf(charSequence2), "null")) {
                        return;
                    }
                    // The text is read from extras a second time and equals charSequence2. The
                    // package name fills two fields, and the timestamp comes from
                    // ActivityUtils.now.
                    NotificationInfo notificationInfo = new NotificationInfo(0, String.valueOf(charSequence), String.valueOf(statusBarNotification.getNotification().extras.getCharSequence("android.text")), statusBarNotification.getPackageName(), statusBarNotification.getPackageName(), ActivityUtils.now());
                    // The notification is cancelled before the save is launched, so it disappears
                    // even if saving later fails.
                    cancelNotification(statusBarNotification.getKey());
                    AppCoroutineScope appCoroutineScope = this.coroutineScope;
                    if (appCoroutineScope != null) {
                        // Saving runs asynchronously on the app scope, and the callback returns
                        // right away.
                        CoroutineLauncher.launch(appCoroutineScope, null, 0, new SaveNotificationTask(this, notificationInfo, null), 3);
                        return;
                    } else {
                        KotlinChecks.throwUninitialized("coroutineScope");
                        throw null;
                    }
                } catch (Exception e) {
                    // Any exception ends handling for this notification, and the base call is
                    // skipped.
                    return;
                }
            }
            super.onNotificationPosted(statusBarNotification);
        }
    }

    @Override // android.service.notification.NotificationListenerService
    public final void onNotificationRemoved(StatusBarNotification statusBarNotification) {
        // Removals are only null-checked; nothing is updated.
        KotlinChecks.checkParameterIsNotNull("sbn", statusBarNotification);
    }

    /**
     * The injected flag makes the field lookup happen once, but super.onCreate still runs on every
     * call.
     */
    public final void injectFields() {
        if (!this.injected) {
            this.injected = true;
            // The cast chain expects the generated component to be a ServiceComponent; otherwise a
            // ClassCastException ends service creation.
            ApplicationComponent component = ((ServiceComponent) (GeneratedComponentHolder) generatedComponent()).component;
            this.notificationManager = (NotificationManager) component.notificationManagerProvider.get();
            this.cleanRepository = (CleanRepository) component.cleanRepositoryProvider.get();
            this.coroutineScope = (AppCoroutineScope) component.coroutineScopeProvider.get();
            this.blockController = (BlockController) component.blockControllerProvider.get();
        }
        super.onCreate();
    }
}
