package unnamed;

import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.torteren.junk.cleaner.appszone.R;
import com.torteren.junk.cleaner.appszone.presentation.activity.large_file_screen.LargeFileActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen.WACleanActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen.WhatsappState;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.Adler32;

/**
 * One holder whose three slots mean different things per type. Each constructor fixes the type and
 * what primary, secondary and tertiary hold, and each method casts the slots the way its type
 * expects. Calling a method meant for another type fails with a ClassCastException.
 */
public final class MultiStateHolder implements ka1, wb1, AdCloseListener, m01, w23, ku3 {
    // Selects which of the merged behaviours this instance carries out
    public final int type;

    public Object primary;
    public Object secondary;
    public Object tertiary;

    public static MultiStateHolder instance;
    /**
     * The TypedArray this returns stays open until recycleAttributes is called on the holder.
     */
    public static MultiStateHolder obtainStyled(Context ctx, AttributeSet attrs, int[] set, int defStyleRes) {
        TypedArray typedArray = ctx.obtainStyledAttributes(attrs, set, defStyleRes, 0);

        return new MultiStateHolder(ctx, typedArray);
    }

    public MultiStateHolder(Object a, Object b, Object c, int type) {
        this.type = type;
        this.primary = a;
        this.secondary = b;
        this.tertiary = c;
    }

    public MultiStateHolder(Context context, TypedArray typedArray) {
        this.type = 18;
        this.primary = context;
        this.secondary = typedArray;
    }

    public MultiStateHolder(Context context, LocationManager locationManager) {
        type = 19;
        tertiary = new c33();
        primary = context;
        secondary = locationManager;
    }

    /**
     * The slot order matters: d() reads primary, f() reads secondary and getDescription() reads
     * tertiary.
     */
    public MultiStateHolder(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.type = 0;
        this.primary = uri;
        this.tertiary = clipDescription;
        this.secondary = uri2;
    }

    /**
     * Starts a fresh id, a spec carrying the class name, and a tag set holding that same name. The
     * set keeps insertion order.
     */
    public MultiStateHolder(Class clazz) {
        this.type = 14;
        UUID randomUUID = UUID.randomUUID();
        Objects.requireNonNull(randomUUID);
        primary = randomUUID;
        secondary = new zq3(
            Objects.requireNonNull(randomUUID.toString()),
            null,
            clazz.getName(),
            null,
            null,
            null,
            0L,
            0L,
            0L,
            null,
            0,
            null,
            0L,
            0L,
            0L,
            0L,
            false,
            null,
            0,
            0L,
            0,
            0,
            null,
            null, 33554426
        );

        String[] elements = new String[] { clazz.getName() };
        Set set = new LinkedHashSet<>(mr1.x0(elements.length));
        set.add(elements[0]);

        tertiary = set;
    }

    public MultiStateHolder(SystemForegroundService service) {
        this.type = 17;
        primary = new qj1(service);
        secondary = new Handler(Looper.getMainLooper());
    }

    /**
     * Type 15 only sets primary. Any other type makes secondary and tertiary start as the same fv1
     * node, which toString walks from.
     */
    public MultiStateHolder(String str, int type) {
        this.type = type;

        switch (type) {
            case 15:
                fw0 formatBuilder = new fw0();
                formatBuilder.m = ty1.l("video/mp2t");
                formatBuilder.n = ty1.l(str);

                primary = new gw0(formatBuilder);
                break;
            default:
                fv1 holderHead = new fv1(5, false);
                secondary = holderHead;
                tertiary = holderHead;

                primary = str;
                break;
        }
    }

