package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp;

import java.io.IOException;

/**
 * Plays one raw sound at a time on the music stream (the speaker cleaner's sounds).
 */
public final class AudioController {
    public final AudioManager audioManager;
    public MediaPlayer mediaPlayer;

    public AudioController(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    /**
     * Stops any sound still playing, then plays the raw resource; errors go to onError and the
     * end of the sound to onComplete.
     */
    public void play(int rawResId, MediaPlayer.OnErrorListener onError, MediaPlayer.OnCompletionListener onComplete) throws IOException {
        // Only one sound plays at a time, so the previous player is stopped and released first.
        stop();
        Context context = MyBaseApp.appContext;
        MediaPlayer player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + rawResId));
        player.setOnErrorListener(onError);
        player.setOnCompletionListener(onComplete);
        // The player is stored before prepare, so if prepare throws, the next stop() still
        // releases it.
        mediaPlayer = player;
        // prepare blocks the calling thread, and its IOException goes to the caller.
        player.prepare();
        player.start();
    }

    public void stop() {
        MediaPlayer player = mediaPlayer;
        // The field is cleared first, so a second stop() does nothing.
        mediaPlayer = null;
        if (player != null) {
            // stop throws IllegalStateException for a player that never started or has failed.
            // release must still run either way.
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
        }
    }
}
