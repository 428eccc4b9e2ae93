package unnamed;

import android.os.Build;
import android.view.View;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.torteren.junk.cleaner.appszone.presentation.activity.NotificationBlockerActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.ProcessManagerActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.network_traffic.NetworkTraffic;

import java.io.IOException;

/**
 * One class serving many callback interfaces; kind picks the behaviour where a method branches on
 * it.
 */
public final class WindowInsetsPadder implements OnCanceledListener, ExtractorsFactory, ByteArraySerializer, OnFailureListener, GroupTitleAdder, WindowInsetsListener, SignatureMatcher, ActivityResultListener, CodecRanker {
    public final int kind;

    public WindowInsetsPadder(int i) {
        this.kind = i;
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void throwNullSubfield(int i, Object o) {
        throw new IllegalStateException("Source subfield " + i + " is present but null: " + o);
    }

    // Throws the checked IOException without declaring it.
    public static void throwIOException(Object o, String s) {
        throw sneakyThrow(new IOException(new StringBuilder(s).append(o).toString()));
    }

    public static void throwIllegalArgumentWithFloat(String s, float f) {
        throw new IllegalArgumentException(new StringBuilder(s).append(f).toString());
    }

    public static void throwIllegalStateWithParts(String s, Object o, Object o1, Object o2, Object o3) {
        throw new IllegalStateException(new StringBuilder(s).append(o).append(o1).append(o2).append(o3).toString());
    }

    /**
     * Appends both values to the caller's builder before throwing, so that builder is changed.
     */
    public static void throwIllegalArgumentAppending(StringBuilder builder, Object o, Object o1) {
        builder.append(o);
        builder.append(o1);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void throwIllegalState(Object o, String s) {
        throw new IllegalStateException(new StringBuilder(s).append(o).toString());
    }

    public static void throwIllegalArgument(Object o, String s) {
        throw new IllegalArgumentException(new StringBuilder(s).append(o).toString());
    }

    @Override // unnamed.WindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        WindowInsetsCompat windowInsetsCompatWithInsets;
        switch (this.kind) {
            case 1:
                boolean visible = MainActivity.exitDialogVisible;
                view.getClass();
                // Bottom padding is forced to zero and the bottom inset is removed from the
                // returned insets, leaving it unconsumed for no one below.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), 0);
                windowInsetsCompatWithInsets = windowInsetsCompat.f(windowInsetsCompat.b(), windowInsetsCompat.d(), windowInsetsCompat.c(), 0);
                break;
            case 6:
            case 15:
            case 17:
            case 19:
            case 22:
            case 24:
            case 25:
            case 26:
            case 27:
                // Mask 519 selects the inset types applied as padding on all four sides; these
                // insets are returned unchanged so children still see them.
                Insets systemInsets = windowInsetsCompat.a.getInsets(519);
                systemInsets.getClass();
                view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                windowInsetsCompatWithInsets = windowInsetsCompat;
                break;
            default:
                // The read of this static only forces ProcessManagerActivity to initialise; the
                // value is not used.
                int state = ProcessManagerActivity.STATE_NONE;
                view.getClass();
                Insets insets = windowInsetsCompat.a.getInsets(519);
                insets.getClass();
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                windowInsetsCompatWithInsets = windowInsetsCompat;
                break;
        }
        return windowInsetsCompatWithInsets;
    }

    @Override // unnamed.ByteArraySerializer
    public final Object apply(Object obj) {
        return ((MessagingClientEventExtension) obj).toByteArray();
    }

    @Override // unnamed.GroupTitleAdder
    public final void addGroupTitle(TitleSink titleSink, int i) {
        int defaultValue = NetworkTraffic.DEFAULT_VALUE;
        // Group 0 is titled "My Apps"; every other index "System Apps".
        titleSink.addTitle(i == 0 ? "My Apps" : "System Apps");
    }

    @Override // unnamed.ExtractorsFactory
    public final Extractor[] createExtractors() {
        switch (this.kind) {
            case 11:
                // Only kinds 11 and 20 get special extractors; all other kinds fall back to
                // DefaultExtractor.
                return new Extractor[]{new e02(ResourceIds.resourceId, 16)};
            case 20:
                return new Extractor[]{new r62()};
            default:
                return new Extractor[]{new DefaultExtractor()};
        }
    }

    @Override // unnamed.CodecRanker
    public final int rankDecoder(Object obj) {
        CodecInfo codecInfo = (CodecInfo) obj;
        String str = codecInfo.name;
        // Software decoders rank highest at 1.
        if (str.startsWith("OMX.google") || str.startsWith("c2.android")) {
            return 1;
        }
        // Before API 26 this one raw MTK audio decoder ranks -1, below everything else at 0.
        return (Build.VERSION.SDK_INT >= 26 || !str.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? 0 : -1;
    }

    @Override // unnamed.SignatureMatcher
    public final boolean evaluate(int version, int c0, int c1, int c2, int c3) {
        // Character codes spell "COMM" or "MLLT"; for version 2 only the first three letters must
        // match.
        if ((c0 == 67 && c1 == 79 && c2 == 77 && (c3 == 77 || version == 2)) || (c0 == 77 && c1 == 76 && c2 == 76 && (c3 == 84 || version == 2))) {
            return true;
        }
        return false;
    }

    @Override // unnamed.ActivityResultListener
    public final void onActivityResult(Object obj) {
        // Both branches only touch a static and null-check the result; no result is acted on.
        switch (this.kind) {
            case 2:
                boolean visible = MainActivity.exitDialogVisible;
                ((ActivityResultData) obj).getClass();
                break;
            default:
                int i = NotificationBlockerActivity.INITIAL_STATE;
                ((ActivityResultData) obj).getClass();
                break;
        }
    }

    @Override // com.google.android.gms.tasks.OnCanceledListener
    public final void onCanceled() {
        boolean visible = MainActivity.exitDialogVisible;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        boolean visible = MainActivity.exitDialogVisible;
        exc.getClass();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
