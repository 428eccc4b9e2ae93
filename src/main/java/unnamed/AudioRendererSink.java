/*
 * Contract for creating audio sinks per track format, checking format support and setting a
 * listener on a Looper; flush and release default to no-ops.
 */
package unnamed;

import android.os.Looper;

public interface AudioRendererSink {
    SinkDefaults DEFAULT = new SinkDefaults();

    default void flush() {}

    default void release() {}

    SessionHandle createAudioSink(SinkRequest request, TrackFormat formatLocal);

    void setListener(Looper looper, SinkListener listener);

    int supportsFormat(TrackFormat formatLocal);
}
