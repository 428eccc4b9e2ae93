/*
 * Bundles many small callbacks and helpers into one class whose behaviour is picked by the kind
 * tag each constructor sets, with payload holding the object that kind works on. Each interface
 * method and helper casts payload to the type it expects, so a method must only be called on an
 * instance built for it. update needs the 4-byte buffer of kind 27; remove, obtain and removeById
 * need the map of kind 23; and peekTags needs the default DataSource. The ad, billing, bid-token
 * and service callbacks need the activity, fragment, manager or callback object passed to the
 * (Object, int) constructor.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StatFs;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.R;
import com.torteren.junk.cleaner.appszone.data.services.locker_service.ListenService;
import com.torteren.junk.cleaner.appszone.presentation.activity.LanguageActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.NotificationBlockerActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.ProcessManagerActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.result_screen.FirstSessionResultActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.result_screen.TaskResultActivity;
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp;
import com.vungle.ads.BidTokenCallback;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorBackend implements DigestUpdater, AdCloseListener, MenuCallback, SuccessListener, LoaderFactory, BillingClientStateListener, ServiceCallback, BidTokenCallback {
    /**
     * Set once by each constructor; the constructors and onAdClosed branch on it, while the other
     * methods ignore it and rely on payload's type.
     */
    public final int kind;
    /**
     * Per-kind state; left null by the (int, boolean) constructor.
     */
    public Object payload;

    /**
     * Context kinds: 5 builds an in-memory cache, 14 an HTTP client backed by a disk cache, and
     * any other kind wraps the context in a ContextBackend of kind 3.
     */
    public ExecutorBackend(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 5: {
                StringBuilder keyBuilder = ImageUtils.keyBuilder;
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // a seventh of the app's memory class, in bytes
                int cacheSize = (int) (((long) ((context.getApplicationInfo().flags & 1048576) != 0 ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass()) * 1048576) / 7);
                // Worked example: a memory class of 256 gives 256 × 1048576 / 7 = 38347922 bytes;
                // when bit 1048576 of the application flags is set, the large memory class is used
                // instead.
                this.payload = new MemoryCache(cacheSize);
                return;
            }
            case 14: {
                StringBuilder keyBuilder = ImageUtils.keyBuilder;
                String str5 = "picasso-cache";
                File file = new File(context.getApplicationContext().getCacheDir(), str5);
                // The directory is created before StatFs is given its path; the result of mkdirs
                // is not checked.
                if (!file.exists()) {
                    file.mkdirs();
                }
                // This 5242880-byte (5 MiB) fallback is kept when StatFs rejects the path with
                // IllegalArgumentException.
                long size = 5242880L;
                try {
                    StatFs statFs = new StatFs(file.getAbsolutePath());
                    size = (statFs.getBlockCountLong() * statFs.getBlockSizeLong()) / 50;
                } catch (IllegalArgumentException unused) {
                }
                // Clamps a fiftieth of the volume to between 5 MiB and 50 MiB: a 32 GiB volume
                // gives 34359738368 / 50 = 687194767, cut down to 52428800, while a 100 MiB volume
                // gives 2097152, raised to 5242880.
                long jMax = Math.max(Math.min(size, 52428800L), 5242880L);
                HttpClientBuilder builder = new HttpClientBuilder();
                builder.cache = new DiskCache(file, jMax);
                HttpClient client = new HttpClient(builder);
                this.payload = client;
                return;
            }
            default: {
                ContextBackend contextBackend = new ContextBackend(context, 3);
                this.payload = contextBackend;
                return;
            }
        }
    }

    /**
     * Value kinds: 11 holds a bounded cache of 500, 27 the 4-byte scratch buffer for update, and
     * 23 the insertion-ordered map behind obtain, remove and removeById. Any other kind holds a
     * DataSource built with 10, for peekTags.
     */
    public ExecutorBackend(int kind) {
        this.kind = kind;
        switch (kind) {
            case 11:
                payload = new BoundedCache(500L);
                break;
            case 27:
                payload = ByteBuffer.allocate(4);
                break;
            case 23:
                payload = new LinkedHashMap();
                break;
            default:
                payload = new DataSource(10);
        }
    }

    private void unusedHook() {
    }

    private void unusedStep() {
    }

    private void unusedTask() {
    }

    private void unusedAction() {
    }

    @Override
    public final void update(byte[] bArr, Object obj, MessageDigest messageDigest) {
        ByteBuffer byteBuffer;
        // A null integer leaves the digest untouched, bArr included; otherwise bArr is hashed
        // first and then the integer's four bytes.
        Integer num = (Integer) obj;
        if (num == null) {
            return;
        }
        messageDigest.update(bArr);
        byteBuffer = ((ByteBuffer) payload);
        // The buffer is shared by all calls on this instance, so the lock stops one thread's
        // putInt from overwriting another's bytes before array() is hashed. position(0) makes
        // putInt fill indices 0 to 3, the whole backing array; for example 1 adds bytes 00 00 00
        // 01, as a new ByteBuffer is big-endian.
        synchronized (byteBuffer) {
            byteBuffer.position(0);
            messageDigest.update(byteBuffer.putInt(num).array());
        }
    }

    @Override
    public void teardown() {
        switch (this.kind) {
            default:
                break;
        }
    }

    @Override
    public final void onMenuModeChange(SubMenuBuilder subMenuBuilder) {
    }

    @Override
    public final Loader build(ProgressBinding progressBinding) {
        // Needs payload to be Resources, given through the (Object, int) constructor; the new
        // loader also receives the Uri-to-InputStream loader that progressBinding returns.
        return new ResourceUriLoader((Resources) payload, progressBinding.loaderFor(Uri.class, InputStream.class));
    }

    public EventData remove(ChangeEvent changeEvent) {
        // getClass() dereferences changeEvent, so a null key throws NullPointerException before
        // the map is touched.
        changeEvent.getClass();
        return (EventData) ((LinkedHashMap) payload).remove(changeEvent);
    }


    public EventData obtain(ChangeEvent changeEvent) {
        LinkedHashMap linkedHashMap = (LinkedHashMap) payload;
        // Get-or-create: a missing key gets a new EventData built from it and stored, so later
        // calls with an equal key return that same instance.
        Object obj = linkedHashMap.get(changeEvent);
        if (obj == null) {
            obj = new EventData(changeEvent);
            linkedHashMap.put(changeEvent, obj);
        }
        return (EventData) obj;
    }

    @Override
    public void onAdClosed() {
        // What follows a closed ad depends on kind: 3 moves the language screen on, 13 finishes
        // the notification blocker, 15 closes the pattern lock, and every other kind treats
        // payload as the process manager.
        switch (this.kind) {
            case 3: {
                LanguageActivity languageActivity = (LanguageActivity) this.payload;
                int state = LanguageActivity.DEFAULT_CODE;
                languageActivity.proceedToNextScreen();
                boolean flag = ToastUtils.notificationsEnabledFlag;
                return;
            }
            case 13: {
                boolean flag = ToastUtils.notificationsEnabledFlag;
                ((NotificationBlockerActivity) this.payload).finish();
                return;
            }
            case 15: {
                final PatternLockFragment patternLockFragment = (PatternLockFragment) this.payload;
                // The fragment is reset before any analytics work, so the reset happens even when
                // logging throws.
                patternLockFragment.reset();
                try {
                    // Lazily creates the shared analytics instance from the application context.
                    // If that context is still null, nothing is created and the check below
                    // throws; the catch absorbs that so the close still completes.
                    if (AnalyticsHolder.analytics == null) {
                        Context context = MyBaseApp.appContext;
                        if (context != null) {
                            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                            instance.getClass();
                            AnalyticsHolder.analytics = instance;
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.analytics;
                    if (firebaseAnalytics == null) {
                        NullChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                    firebaseAnalytics.logEvent(StringUtils2.trim("App_Locker_Fan").toString(), new Bundle());
                } catch (Exception unused) {
                }
                // Publishes TRUE on the lock event after logging and before finishing the hosting
                // activity.
                AppEvents.lockEvent.update(Boolean.TRUE);
                boolean flag = ToastUtils.notificationsEnabledFlag;
                patternLockFragment.requireActivity().finish();
                return;
            }
            default: {
                final ProcessManagerActivity processManagerActivity = (ProcessManagerActivity) this.payload;
                int state = ProcessManagerActivity.STATE;
                // A first session whose result screen has not yet been shown goes to
                // FirstSessionResultActivity. Otherwise TaskResultActivity opens with a From extra
                // naming the process manager as the source. Both paths finish the process manager.
                if (processManagerActivity.preferences().isFirstSession() && !AppState.firstSessionShown) {
                    processManagerActivity.startActivity(new Intent(processManagerActivity.activityContext(), (Class<?>) FirstSessionResultActivity.class));
                    processManagerActivity.finish();
                    return;
                }
                Intent intent = new Intent(processManagerActivity.activityContext(), (Class<?>) TaskResultActivity.class);
                intent.putExtra("From", "FromProcessManager");
                processManagerActivity.startActivity(intent);
                processManagerActivity.finish();
            }
        }
    }

    @Override
    public void onSuccess() {
        // Payload must be the ListenService given to the (Object, int) constructor.
        ListenServiceStarter.start((ListenService) this.payload);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        billingResult.getClass();
        // Only response code 0 marks the manager subscribed and queries product details; any other
        // code leaves its state as it was.
        if (billingResult.getResponseCode() == 0) {
            SubscriptionBillingManager subscriptionBillingManager2 = (SubscriptionBillingManager) this.payload;
            subscriptionBillingManager2.setSubscribed(true);
            subscriptionBillingManager2.queryProductDetails();
        }
    }

    public ExecutorBackend(Object obj, int kind) {
        this.kind = kind;
        payload = obj;
    }

    /**
     * Sets only the kind; payload stays null and the boolean is not read.
     */
    public ExecutorBackend(int kind, boolean var) {
        this.kind = kind;
    }

    /**
     * Reads back-to-back ID3 tags at the peek position, decoding only the first into Metadata and
     * stepping over later ones. When no tag is found, it tries up to maxSkip one-byte shifts
     * looking for a frame header. On return the peek position is reset and advanced past every tag
     * found, along with any bytes skipped before those tags.
     */
    public Metadata peekTags(PeekableInput input, FrameFilter filter, int maxSkip) throws IOException {
        DataSource scratch = (DataSource) this.payload;
        int peekedBytes = 0;
        Metadata metadata = null;
        while (true) {
            // Each pass of the outer loop searches for one tag starting from attempt 0; attempt
            // also counts the bytes skipped before that tag.
            int attempt = 0;
            while (true) {
                // The window is data[offset, offset + 10). Attempt 0 fills data[0..9] with one
                // peek, and attempt 1 peeks one byte into data[10] and looks at data[1..10].
                // Attempt 10 first shifts data[10..18] to data[0..8] and peeks the new byte into
                // data[9].
                int offset = attempt % 10;
                int end = offset + 10;
                // every ten bytes, move the last nine to the front of the scratch buffer
                if (offset == 0 && attempt != 0) {
                    byte[] data = scratch.data;
                    System.arraycopy(data, 10, data, 0, 9);
                }
                int length;
                if (attempt == 0) {
                    length = 10;
                } else {
                    length = 1;
                }
                try {
                    input.peekFully(scratch.data, end - length, length);
                } catch (EOFException unused) {
                    input.resetPeekPosition();
                    input.advancePeekPosition(peekedBytes);
                    return metadata;
                }
                scratch.setPosition(offset);
                scratch.setLimit(end);
                if (scratch.bytesLeft() < 3) {
                    BufferChecks.checkBounds(scratch.position, scratch.limit);
                    return null;
                }
                int marker = scratch.readUnsignedInt24();
                // Steps back over the three marker bytes so start is the window's first byte and
                // the header copy below takes all ten bytes.
                int start = scratch.position -= 3;
                // 4801587 is the "ID3" tag marker
                if (marker == 4801587) {
                    // Skipping the marker and the next three header bytes puts the sync-safe size
                    // at window bytes 6 to 9; the full tag is that size plus the 10-byte header.
                    scratch.skipBytes(6);
                    int size = scratch.readSyncSafeInt();
                    int tagSize = size + 10;
                    // Only the first tag is decoded: its header is copied from the scratch window
                    // and its body is peeked in after it. Later tags are only stepped over.
                    if (metadata == null) {
                        byte[] tag = new byte[tagSize];
                        System.arraycopy(scratch.data, start, tag, 0, 10);
                        input.peekFully(tag, 10, size);
                        metadata = new TagDecoder(filter).decode(tagSize, tag);
                    } else {
                        input.advancePeekPosition(size);
                    }
                    // Adds the skipped bytes plus the tag; for example, 2 junk bytes before a tag
                    // of size 100 add 2 + 110 = 112.
                    peekedBytes += attempt + tagSize;
                    break;
                }
                // Not a tag: a frame size other than -1 from the four bytes at the window start
                // means a frame was found and the scan stops. Otherwise the window slides one byte
                // while attempt stays within maxSkip.
                if (FrameHeaders.frameSize(scratch.readInt()) == -1) {
                    if (attempt == 0) {
                        // Done once, before the first slide; later sliding steps write up to
                        // data[19], so the scratch is reset with 20.
                        scratch.reset(20);
                    }
                    if (++attempt <= maxSkip) {
                        continue;
                    }
                }
                // Bytes skipped before a frame are not added to peekedBytes, so the caller resumes
                // right after the last tag, not at the frame.
                input.resetPeekPosition();
                input.advancePeekPosition(peekedBytes);
                return metadata;
            }
        }
    }

    public List removeById(String query) {
        query.getClass();
        LinkedHashMap linkedHashMap = (LinkedHashMap) payload;
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        // Matches are gathered into a second map first and removed afterwards, because removing
        // from the map while iterating its entry set would throw ConcurrentModificationException.
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            if (Checks.areEqual(((ChangeEvent) entry.getKey()).id, query)) {
                linkedHashMap2.put(entry.getKey(), entry.getValue());
            }
        }
        Iterator it = linkedHashMap2.keySet().iterator();
        while (it.hasNext()) {
            linkedHashMap.remove((ChangeEvent) it.next());
        }
        // Returns the removed values in the map's insertion order; an id with no match changes
        // nothing.
        return CollectionUtils.toList(linkedHashMap2.values());
    }

    @Override
    public void onBillingServiceDisconnected() {
        SubscriptionBillingManager subscriptionBillingManager = (SubscriptionBillingManager) this.payload;
        // A lost billing connection marks the manager unsubscribed; no reconnect is attempted
        // here.
        subscriptionBillingManager.setSubscribed(false);
    }

    public ExecutorBackend(View view) {
        this.kind = 22;
        // API 30 and later gets the API 30 controller, with its view field also set after
        // construction; older releases get the base controller.
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerApi30 controller = new InsetsControllerApi30(view);
            controller.view = view;
            this.payload = controller;
        } else {
            this.payload = new InsetsControllerBase(view);
        }
    }

    public ExecutorBackend(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = 1;
        // API 25 and later uses the API 25 holder; both holders receive the same two URIs and clip
        // description.
        if (Build.VERSION.SDK_INT >= 25) {
            this.payload = new ContentStateApi25(uri, clipDescription, uri2);
        } else {
            this.payload = new MultiStateHolder(uri, clipDescription, uri2);
        }
    }


    @Override
    public void onBidTokenCollected(String str) {
        // Payload must be the SignalCallbacks given at construction; the token is logged and then
        // forwarded unchanged.
        Log.d(VungleMediationAdapter.TAG, "Liftoff Monetize bidding token=" + str);
        ((SignalCallbacks) this.payload).onSuccess(str);
    }

    @Override
    public void onBidTokenError(String str) {
        // Every token error is reported as ad error code 108 in the adapter's domain; str itself
        // is not passed on.
        AdError adError = new AdError(108, "Liftoff Monetize returned an empty bid token.", "com.google.ads.mediation.vungle");
        Log.w(VungleMediationAdapter.TAG, adError.toString());
        ((SignalCallbacks) this.payload).onFailure(adError);
    }

    public ExecutorBackend(NamedThreadFactory namedThreadFactory) {
        this.kind = 26;
        SynchronousQueue synchronousQueue = new SynchronousQueue();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Zero core threads, no practical upper bound and a 60-second idle timeout. The
        // SynchronousQueue holds no tasks, so each submission runs on an idle thread or starts a
        // new one, and idle threads exit after a minute.
        this.payload = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, timeUnit, synchronousQueue, namedThreadFactory);
    }

}
