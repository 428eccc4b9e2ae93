// Stand-in for a library internal that the decompiled unnamed/DispatchRunnable names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import androidx.media3.exoplayer.ExoPlaybackException;

public class QueuedMessage {
    public Target target;
    public int type;
    public Object payload;

    /**
     * Does nothing here; media3's PlayerMessage marks itself processed and wakes waiting threads.
     */
    public void markProcessed(boolean processed) {
    }

    public interface Target {
        void handleMessage(int type, Object payload) throws ExoPlaybackException;
    }
}
