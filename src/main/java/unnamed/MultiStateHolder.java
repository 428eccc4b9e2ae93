/*
 * Holds three untyped slots whose roles depend on the integer type chosen by the constructor, so
 * one class works as a transport-stream section reader, a timed-subtitle index, a work request
 * builder, a styled-attribute resolver, a codec loudness tracker, a one-at-a-time task queue, an
 * upload job scheduler and an ad-close callback. Each constructor fills primary, secondary and
 * tertiary in its own layout, and each method casts the slots back to the types that layout gives.
 * Calling a method on an instance built for another layout fails with a ClassCastException. The
 * reader needs init before consume, and the attribute resolver needs recycleAttributes only after
 * its last lookup.
 */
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
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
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

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.LifecycleRegistry;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.mediacodec.LoudnessCodecController.LoudnessParameterUpdateListener;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.text.Subtitle;
import androidx.media3.extractor.text.webvtt.WebvttCueInfo;
import androidx.media3.extractor.ts.SectionPayloadReader;
import androidx.media3.extractor.ts.TsPayloadReader;
import androidx.work.Constraints;
import androidx.work.WorkRequest;
import androidx.work.impl.foreground.SystemForegroundService;
import androidx.work.impl.model.WorkSpec;

import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import com.airbnb.lottie.model.content.Mask;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.util.PriorityMapping;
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

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

/**
 * The three interfaces are served by different layouts: onAdClosed by the general constructor,
 * consume and init by the type 15 string constructor, and the Subtitle methods by the type 21 list
 * constructor.
 */
public final class MultiStateHolder implements AdCloseListener, SectionPayloadReader, Subtitle {
    // Selects which of the merged behaviours this instance carries out
    public final int type;

    /**
     * Slot roles by layout: for the cue index, primary holds the cue list, secondary the start and
     * end pairs and tertiary the sorted event times; for upload scheduling, they hold the Context,
     * the event store and the scheduler config.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    public static MultiStateHolder instance;
    /**
     * Passes the given value as the default style attribute and 0 as the default style resource,
     * then wraps the array in a type 18 holder; the caller must call recycleAttributes once all
     * resolve calls are done.
     */
    public static MultiStateHolder obtainStyled(Context ctx, AttributeSet attrs, int[] set, int defStyleRes) {
        TypedArray typedArray = ctx.obtainStyledAttributes(attrs, set, defStyleRes, 0);

        return new MultiStateHolder(ctx, typedArray);
    }

    /**
     * Stores the slots exactly as given with no checks, so the caller must match the layout the
     * later methods cast to, for example Context, SQLiteEventStore and SchedulerConfig for
     * scheduleUpload.
     */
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

    /**
     * The description goes into tertiary and the second Uri into secondary, which is the order d,
     * f and getDescription read them back in.
     */
    public MultiStateHolder(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.type = 0;
        this.primary = uri;
        this.tertiary = clipDescription;
        this.secondary = uri2;
    }

    /**
     * The same random id keys both the WorkSpec and the value later passed to the request, and the
     * tag set starts with the worker class name, sized for one entry.
     */
    public MultiStateHolder(Class clazz) {
        this.type = 14;
        UUID randomUUID = UUID.randomUUID();
        Objects.requireNonNull(randomUUID);
        primary = randomUUID;
        secondary = new WorkSpec(
            Objects.requireNonNull(randomUUID.toString()),
            clazz.getName()
        );

        String[] elements = new String[] { clazz.getName() };
        Set set = new LinkedHashSet<>(MapsKt.mapCapacity(elements.length));
        set.add(elements[0]);

        tertiary = set;
    }

    /**
     * Pairs a lifecycle bound to the service with a handler on the main thread.
     */
    public MultiStateHolder(SystemForegroundService service) {
        this.type = 17;
        primary = new LifecycleRegistry(service);
        secondary = new Handler(Looper.getMainLooper());
    }

    /**
     * Only type 15 turns the string into a Format, marking the container as MPEG-TS and the sample
     * type as the given MIME type; every other type keeps the raw string in primary.
     */
    public MultiStateHolder(String str, int type) {
        this.type = type;

        switch (type) {
            case 15:
                Format.Builder formatBuilder = new Format.Builder();
                formatBuilder.setContainerMimeType(MimeTypes.normalizeMimeType("video/mp2t"));
                formatBuilder.setSampleMimeType(MimeTypes.normalizeMimeType(str));

                primary = formatBuilder.build();
                break;
            default:

                primary = str;
                break;
        }
    }