    /**
     * primary and secondary are built in step with the input list, so index i in each refers to
     * element i of tertiary.
     */
    public MultiStateHolder(List list) {
        this.type = 11;
        tertiary = list;
        primary = new ArrayList(list.size());
        secondary = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++) {
            ((ArrayList) primary).add(new jv2(((List) ((qr1) list.get(i)).b.b)));
            ((ArrayList) secondary).add(((qr1) list.get(i)).c.a());
        }
    }

    /**
     * secondary keeps start/end pairs in cue order, and tertiary keeps all those times sorted. For
     * example, cues [0,5) and [2,3) give secondary {0,5,2,3} and tertiary {0,2,3,5}.
     */
    public MultiStateHolder(ArrayList arrayList) {
        type = 21;
        primary = Collections.unmodifiableList(new ArrayList(arrayList));
        long[] jArr = new long[arrayList.size() * 2];
        secondary = jArr;
        for (int i = 0; i < arrayList.size(); i++) {
            bn3 cueInfo = (bn3) arrayList.get(i);
            int i2 = i * 2;
            jArr[i2] = cueInfo.b;
            jArr[i2 + 1] = cueInfo.c;
        }
        long[] jArr2 = Arrays.copyOf((long[]) secondary, ((long[]) secondary).length);
        tertiary = jArr2;
        Arrays.sort(jArr2);
    }

    public MultiStateHolder(yr1 yr1, View view) {
        type = 12;
        // Below SDK 33 primary stays null, so its users must expect that.
        primary = Build.VERSION.SDK_INT >= 34 ? new bs1() : (Build.VERSION.SDK_INT >= 33 ? new zr1() : null);
        secondary = yr1;
        tertiary = view;
    }

    public MultiStateHolder(lc2 routeButtonHost, View view, ViewGroup viewGroup) {
        type = 16;
        tertiary = routeButtonHost;
        primary = view;
        secondary = viewGroup;
    }

    public MultiStateHolder(int type) {
        this.type = type;

        switch (type) {
            // Both slots point at one shared empty list.
            case 22:
                secondary = Collections.emptyList();
                primary = secondary;
                break;
            case 23:
                ArrayDeque<et3> arrayDeque = new ArrayDeque<>();
                secondary = arrayDeque;
                tertiary = null;

                LinkedBlockingQueue<Runnable> runnableQueue = new LinkedBlockingQueue<>();
                // With core and maximum both 1 there is a single worker, so queued tasks run one
                // at a time in queue order. The queue is unbounded.
                primary = new ThreadPoolExecutor(
                    1, // Core pool size
                    1, // Maximum pool size
                    1,
                    TimeUnit.SECONDS,
                    runnableQueue
                );
                break;
            default:
                aj0 defaultListener = aj0.c;

                secondary = defaultListener;
                primary = new HashSet();
                break;
        }
    }

    @Override
    public final void e() {
    }

    @Override
    public final void m() {

    }

    private void clearPendingCallbacks() {}

    private void resetState() {}

    @Override
    public final void onAdClosed() {
        // Every type other than 7 takes the WhatsApp result path. Type 7 takes the large-file path
        // below.
        if (type != 7) {
            // The WhatsApp screen shows its results itself; the views this path once filled belong
            // to another version of that screen.
            WACleanActivity activity = (WACleanActivity) secondary;
            WhatsappState state = (WhatsappState) tertiary;
            activity.render(state);
            return;
        }

        ActivityLargeFileBinding ui = (ActivityLargeFileBinding) tertiary;
        FileScanResult result = (FileScanResult) secondary;
        LargeFileActivity activity = (LargeFileActivity) primary;
        ActivityLargeFileBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        LinearLayout root = binding.nativeAdContainer;

        // Premium users and offline devices get the native ad container hidden instead of loaded.
        if (activity.getAppPreferences().isPremium() || !activity.getInternetController().isConnected()) {
            root.setVisibility(8);
        } else {
            boolean admob = AdConfig.admobEnabled;
            root.setVisibility(0);
            activity.loadNativeAd(0, "KEY_FOR_LARGE_FILES_NATIVE", AdConfig.largeFilesNativePrimary,
                AdConfig.largeFilesNativeSecondary, AdConfig.largeFilesNativeTertiary, AdConfig.largeFilesNativeStyle,
                root, admob, AdConfig.largeFilesNativeFallback);
        }

        boolean hasFiles = result.getTotalSize() > 0;
        activity.setLoading(hasFiles);

        ui.loadingView.setVisibility(8);
        ui.loadingText.setVisibility(8);

        LargeFileActivity.bindState(activity, result);
    }

    @Override
    public final void onSuccess(Object obj) {
        View nextView = (View) obj;
        ViewGroup viewGroup = (ViewGroup) secondary;
        View playButton = (View) primary;

        ViewGroup.LayoutParams layoutParams = playButton.getLayoutParams();
        // Without layout params there is nothing to copy onto the replacement, so the placeholder
        // is left in place.
        if (layoutParams == null) {
            aj0.l("The media route button placeholder missing layout params.");
            return;
        }

        nextView.setId(R.id.exo_media_route_button_placeholder);
        nextView.setLayoutParams(layoutParams);

        // The index is read before removal so the new view takes exactly the placeholder's
        // position.
        int index = viewGroup.indexOfChild(playButton);
        viewGroup.removeView(playButton);
        viewGroup.addView(nextView, index);
        nextView.setVisibility(0);

        ((lc2) tertiary).a.h(nextView, true);
    }

    /**
     * b() must have run first, because it fills secondary and tertiary.
     */
    @Override
    public final void a(j92 j) {
        ((k73) secondary).getClass();

        k73 adjuster = (k73) secondary;
        long pos;

        synchronized (adjuster) {
            long offset = adjuster.c;

            // -9223372036854775807L marks an unset time. When the offset is set, pos is b plus
            // that offset.
            if (offset != -9223372036854775807L) {
                pos = adjuster.b + offset;
            } else {
                pos = adjuster.d();
            }
        }

        k73 currentAdjuster = (k73) secondary;
        long offsetUs;

        synchronized (currentAdjuster) {
            offsetUs = currentAdjuster.b;
        }
        // A sample is only written when both times are known. Otherwise the data is dropped.
        if (pos != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            gw0 format = (gw0) primary;
            // The format is rebuilt and resent only when the offset changes, not for every sample.
            if (offsetUs != format.t) {
                fw0 builder = format.a();
                builder.s = offsetUs;
                gw0 newFormat = new gw0(builder);
                primary = newFormat;
                ((b93) tertiary).g(newFormat);
            }
            int size = j.a();
            ((b93) tertiary).f(size, j);
            ((b93) tertiary).a(pos, 1, size, 0, null);
        }
    }

    @Override
    public final void b(k73 adjuster, vq0 extractorOutput, pb3 idGenerator) {
        secondary = adjuster;
        idGenerator.a();
        idGenerator.b();

        // The output track must exist before any sample arrives, and it is first given the format
        // built in the constructor.
        b93 output = extractorOutput.track(idGenerator.d, 5);
        tertiary = output;

        output.g((gw0) primary);
    }

    @Override
    public final void onFailure(Throwable th) {
        ((View) primary).setVisibility(8);
    }

    @Override
    public final Object c() {
        return null;
    }

    @Override
    public final Uri d() {
        return (Uri) primary;
    }

    @Override
    public final Uri f() {
        return (Uri) secondary;
    }

    @Override
    public final ClipDescription getDescription() {
        return (ClipDescription) tertiary;
    }

    /**
     * tertiary always holds the task just taken, and it becomes null once the queue is empty.
     */
    public final void executeNextTask() {
        et3 task = (et3) ((ArrayDeque) secondary).poll();
        tertiary = task;
        
        if (task != null) {
            task.executeOnExecutor((ThreadPoolExecutor) primary);
        }
    }

    /**
     * A cue is active when start <= j < end. Cues whose e field is -3.4028235E38f are sorted and
     * then given e values -1, -2, -3 in that order. All other active cues are returned as they
     * are, ahead of those.
     */
    @Override
    public final List getCues(long j) {
        List list = (List) primary;
        ArrayList arrayList = new ArrayList();
        ArrayList<bn3> arrayList2 = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            long[] jArr = (long[]) secondary;
            int i2 = i * 2;

            if (jArr[i2] <= j && j < jArr[i2 + 1]) {
                bn3 cueInfo = (bn3) list.get(i);
                w60 cue = cueInfo.a;

                if (cue.e == -3.4028235E38f) {
                    arrayList2.add(cueInfo);
                } else {
                    arrayList.add(cue);
                }
            }
        }
        Collections.sort(arrayList2, new SwitchableComparator(19));

        for (int i3 = 0; i3 < arrayList2.size(); i3++) {
            v60 builder = ((bn3) arrayList2.get(i3)).a.a();
            builder.e = -1 - i3;
            builder.f = 1;

            arrayList.add(builder.a());
        }
        
        return arrayList;
    }

    @Override
    public final int getEventTimeCount() {
        return ((long[]) tertiary).length;
    }

    @Override
    public final long getEventTime(int i) {
        long[] jArr = (long[]) tertiary;

        // The two conditions passed in are i >= 0 and i < length, and both are checked before the
        // array is read.
        yb3.l(i >= 0);
        int length = jArr.length;
        int i2 = 1;

        if (i >= length) {
            i2 = 0;
        }
        yb3.l(i2 != 0);

        return jArr[i];
    }

    @Override
    public final int getNextEventTimeIndex(long j) {
        long[] jArr = (long[]) tertiary;
        int index = if3.a(jArr, j, false);

        // An index equal to the length means no event lies at or after j, which is reported as -1.
        return index < jArr.length ? index : -1;
    }

    /**
     * The request takes the current id, spec and tags. Afterwards the builder moves to a new id
     * and a copied spec, so a second build never shares the first request's id.
     */
    public final k82 buildWorkRequest() {
        k82 workRequest = new k82(
            (UUID) primary,
            (zq3) secondary,
            (LinkedHashSet) tertiary
        );

        i40 constraints = ((zq3) secondary).j;
        boolean hasExtraConstraints = true ^ (
            constraints.i.isEmpty() &&
            !constraints.e &&
            !constraints.c &&
            !constraints.d
        );

        zq3 params = (zq3) secondary;
        // Expedited work returns null if it has constraints beyond the four tested above or an
        // initial delay above zero.
        if (params.q) {
            if (hasExtraConstraints) {
                aj0.h("Expedited jobs only support network and storage constraints");
                return null;
            }

            if (params.g > 0) {
                aj0.h("Expedited jobs cannot be delayed");
                return null;
            }
        }

        String str = params.x;
        // With no name set, the part of the class name after the last dot is used, so
        // a.b.SyncWorker gives SyncWorker. Any name is cut to 127 characters.
        if (str == null) {
            List parts = w13.i0(params.c, new String[]{"."});
            String str2 = parts.size() == 1 ? (String) parts.get(0) : (String) my.R(parts);

            if (str2.length() > 127) {
                str2 = w13.m0(127, str2);
            }
            params.x = str2;
        } else if (str.length() > 127) {
            ((zq3) secondary).x = w13.m0(127, str);
        }
        UUID newId = UUID.randomUUID();

        this.primary = newId;
        String uuid = newId.toString();

        zq3 params1 = (zq3) secondary;
        // The input, output and constraint objects are copied into the new spec, so changes made
        // through the builder do not reach the request already returned.
        zq3 params2 = new zq3(
            uuid,
            params1.b,
            params1.c,
            params1.d,
            new m80(params1.e),
            new m80(params1.f),
            params1.g,
            params1.h,
            params1.i,
            new i40(params1.j),
            params1.k,
            params1.l,
            params1.m,
            params1.n,
            params1.o,
            params1.p,
            params1.q,
            params1.r,
            params1.s,
            params1.u,
            params1.v,
            params1.w,
            params1.x,
            params1.y,
            524288
        );

        this.secondary = params2;
        return workRequest;
    }

    @Override
    public final String toString() {
        switch (type) {
            case 13:
                StringBuilder sb = new StringBuilder(32);

                sb.append((String) primary);
                sb.append('{');

                fv1 head = (fv1) secondary;
                String str = "";
                // The walk starts at the node after the head and joins values with ", ". For
                // example, primary "X" with values 1 and int[]{2,3} gives X{1, [2, 3]}.
                for (fv1 holder = (fv1) head.c; holder != null; holder = (fv1) holder.c) {
                    Object obj = holder.b;
                    sb.append(str);
                    if (obj == null || !obj.getClass().isArray()) {
                        sb.append(obj);
                    } else {
                        // deepToString on a one-element wrapper prints nested arrays, and the
                        // outer brackets it adds are then cut off.
                        String arrays = Arrays.deepToString(new Object[]{obj});
                        sb.append((CharSequence) arrays, 1, arrays.length() - 1);
                    }
                    str = ", ";
                }
                sb.append('}');

                return sb.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final Object zza() {
        Object first = ((ku3) primary).zza();
        pu3 second = (pu3) ((ku3) secondary).zza();
        Context context = ((k80) ((km3) tertiary).b).b;
        return new wu3((hv3) first, second, context);
    }

    public final ColorStateList resolveColorStateList(int i) {
        TypedArray typedArray = (TypedArray) secondary;

        // A resource id is tried first, through wq.k. If there is no id or no list comes back, the
        // TypedArray's own value is used.
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                Context context = (Context) primary;
                ColorStateList colorStateList = wq.k(resourceId, context);

                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }

        return typedArray.getColorStateList(i);
    }

    public final Drawable resolveDrawable(int i) {
        TypedArray typedArray = (TypedArray) secondary;

        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                Context context = (Context) primary;
                return wq.l(resourceId, context);
            }
        }
        return typedArray.getDrawable(i);
    }

    /**
     * Unlike resolveDrawable, this returns null instead of falling back when the attribute is
     * absent or has no resource id.
     */
    public final Drawable resolveDrawableCompat(int i) {
        Drawable drawable = null;

        if (((TypedArray) secondary).hasValue(i)) {
            int resourceId = ((TypedArray) secondary).getResourceId(i, 0);

            if (resourceId != 0) {
                gb manager = gb.a();
                Context context = (Context) primary;

                // The manager is shared, so lookups on it are made while holding its lock.
                synchronized (manager) {
                    drawable = manager.a.e(context, resourceId, true);
                }
            }
        }
        return drawable;
    }

    public final Typeface resolveFont(int i, int i2, ec ecVar) {
        int resourceId = ((TypedArray) secondary).getResourceId(i, 0);

        if (resourceId != 0) {
            // One TypedValue is created on first use and reused for later fonts.
            if (((TypedValue) tertiary) == null) {
                tertiary = new TypedValue();
            }

            Context context = (Context) primary;
            TypedValue typedValue = (TypedValue) tertiary;
            ThreadLocal threadLocal = jo2.a;

            // A restricted context, like a missing resource id, gives null.
            if (!context.isRestricted()) {
                return jo2.a(context, resourceId, typedValue, i2, ecVar, true, false);
            }
        }

        return null;
    }

    /**
     * After this the TypedArray must not be read again, so the resolve methods are unusable on
     * this holder.
     */
    public final void recycleAttributes() {
        ((TypedArray) secondary).recycle();
    }

    /**
     * A still-pending runnable is run at once, on the calling thread, before the new one replaces
     * it. The new one goes to the front of the main queue.
     */
    public final void postRunnable(dj1 dj1) {
        wt2 pending = (wt2) tertiary;

        if (pending != null) {
            pending.run();
        }
        wt2 runnable = new wt2((qj1) primary, dj1);

        tertiary = runnable;
        ((Handler) secondary).postAtFrontOfQueue(runnable);
    }

    public final void unregisterCodec(MediaCodec codec) {
        // The controller is only touched for codecs this set was tracking.
        if (((HashSet) primary).remove(codec)) {
            LoudnessCodecController loudnessController = (LoudnessCodecController) tertiary;
            if (loudnessController != null) {
                loudnessController.removeMediaCodec(codec);
            }
        }
    }

    /**
     * Any earlier controller is closed first, so only one is ever open per holder.
     */
    public final void createLoudnessController(int audioSessionId) {
        LoudnessCodecController loudnessController = (LoudnessCodecController) tertiary;
        if (loudnessController != null) {
            loudnessController.close();
            tertiary = null;
        }

        loudnessController = lg.b(audioSessionId, new up1(this));
        tertiary = loudnessController;

        for (Iterator it = ((HashSet) primary).iterator(); it.hasNext();) {
            // Codecs the new controller rejects are dropped from the set, so unregisterCodec later
            // skips them.
            if (!loudnessController.addMediaCodec((MediaCodec) it.next())) {
                it.remove();
            }
        }
    }

    public final void scheduleUpload(ak transportContext, int i, boolean z) {
        int networkType;

        yj schedulerConfig = (yj) tertiary;
        Context context = (Context) primary;

        ComponentName componentName = new ComponentName(context, JobInfoSchedulerService.class);
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
        // The job id is a checksum of the package name, backend name, priority as 4 big-endian
        // bytes, and the extras if present. The same context therefore always maps to the same id,
        // and a new schedule call replaces the pending job.
        Adler32 adler32 = new Adler32();

        adler32.update(context.getPackageName().getBytes(Charset.forName("UTF-8")));
        adler32.update(transportContext.a.getBytes(Charset.forName("UTF-8")));
        adler32.update(ByteBuffer.allocate(4).putInt(vf2.a(transportContext.c)).array());

        byte[] bArr = transportContext.b;
        if (bArr != null) {
            adler32.update(bArr);
        }

        int value = (int) adler32.getValue();

        // Unless forced, scheduling is skipped when a job with this id is pending at the same or a
        // higher attempt number. A lower attempt is rescheduled.
        if (!z) {
            Iterator<JobInfo> it = jobScheduler.getAllPendingJobs().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }

                JobInfo next = it.next();
                int attemptNumber = next.getExtras().getInt("attemptNumber");
                if (next.getId() == value) {
                    if (attemptNumber >= i) {
                        ok.k("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", transportContext);
                        return;
                    }
                    break;
                }
            }
        }

        Cursor rawQuery = ((aq2) secondary).h().rawQuery(
            "SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
            new String[]{transportContext.a, String.valueOf(vf2.a(transportContext.c))}
        );

        long j;
        try {
            // With no stored row the next-request time is 0.
            j = rawQuery.moveToNext() ? rawQuery.getLong(0) : 0L;
        } finally {
            rawQuery.close();
        }

        JobInfo.Builder builder = new JobInfo.Builder(value, componentName);
        builder.setMinimumLatency(schedulerConfig.a(transportContext.c, j, i));

        Set<mr2> set = ((zj) schedulerConfig.b.get(transportContext.c)).c;
        // Network type 2 requires an unmetered network, and 1 accepts any network.
        if (set.contains(mr2.NETWORK_UNMETERED)) {
            networkType = 2;
        } else {
            networkType = 1;
        }

        builder.setRequiredNetworkType(networkType);
        if (set.contains(mr2.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true);
        }

        if (set.contains(mr2.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true);
        }

        PersistableBundle persistableBundle = new PersistableBundle();
        persistableBundle.putInt("attemptNumber", i);
        persistableBundle.putString("backendName", transportContext.a);
        persistableBundle.putInt("priority", vf2.a(transportContext.c));

        if (bArr != null) {
            // The extras bytes are Base64 encoded with the default flags so they fit in the bundle
            // as a string.
            persistableBundle.putString("extras", Base64.encodeToString(bArr, 0));
        }

        builder.setExtras(persistableBundle);
        Object[] objArr = {
            transportContext,
            Integer.valueOf(value),
            Long.valueOf(schedulerConfig.a(transportContext.c, j, i)),
            Long.valueOf(j),
            Integer.valueOf(i)
        };

        String tag = ok.y("JobInfoScheduler");
        // Level 3 is DEBUG, so the message is only built when debug logging is on for the tag.
        if (Log.isLoggable(tag, 3)) {

            String format = String.format(
                "Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                objArr
            );
            Log.d(tag, format);
        }

        jobScheduler.schedule(builder.build());
    }
}
