// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


import android.content.Context;

/** A player that owns an audio session id. */
public abstract class AudioPlayer {
    public AudioSessionState audioSessionState;
    public Context context;

    public abstract void sendRendererMessage(int trackType, int messageType, Object payload);

    public abstract static class AudioSessionState {
        public Object current;
        public Object eventHandler;

        public abstract Object read();
    }
}
