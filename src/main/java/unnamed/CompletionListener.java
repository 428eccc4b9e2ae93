/*
 * Releases a MediaPlayer when its sound ends and clears the factory's current player, but only if
 * that is still this one, so a player started since is kept.
 */
package unnamed;

import android.media.MediaPlayer;

/** Kind 0: a finished sound of BackgroundWorkerFactory releases its player. */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final Object target;
    public final int kind;

    public CompletionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Every kind runs this branch.
        switch (kind) {
            default:
                mediaPlayer.release();
                BackgroundWorkerFactory factory = (BackgroundWorkerFactory) target;
                if (factory.getPlayer() == mediaPlayer) {
                    factory.setPlayer(null);
                }
        }
    }
}
