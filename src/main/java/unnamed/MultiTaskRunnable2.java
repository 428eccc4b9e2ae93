/*
 * A Runnable that carries a kind and two objects, and when run it dispatches on kind to one of 29
 * numbered cases or a default. Kinds 1 to 5 pass media-metrics events to a playback session. Kinds
 * 7 and 8 listen for connectivity changes and turn the active network into a type code. Kind 15
 * swaps the video surface, kinds 22 and 23 release a wake lock on another thread, and kind 17
 * chains serial execution. The remaining kinds pass values to third-party SDK helpers, listeners,
 * player state or settings switches. target and payload are cast according to kind, so each
 * creator must pass matching types.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.Surface;
import android.widget.ImageView;

import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.RemoteConfigKt$configUpdates$1$registration$1;
import com.mbridge.msdk.config.component.wei.WeiCpt;
import com.torteren.junk.cleaner.appszone.domain.dtpv.DoubleTapPlayerView;
import com.torteren.junk.cleaner.appszone.presentation.activity.NotificationManageActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.channels.ProducerScope;

public final class MultiTaskRunnable2 implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object target;

    /**
     * The first object becomes target and the second becomes payload. A type that does not match
     * the kind fails with ClassCastException only when run is called.
     */
    public MultiTaskRunnable2(int n, Object object, Object object2) {
        this.kind = n;
        this.target = object;
        this.payload = object2;
    }

    @Override
    public final void run() {
        int n = this.kind;
        // Starts at 6: case 8 keeps 6 for unlisted mobile subtypes, and case 7 passes it as the
        // receiver's kind.
        int n4 = 6;
        switch (n) {
            default: {
                // Any kind not listed, including values above 28 or below 0, passes an image view
                // and a shape object to a third-party image helper.
                com.mbridge.msdk.config.dynamic.utils.image.b.i((ImageView)this.target, (com.mbridge.msdk.video.dynview.shape.a)this.payload);
                break;
            }
            case 28: {
                // Kind 28 uses the reverse order, a bitmap array followed by an image view.
                com.mbridge.msdk.config.dynamic.utils.image.b.b((Bitmap[])this.target, (ImageView)this.payload);
                break;
            }
            case 27: {
                // Kinds 24 to 27 each give the pair, target first, to a static helper of the
                // third-party classes they are cast to.
                com.vungle.ads.internal.session.b.a((com.vungle.ads.internal.session.b)this.target, (String)this.payload);
                break;
            }
            case 26: {
                com.mbridge.msdk.config.component.pipeline.a.c((com.mbridge.msdk.config.component.pipeline.a)this.target, (com.mbridge.msdk.config.component.base.b)this.payload);
                break;
            }
            case 25: {
                com.mbridge.msdk.config.component.info.provider.subprovider.a.a((com.mbridge.msdk.config.component.info.provider.subprovider.a)this.target, (com.mbridge.msdk.config.component.info.provider.listener.a)this.payload);
                break;
            }
            case 24: {
                WeiCpt.g((WeiCpt)this.target, (com.mbridge.msdk.config.component.wei.model.a)this.payload);
                break;
            }
            case 23: {
                // Runs on the thread started by kind 22. The controller's monitor serialises the
                // release, which happens only while the flag is still set and a lock exists.
                WakeLockController wakeLockController = (WakeLockController)this.target;
                AtomicBoolean atomicBoolean = (AtomicBoolean)this.payload;
                synchronized (wakeLockController) {
                    if (atomicBoolean.get() && wakeLockController.wakeLock != null) {
                        ((PowerManager.WakeLock)wakeLockController.wakeLock).release();
                    }
                    break;
                }
            }
            case 22: {
                WakeLockTask wakeLockTask = (WakeLockTask)this.target;
                AtomicBoolean atomicBoolean = (AtomicBoolean)this.payload;
                // getClass makes a missing manager throw NullPointerException here. A clear flag
                // does nothing; a set flag moves the release to a new thread that runs kind 23
                // with the same controller and flag.
                WakeLockController wakeLockController = (WakeLockController)wakeLockTask.manager;
                wakeLockController.getClass();
                if (atomicBoolean.get()) {
                    new Thread(new MultiTaskRunnable2(23, wakeLockController, atomicBoolean), "ExoPlayer:WakeLockManager").start();
                    break;
                }
                break;
            }
            case 21: {
                PlayerListenerHolder playerListenerHolder = (PlayerListenerHolder)this.target;
                LockedValue lockedValue = (LockedValue)this.payload;
                // entered only for memory visibility of the value's state
                synchronized (lockedValue) {
                }
                // Builds an event for the current period and dispatches it with code 1020,
                // wrapping the value in an EventTask of kind 13.
                PlayerHolder playerHolder = playerListenerHolder.holder;
                EventCollector eventCollector = playerHolder.player.eventCollector;
                EventContext eventContext = eventCollector.buildEvent((PeriodKey)eventCollector.periodState.current);
                eventCollector.dispatch(eventContext, 1020, new EventTask(eventContext, lockedValue, 13));
                break;
            }
            case 20: {
                PlayerListenerHolder playerListenerHolder = (PlayerListenerHolder)this.target;
                ConfigRecord configRecord = (ConfigRecord)this.payload;
                PlayerHolder playerHolder = playerListenerHolder.holder;
                // Stores the new config on the player before sending event 25, so listeners that
                // read the player already see it.
                playerHolder.player.currentConfig = configRecord;
                playerHolder.player.listeners.sendEvent(25, new ConfigChangedEvent(configRecord));
                break;
            }
            case 19: {
                PlayerListenerHolder playerListenerHolder = (PlayerListenerHolder)this.target;
                MetadataEvent metadataEvent = (MetadataEvent)this.payload;
                PlayerHolder playerHolder = playerListenerHolder.holder;
                // Applies the metadata event to the player's metadata state.
                EmptyLayoutBinding.applyMetadata(playerHolder.player.metadataState, metadataEvent);
                break;
            }
            case 18: {
                // Hands the list to the UserMetadata static helper.
                UserMetadata.b((UserMetadata)this.target, (List)this.payload);
                break;
            }
            case 17: {
                Runnable runnable = (Runnable)this.target;
                SerialExecutor serialExecutor = (SerialExecutor)this.payload;
                // The finally block schedules the next queued task even when this one throws, so
                // one failing task does not stall the serial queue; the exception still
                // propagates.
                try {
                    runnable.run();
                }
                finally {
                    serialExecutor.scheduleNext();
                }
                break;
            }
            case 16: {
                ProgressBinding progressBinding = (ProgressBinding)this.target;
                EventData eventData = (EventData)this.payload;
                ((WakeLockController)progressBinding.owner).handleEvent(eventData, 3);
                break;
            }
            case 15: {
                SurfaceHolderImpl surfaceHolderImpl = (SurfaceHolderImpl)this.target;
                SurfaceTexture surfaceTexture2 = (SurfaceTexture)this.payload;
                // Keeps the old texture and surface, builds a surface for the new texture, and
                // moves every registered player to it. The old pair is released only after that,
                // so each player switches before its previous surface goes away.
                SurfaceTexture surfaceTexture3 = surfaceHolderImpl.surfaceTexture;
                Surface surface = surfaceHolderImpl.surface;
                Surface newSurface = new Surface(surfaceTexture2);
                surfaceHolderImpl.surfaceTexture = surfaceTexture2;
                surfaceHolderImpl.surface = newSurface;
                // The copy-on-write list iterates over a snapshot, so listeners added during the
                // loop cause no ConcurrentModificationException.
                for (PlayerHolder playerHolder : (CopyOnWriteArrayList<PlayerHolder>)surfaceHolderImpl.listeners) {
                    playerHolder.player.setVideoSurface(newSurface);
                }
                if (surfaceTexture3 != null) {
                    surfaceTexture3.release();
                }
                // The first swap has no previous surface or texture, so the null checks skip the
                // releases.
                if (surface == null) break;
                surface.release();
                break;
            }
            case 14: {
                ((UiHelper)this.target).applyTypeface((Typeface)this.payload);
                break;
            }
            case 13: {
                // Passes the config update to the producer-scope helper.
                RemoteConfigKt$configUpdates$1$registration$1.a((ProducerScope)this.target, (ConfigUpdate)this.payload);
                break;
            }
            case 12: {
                ((TaskHandler)this.target).handleResult((ResultData)this.payload);
                break;
            }
            case 11: {
                ListenerRegistry listenerRegistry = (ListenerRegistry)this.target;
                ChangeEvent changeEvent = (ChangeEvent)this.payload;
                // Notifies each listener in order with false as the second argument. Holding the
                // registry lock keeps the list from changing during the loop.
                synchronized (listenerRegistry.lock) {
                    ArrayList listeners = listenerRegistry.listeners;
                    int size = listeners.size();
                    for (int i = 0; i < size; i++) {
                        ((ChangeListener)listeners.get(i)).onChanged(changeEvent, false);
                    }
                    break;
                }
            }
            case 10: {
                // Sets the bitmap as the preview of the double-tap player view.
                ImageUtils.setPreviewBitmap((DoubleTapPlayerView)this.target, (Bitmap)this.payload);
                break;
            }
            case 9: {
                SettingsBinding settingsBinding = (SettingsBinding)this.target;
                NotificationManageActivity notificationManageActivity = (NotificationManageActivity)this.payload;
                // Refreshes each notification switch from stored preferences. Keys read directly
                // default to true when absent, and the rest use the preference helpers.
                settingsBinding.openAllNotificationSwitch.setChecked(notificationManageActivity.getAppPreferences().prefs.getBoolean("OPEN_ALL_NOTIFICATION", true));
                settingsBinding.junkNotificationSwitch.setChecked(notificationManageActivity.getAppPreferences().prefs.getBoolean("JUNK_NOTIFICATION", true));
                settingsBinding.boostNotificationSwitch.setChecked(notificationManageActivity.getAppPreferences().isBoostNotificationEnabled());
                settingsBinding.storageNotificationSwitch.setChecked(notificationManageActivity.getAppPreferences().isStorageNotificationEnabled());
                settingsBinding.phoneCoolNotificationSwitch.setChecked(notificationManageActivity.getAppPreferences().isPhoneCoolNotificationEnabled());
                settingsBinding.phoneCoolSoundSwitch.setChecked(notificationManageActivity.getAppPreferences().prefs.getBoolean("PHONE_COOL_SOUNDS", true));
                settingsBinding.batteryNotificationSwitch.setChecked(notificationManageActivity.getAppPreferences().isBatteryNotificationEnabled());
                settingsBinding.batteryProtectSoundSwitch.setChecked(notificationManageActivity.getAppPreferences().prefs.getBoolean("BATTERY_PROTECT_SOUND", true));
                break;
            }
            case 8: {
                BatteryStateReceiver batteryStateReceiver = (BatteryStateReceiver)this.target;
                Context context = (Context)this.payload;
                NetworkMonitor networkMonitor = (NetworkMonitor)batteryStateReceiver.owner;
                ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
                // maps the active network to a type code; unlisted mobile subtypes keep 6
                block19 : {
                    block20 : {
                        // A missing ConnectivityManager, a SecurityException from
                        // getActiveNetworkInfo, or subtype 20 below API 29 all end in code 0.
                        if (connectivityManager != null) {
                            NetworkInfo networkInfo;
                            try {
                                networkInfo = connectivityManager.getActiveNetworkInfo();
                            }
                            catch (SecurityException securityException) {
                                break block20;
                            }
                            // No active network, or one that is not connected, gives code 1.
                            if (networkInfo == null || !networkInfo.isConnected()) {
                                n4 = 1;
                                break block19;
                            }
                            int n8 = networkInfo.getType();
                            // Type 1 gives 2, 6 gives 5, 9 gives 7 and other unlisted types give
                            // 8. Types 0, 4 and 5 continue to the subtype table.
                            if (n8 != 0) {
                                if (n8 == 1) {
                                    n4 = 2;
                                    break block19;
                                }
                                if (n8 != 4 && n8 != 5) {
                                    if (n8 != 6) {
                                        n4 = n8 != 9 ? 8 : 7;
                                        break block19;
                                    }
                                    n4 = 5;
                                    break block19;
                                }
                            }
                            // Subtypes 1 and 2 give 3, the listed range from 3 to 17 gives 4, 13
                            // gives 5, 18 gives 2 and 20 gives 9 on API 29 or later; any other
                            // subtype keeps 6.
                            switch (networkInfo.getSubtype()) {
                                case 1: 
                                case 2: {
                                    n4 = 3;
                                    break block19;
                                }
                                case 3: 
                                case 4: 
                                case 5: 
                                case 6: 
                                case 7: 
                                case 8: 
                                case 9: 
                                case 10: 
                                case 11: 
                                case 12: 
                                case 14: 
                                case 15: 
                                case 17: {
                                    n4 = 4;
                                    break block19;
                                }
                                case 13: {
                                    n4 = 5;
                                    break block19;
                                }
                                case 18: {
                                    n4 = 2;
                                    break block19;
                                }
                                case 20: {
                                    if (Build.VERSION.SDK_INT >= 29) {
                                        n4 = 9;
                                        break block19;
                                    }
                                    break;
                                }
                                default: {
                                    break block19;
                                }
                            }
                        }
                    }
                    n4 = 0;
                }
                // On API 31 or later, code 5 is not reported directly. A telephony callback is
                // registered and then removed straight away. Any RuntimeException reports 5
                // instead, including the NullPointerException from getClass when the service is
                // missing.
                if (Build.VERSION.SDK_INT >= 31 && n4 == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
                        telephonyManager.getClass();
                        TelephonyDisplayCallback callback = new TelephonyDisplayCallback(networkMonitor);
                        telephonyManager.registerTelephonyCallback(networkMonitor.executor, callback);
                        telephonyManager.unregisterTelephonyCallback(callback);
                    }
                    catch (RuntimeException runtimeException) {
                        networkMonitor.updateNetworkType(5);
                    }
                } else {
                    networkMonitor.updateNetworkType(n4);
                }
                break;
            }
            case 7: {
                NetworkMonitor networkMonitor = (NetworkMonitor)this.target;
                Context context = (Context)this.payload;
                // Registers a connectivity-change receiver of kind 6 around the monitor, using the
                // payload context.
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                context.registerReceiver(new BatteryStateReceiver(networkMonitor, n4), intentFilter);
                break;
            }
            case 6: {
                ((EventConsumer)this.target).accept((PlaybackEvent)this.payload);
                break;
            }
            case 5: {
                // Kinds 1 to 5 each pass one platform media-metrics object to the reporter's
                // playback session, and the object's type picks the report method.
                MetricsReporter metricsReporter = (MetricsReporter)this.target;
                PlaybackStateEvent playbackStateEvent = (PlaybackStateEvent)this.payload;
                metricsReporter.playbackSession.reportPlaybackStateEvent(playbackStateEvent);
                break;
            }
            case 4: {
                MetricsReporter metricsReporter = (MetricsReporter)this.target;
                PlaybackMetrics playbackMetrics = (PlaybackMetrics)this.payload;
                metricsReporter.playbackSession.reportPlaybackMetrics(playbackMetrics);
                break;
            }
            case 3: {
                MetricsReporter metricsReporter = (MetricsReporter)this.target;
                PlaybackErrorEvent playbackErrorEvent = (PlaybackErrorEvent)this.payload;
                metricsReporter.playbackSession.reportPlaybackErrorEvent(playbackErrorEvent);
                break;
            }
            case 2: {
                MetricsReporter metricsReporter = (MetricsReporter)this.target;
                NetworkEvent networkEvent = (NetworkEvent)this.payload;
                metricsReporter.playbackSession.reportNetworkEvent(networkEvent);
                break;
            }
            case 1: {
                MetricsReporter metricsReporter = (MetricsReporter)this.target;
                TrackChangeEvent trackChangeEvent = (TrackChangeEvent)this.payload;
                metricsReporter.playbackSession.reportTrackChangeEvent(trackChangeEvent);
                break;
            }
            case 0: {
                ViewModelBase viewModelBase = (ViewModelBase)this.target;
                EmptyLayoutBinding emptyLayoutBinding = (EmptyLayoutBinding)this.payload;
                // Resolves the binding against the view model's options with argument 0 and stores
                // the result in latest.
                viewModelBase.latest.set(viewModelBase.resolve(emptyLayoutBinding, viewModelBase.options, 0));
            }
        }
    }
}
