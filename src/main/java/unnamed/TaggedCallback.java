/*
 * Bundles many small callbacks and adapters into one class, where the int kind picks the role and
 * the single Object value holds that role's state. The constructors set kind and fill value,
 * either from an argument or, in the int constructor, with a fresh default such as a counter, a
 * deque, a state flow, a main-thread handler or a composite message-info factory. Most interface
 * methods cast value to the one type they need, so calling a method on an instance built for
 * another role throws. Roles include a byte reader, a single-event subtitle track, a content-info
 * wrapper, ad event handlers, forwarding to an ad frame layout, a progress-state holder and a
 * reader pool.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.ads.internal.api.AdComponentFrameLayout;
import com.facebook.ads.internal.api.AdComponentFrameLayoutAccess;
import com.facebook.ads.internal.api.AdComponentViewParentApi;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.torteren.junk.cleaner.appszone.domain.dtpv.DoubleTapPlayerView;
import com.torteren.junk.cleaner.appszone.presentation.activity.FirstJunkCleanActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.dublicate_files_screen.DuplicateActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.dublicate_files_screen.FindDuplicateActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class TaggedCallback implements AdComponentViewParentApi,
        ImageHeaderReader, ValueFactory, SubtitleTrack,
        ContentInfoSource, AdEventListener, StatusListener, LifecycleHook {
    /**
     * Fallback factory used when the descriptor-based factory cannot be loaded reflectively.
     */
    public static final BasicMessageInfoFactory EMPTY_FACTORY = new BasicMessageInfoFactory(1);
    public static final DefaultRegistry DEFAULT_REGISTRY = new DefaultRegistry();
    /**
     * Set once in a constructor. onAdClosed and toString branch on it, and the int constructor
     * uses it to choose value's initial contents.
     */
    public final int kind;
    /**
     * Its runtime type must match what the called method casts it to.
     */
    public Object value;

    public TaggedCallback(int kind) {
        this.kind = kind;
        // Every kind not listed falls to the default and gets a composite message-info factory.
        // For example, new TaggedCallback(5) stores a CompositeInfoFactory.
        switch (kind) {
            case 9:
                value = new AtomicInteger(0);
                break;
            // Kind 13 starts an empty deque that releaseToPool fills.
            case 13:
                value = new ArrayDeque(0);
                break;
            case 15:
                {
                    TimeUnit.MINUTES.getClass();
                    TimeSource source = TimeSource.DEFAULT;
                    value = new TimeTracker(source);
                }
                break;
            // Kind 17 starts at IdleState.INSTANCE, and updateState and currentState then work on
            // this flow.
            case 17:
                value = StateFlowKt.MutableStateFlow(IdleState.INSTANCE);
                break;
            case 19:
                {
                    // Builds a main-looper handler whose messages are asynchronous, so they are
                    // not held back by synchronization barriers in the message queue.
                    Looper mainLooper = Looper.getMainLooper();
                    Handler handler;
                    if (Build.VERSION.SDK_INT >= 28) {
                        handler = HandlerApi28.createAsync(mainLooper);
                    } else {
                        // Older platforms only expose the async handler through the hidden constructor.
                        try {
                            Class[] parameterTypes = {Looper.class, Handler.Callback.class, boolean.class};
                            handler = (Handler) Handler.class.getDeclaredConstructor(parameterTypes)
                                    .newInstance(mainLooper, null, Boolean.TRUE);
                        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                            // If the hidden constructor is missing or inaccessible, this falls
                            // back to an ordinary synchronous handler on the main looper.
                            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                            handler = new Handler(mainLooper);
                        } catch (InvocationTargetException e) {
                            // Exceptions thrown inside the constructor are rethrown unwrapped:
                            // runtime exceptions and errors directly, and anything else through
                            // sneakyThrow. The throw null ends this path so that handler need not
                            // be assigned on it.
                            Throwable cause = e.getCause();
                            if (cause instanceof RuntimeException) {
                                throw (RuntimeException) cause;
                            }
                            if (cause instanceof Error) {
                                throw (Error) cause;
                            }
                            ExceptionHelper.sneakyThrow(cause);
                            throw null;
                        }
                    }
                    value = handler;
                }
                break;
            case 20:
                value = new ConcurrentHashMap(16);
                break;
            case 29:
                value = null;
                break;
            default:
                {
                    ProtoRuntime runtime = ProtoRuntime.INSTANCE;
                    MessageInfoSource descriptorFactory;
                    try {
                        // Loads the descriptor-based factory by name and calls its static
                        // getInstance. Any failure, such as a missing class or method or an
                        // invocation error, falls back to EMPTY_FACTORY.
                        descriptorFactory = (MessageInfoSource) Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                                .getDeclaredMethod("getInstance", null).invoke(null, null);
                    } catch (Exception e) {
                        descriptorFactory = TaggedCallback.EMPTY_FACTORY;
                    }
                    MessageInfoSource[] factories = {BasicMessageInfoFactory.GENERATED, descriptorFactory};
                    CompositeInfoFactory composite = new CompositeInfoFactory();
                    composite.factories = factories;
                    Charset charset = ProtoInternal.UTF_8;
                    value = composite;
                }
                break;
        }
    }

    /**
     * Wraps a platform ContentInfo as kind 16, and toString, getSource, getFlags and getClip read
     * from it. info.getClass() rejects null before it is stored.
     */
    public TaggedCallback(ContentInfo info) {
        kind = 16;
        info.getClass();
        value = info;
    }

    private final void clearSlotA() {
    }

    private final void clearSlotB() {
    }

    private final void clearSlotC() {
    }

    /**
     * Returns FALSE for a tap in the left 35% of the view once more than 500 ms has played, TRUE
     * for a tap in the right 35% while the position is before the duration, and null otherwise.
     * With a width of 1000 and a position of 2000, x 300 gives FALSE, x 700 gives TRUE and x 500
     * gives null.
     */
    public static Boolean shouldDismissSheet(MediaPlayerApi player, DoubleTapPlayerView view, float x) {
        player.getClass();
        view.getClass();
        PlayerEngine engine = (PlayerEngine) player;
        if (engine.getPlaybackState() != 7 && engine.getPlaybackState() != 0 && engine.getPlaybackState() != 1) {
            if (engine.getCurrentPosition() > 500L && x < view.getWidth() * 0.35) {
                return Boolean.FALSE;
            }
            if (engine.getCurrentPosition() < engine.getDuration() && x > view.getWidth() * 0.65) {
                return Boolean.TRUE;
            }
            return null;
        }
        // For playback states 7, 0 and 1, the tap is not interpreted: the listener's pending reset
        // is cancelled, its double-tap flag is cleared and null is returned.
        DoubleTapGestureListener listener = view.gestureListener;
        listener.handler.removeCallbacks(listener.resetRunnable);
        listener.isDoubleTapping = false;
        return null;
    }

    // Big-endian: the first byte read is the high byte.
    @Override
    public int readUInt16() throws DefaultImageHeaderParser$Reader$EndOfFileException {
        // For example, the bytes 0x01 then 0x02 give 256 | 2 = 258. A missing second byte throws
        // from readUInt8 after the first byte has already been consumed.
        int high = this.readUInt8() << 8;
        return this.readUInt8() | high;
    }

    @Override
    public void addView(View view, int index, ViewGroup.LayoutParams params) {
        // Forwards to the wrapped ad frame layout's own ViewGroup method, and every other layout
        // override in this class does the same for its own method.
        AdComponentFrameLayoutAccess.access$801((AdComponentFrameLayout) this.value, view, index, params);
    }

    /**
     * The open, impression, load and failure callbacks all clear the controller's isLoading flag
     * first.
     */
    @Override
    public void onAdOpened() {
        ((AdController) this.value).isLoading = false;
    }

    @Override
    public void bringChildToFront(View view) {
        AdComponentFrameLayoutAccess.access$501((AdComponentFrameLayout) this.value, view);
    }

    public void teardown() {
    }

    @Override
    public Object create() {
        // Builds the model from a seven-slot holder: slots one to four must be ModelPart, five and
        // six ModelOption, and seven ModelConfig, or the cast throws ClassCastException.
        PartsHolder parts = (PartsHolder) this.value;
        return new AssembledModel((ModelPart) parts.first, (ModelPart) parts.second, (ModelPart) parts.third,
                (ModelPart) parts.fourth, (ModelOption) parts.fifth, (ModelOption) parts.sixth, (ModelConfig) parts.seventh);
    }

    @Override
    public int read(int byteCount, byte[] buffer) {
        ByteBuffer byteBuffer = (ByteBuffer) this.value;
        // Copies up to byteCount bytes into the start of buffer and advances the position by that
        // amount. It returns -1 when nothing remains or byteCount is 0. With 10 bytes remaining, a
        // request for 4 returns 4 and leaves 6.
        int count = Math.min(byteCount, byteBuffer.remaining());
        if (count == 0) {
            return -1;
        }
        byteBuffer.get(buffer, 0, count);
        return count;
    }

    @Override
    public short readUInt8() throws DefaultImageHeaderParser$Reader$EndOfFileException {
        ByteBuffer byteBuffer = (ByteBuffer) this.value;
        // Throws EndOfFileException rather than returning a sentinel. The mask makes a stored byte
        // of -1 read as 255.
        if (byteBuffer.remaining() < 1) {
            throw new DefaultImageHeaderParser$Reader$EndOfFileException();
        }
        return (short) (byteBuffer.get() & 255);
    }

    @Override
    public List getCues(long timeUs) {
        // The track has one event at time 0, so any non-negative time gets the stored cue list and
        // a negative time gets an empty list.
        if (timeUs >= 0) {
            return (List) this.value;
        }
        return Collections.emptyList();
    }

    @Override
    public long getEventTime(int index) {
        // Any index other than 0 is rejected, because getEventTimeCount reports exactly one event.
        ArgumentChecks.checkArgument(index == 0);
        return 0L;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // Before time 0 the next event is index 0, and from time 0 onward there is none, signalled
        // by -1.
        if (timeUs >= 0) {
            return -1;
        }
        return 0;
    }

    @Override
    public int getSource() {
        // getSource, getFlags and getClip read the wrapped ContentInfo, so they work only on
        // kind-16 instances.
        return ((ContentInfo) this.getWrapped()).getSource();
    }

    public String[] getSupportedFeatures() {
        // A new array is built on each call, so a caller that changes it does not affect later
        // calls.
        String[] features = new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
        return features;
    }

    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) this.value;
    }

    @Override
    public ClipData getClip() {
        return this.getWrapped().getClip();
    }

    @Override
    public void onAdFailedToLoad() {
        AdController controller = (AdController) this.value;
        controller.isLoading = false;
        // The ad container is touched only while the activity is not finishing, destroyed or
        // mid-way through a configuration change. It then gets visibility 8 and loses its
        // children, and any exception from this is swallowed.
        if (!controller.getActivity().isFinishing() && !controller.getActivity().isDestroyed()
                && !controller.getActivity().isChangingConfigurations()) {
            try {
                LinearLayout container = controller.adContainer;
                if (container != null) {
                    container.setVisibility(8);
                    container.removeAllViews();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.getWrapped()).getFlags();
    }

    @Override
    public void onComplete() {
        switch (this.kind) {
        }
    }

    public ViewModelInstance createViewModel(ModelClass modelClass) {
        // The key is the ViewModelProvider default-key prefix plus the class's qualified name, so
        // each class maps to one fixed key. Local and anonymous classes have no qualified name and
        // are rejected.
        ModelProvider provider = (ModelProvider) this.value;
        String name = modelClass.getQualifiedName();
        if (name != null) {
            return provider.getModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
        }
        Errors.illegalArgument("Local and anonymous classes can not be ViewModels");
        return null;
    }

    @Override
    public void onAdClosed() {
        // Kind 22 finishes its activity. Kind 26 first clears the static duplicate groups, which
        // would otherwise outlive this activity. Every other kind treats value as the first-clean
        // screen, starts CleanJunksActivity with FirstTimeJunkClean set to true and then finishes
        // that screen.
        switch (this.kind) {
            case 22:
                ((DuplicateActivity) this.value).finish();
                break;
            case 26:
                FindDuplicateActivity.duplicateGroups.clear();
                ((FindDuplicateActivity) this.value).finish();
                break;
            default: {
                FirstJunkCleanActivity screen = (FirstJunkCleanActivity) this.value;
                int screenId = FirstJunkCleanActivity.SCREEN_ID;
                Activity activity = screen.getHostActivity();
                Intent intent = new Intent(activity, CleanJunksActivity.class);
                intent.putExtra("FirstTimeJunkClean", true);
                screen.startActivity(intent);
                screen.finish();
                break;
            }
        }
    }

    @Override
    public void onAdImpression() {
        ((AdController) this.value).isLoading = false;
    }

    @Override
    public void onAdLoaded() {
        AdController controller = (AdController) this.value;
        controller.isLoading = false;
        // A new ad is displayed only when none is currently shown and the activity is still live;
        // otherwise only isLoading is cleared.
        if (!controller.getActivity().isFinishing() && !controller.getActivity().isDestroyed()
                && !controller.getActivity().isChangingConfigurations() && controller.currentAd == null) {
            controller.displayAd();
        }
    }

    @Override
    public void onAttachedToWindow() {
        AdComponentFrameLayoutAccess.access$201((AdComponentFrameLayout) this.value);
    }

    @Override
    public void onDetachedFromWindow() {
        AdComponentFrameLayoutAccess.access$301((AdComponentFrameLayout) this.value);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AdComponentFrameLayoutAccess.access$101((AdComponentFrameLayout) this.value, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onVisibilityChanged(View view, int visibility) {
        AdComponentFrameLayoutAccess.access$701((AdComponentFrameLayout) this.value, view, visibility);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        AdComponentFrameLayoutAccess.access$601((AdComponentFrameLayout) this.value, hasWindowFocus);
    }

    @Override
    public void onStatusReceived(int status) {
        // The global awaiting flag is cleared before the status is wrapped in a FeatureTask and
        // dispatched under FeatureKind.USAGE.
        SessionFlags.awaitingResult = false;
        FeatureController controller = (FeatureController) this.value;
        FeatureTask task = new FeatureTask(controller, status, 1);
        controller.dispatch(FeatureKind.USAGE, task);
    }

    public ProgressState currentState() {
        return (ProgressState) ((MutableStateFlow) this.value).getValue();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        AdComponentFrameLayoutAccess.access$001((AdComponentFrameLayout) this.value, params);
    }

    @Override
    public void setMeasuredDimension(int measuredWidth, int measuredHeight) {
        AdComponentFrameLayoutAccess.access$401((AdComponentFrameLayout) this.value, measuredWidth, measuredHeight);
    }

    @Override
    public long skip(long total) {
        ByteBuffer byteBuffer = (ByteBuffer) this.value;
        // The minimum is at most remaining, so the int cast cannot truncate. With 3 bytes
        // remaining, skip(10) moves the position to the limit and returns 3.
        int count = (int) Math.min(byteBuffer.remaining(), total);
        ((Buffer) byteBuffer).position(byteBuffer.position() + count);
        return count;
    }

    @Override
    public String toString() {
        // Only kind 16 gets a custom string, and every other kind uses Object's default.
        switch (this.kind) {
            case 16:
                return "ContentInfoCompat{" + (ContentInfo) this.value + "}";
            default:
                return super.toString();
        }
    }

    /**
     * The reader's data references are dropped before it is queued. The method is synchronized
     * because ArrayDeque is not thread-safe for concurrent offers.
     */
    public synchronized void releaseToPool(GifHeaderReader reader) {
        reader.rawData = null;
        reader.header = null;
        ((ArrayDeque) this.value).offer(reader);
    }

    // A finished state is kept as is; a running state only moves to a higher progress.
    public void updateState(ProgressState next) {
        // A compare-and-set loop that retries when another thread changes the flow between the
        // read and the write. A continue jumps to the loop condition with current still equal to
        // expected, so the compare-and-set rewrites the same state and ends the loop. For example,
        // Running at 40 with next at 30 stays at 40, while next at 60 stores 60.
        next.getClass();
        MutableStateFlow flow = (MutableStateFlow) this.value;
        Object expected;
        ProgressState current;
        do {
            Object stateValue;
            expected = stateValue = flow.getValue();
            current = (ProgressState) stateValue;
            // A reset or idle state is replaced by next unconditionally.
            if (current instanceof ResetState ? false : !ObjectChecks.areEqual(current, IdleState.INSTANCE)) {
                if (!(current instanceof RunningState)) {
                    if (current instanceof DoneState) {
                        continue;
                    }
                    Errors.noWhenBranchMatched();
                    return;
                }
                if (next.progress <= current.progress) {
                    continue;
                }
            }
            current = next;
        } while (!flow.compareAndSet(expected, current));
    }

    @Override
    public void addView(View view) {
        AdComponentFrameLayoutAccess.access$901((AdComponentFrameLayout) this.value, view);
    }

    @Override
    public void addView(View view, int index) {
        AdComponentFrameLayoutAccess.access$1001((AdComponentFrameLayout) this.value, view, index);
    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams params) {
        AdComponentFrameLayoutAccess.access$1101((AdComponentFrameLayout) this.value, view, params);
    }

    @Override
    public void addView(View view, int width, int height) {
        AdComponentFrameLayoutAccess.access$1201((AdComponentFrameLayout) this.value, view, width, height);
    }

    /**
     * Stores value as given without checks, so the caller must pair kind with the type that the
     * used methods cast to, for example 22 with a DuplicateActivity.
     */
    public TaggedCallback(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    public TaggedCallback(TextView view) {
        kind = 23;
        value = new TextViewHelper(view);
    }

    public TaggedCallback(ByteBuffer buffer) {
        kind = 18;
        this.value = buffer;
        // Sets big-endian order on the caller's own buffer, so the change is visible to anyone
        // else holding it. Reads through this instance also advance that shared buffer's position.
        buffer.order(ByteOrder.BIG_ENDIAN);
    }
}
