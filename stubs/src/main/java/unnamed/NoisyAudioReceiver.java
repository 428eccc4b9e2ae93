// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


import android.content.BroadcastReceiver;

/** Receives the becoming-noisy broadcast and pauses the player. */
public abstract class NoisyAudioReceiver extends BroadcastReceiver {
    public NoisyAudioManager manager;
    public Listener listener;

    public abstract static class Listener {
        public Player player;
    }

    public interface Player {
        void updatePlayWhenReady(int reason, boolean playWhenReady);
    }
}
