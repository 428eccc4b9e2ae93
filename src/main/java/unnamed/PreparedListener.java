package unnamed;

import android.media.MediaPlayer;

/** Starts a sound as soon as its player is prepared. */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // start is valid only once the player is prepared, which this callback marks.
        mediaPlayer.start();
    }
}
