/*
 * Shows a notification from an injected NotificationChannels object when the boot-completed
 * broadcast arrives. The receiver injects its one field lazily on the first onReceive, through the
 * application's component, so serviceHandler is set before onReceive reads it.
 */
package com.torteren.junk.cleaner.appszone.recievers;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.Contexts;

import kotlin.jvm.internal.Intrinsics;

import unnamed.AppComponentImpl;
import unnamed.ComponentProvider3;
import unnamed.NotificationChannels;

public final class BootReceiver extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object injectedLock = new Object();
    public NotificationChannels serviceHandler;

    /**
     * Double-checked locking. The volatile injected flag lets later calls skip the lock, and the
     * second check inside the lock stops two concurrent first calls from both fetching from the
     * provider. The application must implement ComponentProvider3, or an IllegalArgumentException
     * naming its class is thrown.
     */
    public final void inject(Context context, Intent intent) {
        if (!this.injected) {
            synchronized (this.injectedLock) {
                if (!this.injected) {
                    Application application = Contexts.getApplication(context.getApplicationContext());
                    boolean z = application instanceof ComponentProvider3;
                    Object[] objArr = new Object[1];
                    objArr[0] = application.getClass();
                    if (!z) {
                        throw new IllegalArgumentException(String.format("Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: %s", objArr));
                    }
                    // injected is set only after this lookup succeeds, so if the lookup throws,
                    // the flag stays false and the next broadcast tries again.
                    this.serviceHandler = (NotificationChannels) ((AppComponentImpl) ((ComponentProvider3) application).getComponent()).notificationChannelsProvider.get();
                    this.injected = true;
                }
            }
        }
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // Injection runs before the action check, so any broadcast that reaches this receiver sets
        // up serviceHandler, not only the boot broadcast.
        inject(context, intent);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Every other action is ignored.
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED")) {
            try {
                NotificationChannels serviceHandler = this.serviceHandler;
                // This stays null only if inject failed to set it. That throw is inside the try,
                // so it is swallowed like any other error.
                if (serviceHandler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("serviceHandler");
                    throw null;
                }
                // Exceptions from boot handling are swallowed so the receiver never crashes. The
                // shortcut notification that a reboot cleared is posted again.
                serviceHandler.show();
            } catch (Exception e) {
            }
        }
    }
}
