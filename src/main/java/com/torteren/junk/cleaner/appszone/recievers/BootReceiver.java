package com.torteren.junk.cleaner.appszone.recievers;

import di.ApplicationComponent;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import entrypoint.ComponentHolder;

import checks.KotlinChecks;

import hilt.GeneratedComponentManager;

import utils.ServiceHandler;

public final class BootReceiver extends BroadcastReceiver {
    /**
     * Double-checked flag: volatile so a thread that sees true also sees serviceHandler already
     * assigned.
     */
    public volatile boolean injected = false;
    public final Object injectedLock = new Object();
    public ServiceHandler serviceHandler;

    /**
     * Runs once per receiver instance; later calls return without locking once injected is true.
     */
    public final void inject(Context context, Intent intent) {
        if (!this.injected) {
            synchronized (this.injectedLock) {
                if (!this.injected) {
                    Application application = KotlinChecks.requireApplication(context.getApplicationContext());
                    boolean z = application instanceof GeneratedComponentManager;
                    Object[] objArr = new Object[1];
                    objArr[0] = application.getClass();
                    // Injection only works when the Application holds the generated component; any
                    // other Application class fails fast here.
                    if (!z) {
                        throw new IllegalArgumentException(String.format("Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: %s", objArr));
                    }
                    this.serviceHandler = (ServiceHandler) ((ApplicationComponent) (ComponentHolder) ((GeneratedComponentManager) application).generatedComponent()).serviceHandlerProvider.get();
                    // Set last, so other threads never see true before serviceHandler is assigned.
                    this.injected = true;
                }
            }
        }
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // Injection runs before the argument checks, so a null context fails inside inject rather
        // than in the checks below.
        inject(context, intent);
        KotlinChecks.checkParameterIsNotNull("context", context);
        KotlinChecks.checkParameterIsNotNull("intent", intent);
        // Any action other than BOOT_COMPLETED is ignored.
        if (KotlinChecks.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED")) {
            try {
                ServiceHandler serviceHandler = this.serviceHandler;
                if (serviceHandler == null) {
                    KotlinChecks.throwUninitialized("serviceHandler");
                    throw null;
                }
                // Exceptions from boot handling are swallowed so the receiver never crashes.
                ServiceHandler.handleBootCompleted(context);
            } catch (Exception e) {
            }
        }
    }
}
