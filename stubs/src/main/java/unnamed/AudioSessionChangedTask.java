// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


/** Tells the listeners of a new audio session id. */
public class AudioSessionChangedTask implements Runnable {
    public final AudioPlayer.AudioSessionState state;
    public final int sessionId;
    public final int kind;

    public AudioSessionChangedTask(AudioPlayer.AudioSessionState state, int sessionId, int kind) {
        this.state = state;
        this.sessionId = sessionId;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