    /**
     * Builds one path animation and one opacity animation per mask in the same order, so index i
     * in primary, secondary and tertiary always refers to the same mask.
     */
    public MultiStateHolder(List list) {
        this.type = 11;
        tertiary = list;
        primary = new ArrayList(list.size());
        secondary = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++) {
            ((ArrayList) primary).add(new ShapeKeyframeAnimation(((Mask) list.get(i)).getMaskPath().getKeyframes()));
            ((ArrayList) secondary).add(((Mask) list.get(i)).getOpacity().createAnimation());
        }
    }

    /**
     * Secondary keeps start and end times paired by cue, while tertiary is a sorted copy used as
     * event times. For cues (0,5) and (2,3), secondary is {0,5,2,3} and tertiary is {0,2,3,5}. The
     * copy is needed because getCues relies on the pairs staying in cue order.
     */
    public MultiStateHolder(ArrayList arrayList) {
        type = 21;
        primary = Collections.unmodifiableList(new ArrayList(arrayList));
        long[] jArr = new long[arrayList.size() * 2];
        secondary = jArr;
        for (int i = 0; i < arrayList.size(); i++) {
            WebvttCueInfo cueInfo = (WebvttCueInfo) arrayList.get(i);
            int i2 = i * 2;
            jArr[i2] = cueInfo.startTimeUs;
            jArr[i2 + 1] = cueInfo.endTimeUs;
        }
        long[] jArr2 = Arrays.copyOf((long[]) secondary, ((long[]) secondary).length);
        tertiary = jArr2;
        Arrays.sort(jArr2);
    }

    /**
     * Type 22 shares one empty list between two slots. Type 23 builds a queue of pending tasks and
     * a pool capped at one thread, so queued tasks run one after another. Every other type gets an
     * empty codec set and the default parameter listener.
     */
    public MultiStateHolder(int type) {
        this.type = type;

        switch (type) {
            case 22:
                secondary = Collections.emptyList();
                primary = secondary;
                break;
            case 23:
                ArrayDeque<AsyncTask> arrayDeque = new ArrayDeque<>();
                secondary = arrayDeque;
                tertiary = null;

                LinkedBlockingQueue<Runnable> runnableQueue = new LinkedBlockingQueue<>();
                primary = new ThreadPoolExecutor(
                    1, // Core pool size
                    1, // Maximum pool size
                    1,
                    TimeUnit.SECONDS,
                    runnableQueue
                );
                break;
            default:
                LoudnessParameterUpdateListener defaultListener = LoudnessParameterUpdateListener.DEFAULT;

                secondary = defaultListener;
                primary = new HashSet();
                break;
        }
    }

    public final void e() {
    }

    public final void m() {

    }

    private void clearPendingCallbacks() {}

    private void resetState() {}

    @Override
    public final void onAdClosed() {
        // For any type other than 7, secondary must hold the screen and tertiary the state to
        // render.
        if (type != 7) {
            // The WhatsApp screen shows its results itself; the views this path once filled belong
            // to another version of that screen.
            WACleanActivity activity = (WACleanActivity) secondary;
            WhatsappState state = (WhatsappState) tertiary;
            activity.render(state);
            return;
        }

        // In the type 7 layout, primary is the activity, secondary the scan result and tertiary
        // the view binding.
        ActivityLargeFileBinding ui = (ActivityLargeFileBinding) tertiary;
        FileScanResult result = (FileScanResult) secondary;
        LargeFileActivity activity = (LargeFileActivity) primary;
        ActivityLargeFileBinding binding = activity.binding;
        // A binding that was never set throws before any view is touched.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        LinearLayout root = binding.nativeAdContainer;

        // Premium users and offline devices get the native ad container hidden with GONE (8);
        // otherwise it is made VISIBLE (0) and filled with the large-files ad settings.
        if (activity.getAppPreferences().isPremium() || !activity.getInternetController().isConnected()) {
            root.setVisibility(8);
        } else {
            boolean admob = AdConfig.admobEnabled;
            root.setVisibility(0);
            activity.loadNativeAd(0, "KEY_FOR_LARGE_FILES_NATIVE", AdConfig.largeFilesNativePrimary,
                AdConfig.largeFilesNativeSecondary, AdConfig.largeFilesNativeTertiary, AdConfig.largeFilesNativeStyle,
                root, admob, AdConfig.largeFilesNativeFallback);
        }

        // The loading flag passed is true exactly when the scan found a nonzero total size.
        boolean hasFiles = result.getTotalSize() > 0;
        activity.setLoading(hasFiles);

        // The spinner and its text are hidden before the result is bound, so the list never shows
        // under them.
        ui.loadingView.setVisibility(8);
        ui.loadingText.setVisibility(8);

        LargeFileActivity.bindState(activity, result);
    }

    @Override
    public final void consume(ParsableByteArray j) {
        ((TimestampAdjuster) secondary).getClass();

        TimestampAdjuster adjuster = (TimestampAdjuster) secondary;
        long pos;

        synchronized (adjuster) {
            pos = adjuster.getLastAdjustedTimestampUs();
        }

        TimestampAdjuster currentAdjuster = (TimestampAdjuster) secondary;
        long offsetUs;

        synchronized (currentAdjuster) {
            offsetUs = currentAdjuster.getTimestampOffsetUs();
        }
        if (pos != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            Format format = (Format) primary;
            // A changed offset requires emitting an updated format before the sample, so
            // downstream sees the new subsample offset first.
            if (offsetUs != format.subsampleOffsetUs) {
                Format.Builder builder = format.buildUpon();
                builder.setSubsampleOffsetUs(offsetUs);
                Format newFormat = builder.build();
                primary = newFormat;
                ((TrackOutput) tertiary).format(newFormat);
            }
            // The whole remaining payload forms a single sample, so size is passed both to
            // sampleData and to sampleMetadata.
            int size = j.bytesLeft();
            ((TrackOutput) tertiary).sampleData(j, size);
            ((TrackOutput) tertiary).sampleMetadata(pos, 1, size, 0, null);
        }
    }

    @Override
    public final void init(TimestampAdjuster adjuster, ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator idGenerator) {
        secondary = adjuster;
        idGenerator.generateNewId();

        TrackOutput output = extractorOutput.track(idGenerator.getTrackId(), 5);
        tertiary = output;

        output.format((Format) primary);
    }

    /**
     * Hides the view held in primary on any failure.
     */
    public final void onFailure(Throwable th) {
        ((View) primary).setVisibility(8);
    }

    public final Object c() {
        return null;
    }

    public final Uri d() {
        return (Uri) primary;
    }

    public final Uri f() {
        return (Uri) secondary;
    }

    public final ClipDescription getDescription() {
        return (ClipDescription) tertiary;
    }

    /**
     * Takes the head of the queue and records it in tertiary, which becomes null once the queue is
     * empty; with a one-thread pool, at most one task runs at a time.
     */
    public final void executeNextTask() {
        AsyncTask task = (AsyncTask) ((ArrayDeque) secondary).poll();
        tertiary = task;
        
        if (task != null) {
            task.executeOnExecutor((ThreadPoolExecutor) primary);
        }
    }

    @Override
    public final List getCues(long j) {
        List list = (List) primary;
        ArrayList arrayList = new ArrayList();
        ArrayList<WebvttCueInfo> arrayList2 = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            long[] jArr = (long[]) secondary;
            int i2 = i * 2;

            if (jArr[i2] <= j && j < jArr[i2 + 1]) {
                WebvttCueInfo cueInfo = (WebvttCueInfo) list.get(i);
                Cue cue = cueInfo.cue;

                if (cue.line == -3.4028235E38f) {
                    arrayList2.add(cueInfo);
                } else {
                    arrayList.add(cue);
                }
            }
        }
        Collections.sort(arrayList2, (c1, c2) -> Long.compare(c1.startTimeUs, c2.startTimeUs));

        for (int i3 = 0; i3 < arrayList2.size(); i3++) {
            Cue.Builder builder = ((WebvttCueInfo) arrayList2.get(i3)).cue.buildUpon();
            builder.setLine(-1 - i3, 1);

            arrayList.add(builder.build());
        }
        
        return arrayList;
    }

    @Override
    public final int getEventTimeCount() {
        // The count is twice the number of cues, and equal times are counted separately.
        return ((long[]) tertiary).length;
    }

    @Override
    public final long getEventTime(int i) {
        long[] jArr = (long[]) tertiary;

        Assertions.checkArgument(i >= 0);
        int length = jArr.length;
        int i2 = 1;

        if (i >= length) {
            i2 = 0;
        }
        Assertions.checkArgument(i2 != 0);

        return jArr[i];
    }

    @Override
    public final int getNextEventTimeIndex(long j) {
        long[] jArr = (long[]) tertiary;
        int index = Util.binarySearchCeil(jArr, j, false, false);

        return index < jArr.length ? index : -1;
    }

    /**
     * The request takes the current id, spec and tag set. After validation, a new id and a copy of
     * the spec replace the slots, so every build gets a distinct id while the returned request
     * keeps the earlier objects.
     */
    public final WorkRequest buildWorkRequest() {
        WorkRequest workRequest = new WorkRequest(
            (UUID) primary,
            (WorkSpec) secondary,
            (LinkedHashSet) tertiary
        ) {};

        Constraints constraints = ((WorkSpec) secondary).constraints;
        // True when any constraint other than network or storage is set: content URI triggers,
        // battery not low, charging or device idle.
        boolean hasExtraConstraints = true ^ (
            !constraints.hasContentUriTriggers() &&
            !constraints.requiresBatteryNotLow() &&
            !constraints.requiresCharging() &&
            !constraints.requiresDeviceIdle()
        );

        WorkSpec params = (WorkSpec) secondary;
        if (params.expedited) {
            if (hasExtraConstraints) {
                throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
            }

            if (params.initialDelay > 0) {
                throw new IllegalArgumentException("Expedited jobs cannot be delayed");
            }
        }

        // Without a trace tag, the tag becomes the last dot-separated part of the worker class
        // name, so com.example.SyncWorker gives SyncWorker. Any tag is cut to 127 characters, and
        // it is set on the spec object the request was built with.
        String str = params.getTraceTag();
        if (str == null) {
            List parts = StringsKt.split(params.workerClassName, new String[]{"."}, false, 0);
            String str2 = parts.size() == 1 ? (String) parts.get(0) : (String) CollectionsKt.last(parts);

            if (str2.length() > 127) {
                str2 = StringsKt.take(str2, 127);
            }
            params.setTraceTag(str2);
        } else if (str.length() > 127) {
            ((WorkSpec) secondary).setTraceTag(StringsKt.take(str, 127));
        }
        UUID newId = UUID.randomUUID();

        this.primary = newId;
        String uuid = newId.toString();

        WorkSpec params1 = (WorkSpec) secondary;
        WorkSpec params2 = new WorkSpec(
            uuid,
            params1
        );

        this.secondary = params2;
        return workRequest;
    }

    @Override
    public final String toString() {
        switch (type) {
            default:
                return super.toString();
        }
    }

    /**
     * Prefers the AppCompat lookup by resource id, which can resolve themed colour lists. It falls
     * back to the array when the attribute is absent, holds an inline value (id 0) or the lookup
     * returns null.
     */
    public final ColorStateList resolveColorStateList(int i) {
        TypedArray typedArray = (TypedArray) secondary;

        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                Context context = (Context) primary;
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);

                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }

        return typedArray.getColorStateList(i);
    }

    /**
     * Same order as resolveColorStateList, except that a nonzero resource id returns the AppCompat
     * result even when it is null.
     */
    public final Drawable resolveDrawable(int i) {
        TypedArray typedArray = (TypedArray) secondary;

        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                Context context = (Context) primary;
                return AppCompatResources.getDrawable(context, resourceId);
            }
        }
        return typedArray.getDrawable(i);
    }

    /**
     * Creates the scratch TypedValue on first use and reuses it afterwards. It returns null when
     * the attribute has no resource id or the context is restricted; i2 is the style and ecVar
     * gets the asynchronous result.
     */
    public final Typeface resolveFont(int i, int i2, ResourcesCompat.FontCallback ecVar) {
        int resourceId = ((TypedArray) secondary).getResourceId(i, 0);

        if (resourceId != 0) {
            if (((TypedValue) tertiary) == null) {
                tertiary = new TypedValue();
            }

            Context context = (Context) primary;
            TypedValue typedValue = (TypedValue) tertiary;

            if (!context.isRestricted()) {
                return ResourcesCompat.getFont(context, resourceId, typedValue, i2, ecVar);
            }
        }

        return null;
    }

    /**
     * After this call, every resolve method on this holder reads a recycled array, so it must come
     * last.
     */
    public final void recycleAttributes() {
        ((TypedArray) secondary).recycle();
    }

    /**
     * Only a codec that was tracked is removed from the controller.
     */
    public final void unregisterCodec(MediaCodec codec) {
        if (((HashSet) primary).remove(codec)) {
            LoudnessCodecController loudnessController = (LoudnessCodecController) tertiary;
            if (loudnessController != null) {
                loudnessController.removeMediaCodec(codec);
            }
        }
    }

    /**
     * Closes any previous controller before creating one for the new session, so at most one is
     * open. Updates run on the calling thread and are forwarded to the listener in secondary.
     * Codecs the new controller rejects are dropped from the set, so the set matches what the
     * controller holds.
     */
    public final void createLoudnessController(int audioSessionId) {
        LoudnessCodecController loudnessController = (LoudnessCodecController) tertiary;
        if (loudnessController != null) {
            loudnessController.close();
            tertiary = null;
        }

        loudnessController = LoudnessCodecController.create(audioSessionId, Runnable::run, new LoudnessCodecController.OnLoudnessCodecUpdateListener() {
            @Override
            public Bundle onLoudnessCodecUpdate(MediaCodec codec, Bundle parameters) {
                return ((LoudnessParameterUpdateListener) secondary).onLoudnessParameterUpdate(parameters);
            }
        });
        tertiary = loudnessController;

        for (Iterator it = ((HashSet) primary).iterator(); it.hasNext();) {
            if (!loudnessController.addMediaCodec((MediaCodec) it.next())) {
                it.remove();
            }
        }
    }

    /**
     * The job id is an Adler32 checksum of the package name, backend name, priority as 4 bytes and
     * any extras. The same context therefore always maps to the same id, and scheduling replaces
     * its pending job. Unless z forces it, a pending job with that id and an attempt number at
     * least i makes the call return early. A lower attempt number falls through to rescheduling.
     */
    public final void scheduleUpload(TransportContext transportContext, int i, boolean z) {
        int networkType;

        SchedulerConfig schedulerConfig = (SchedulerConfig) tertiary;
        Context context = (Context) primary;

        ComponentName componentName = new ComponentName(context, JobInfoSchedulerService.class);
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
        Adler32 adler32 = new Adler32();

        adler32.update(context.getPackageName().getBytes(Charset.forName("UTF-8")));
        adler32.update(transportContext.getBackendName().getBytes(Charset.forName("UTF-8")));
        adler32.update(ByteBuffer.allocate(4).putInt(PriorityMapping.toInt(transportContext.getPriority())).array());

        byte[] bArr = transportContext.getExtras();
        if (bArr != null) {
            adler32.update(bArr);
        }

        int value = (int) adler32.getValue();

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
                        Logging.d("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", transportContext);
                        return;
                    }
                    break;
                }
            }
        }

        // The delay comes from the config, using the backend's next allowed call time and the
        // attempt number.
        long j = ((SQLiteEventStore) secondary).getNextCallTime(transportContext);

        JobInfo.Builder builder = new JobInfo.Builder(value, componentName);
        builder.setMinimumLatency(schedulerConfig.getScheduleDelay(transportContext.getPriority(), j, i));

        Set<SchedulerConfig.Flag> set = schedulerConfig.getFlags(transportContext.getPriority());
        // Network type 2 requires an unmetered network; 1 accepts any connection.
        if (set.contains(SchedulerConfig.Flag.NETWORK_UNMETERED)) {
            networkType = 2;
        } else {
            networkType = 1;
        }

        builder.setRequiredNetworkType(networkType);
        if (set.contains(SchedulerConfig.Flag.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true);
        }

        if (set.contains(SchedulerConfig.Flag.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true);
        }

        // The attempt number, backend, priority and Base64 extras are saved in the job so the
        // service can rebuild the context and the next check can compare attempts.
        PersistableBundle persistableBundle = new PersistableBundle();
        persistableBundle.putInt("attemptNumber", i);
        persistableBundle.putString("backendName", transportContext.getBackendName());
        persistableBundle.putInt("priority", PriorityMapping.toInt(transportContext.getPriority()));

        if (bArr != null) {
            persistableBundle.putString("extras", Base64.encodeToString(bArr, 0));
        }

        builder.setExtras(persistableBundle);
        Object[] objArr = {
            transportContext,
            Integer.valueOf(value),
            Long.valueOf(schedulerConfig.getScheduleDelay(transportContext.getPriority(), j, i)),
            Long.valueOf(j),
            Integer.valueOf(i)
        };

        String tag = "TRuntime.JobInfoScheduler";
        // Level 3 is DEBUG, so the message is only formatted when debug logging is on for this
        // tag.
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
