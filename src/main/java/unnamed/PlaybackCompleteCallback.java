package unnamed;

import android.media.MediaPlayer;

import com.torteren.junk.cleaner.appszone.presentation.activity.SpeakerCleanActivity;

/**
 * The cleaning sound plays again while the clean is running, so it lasts until the clean ends.
 */
public final class PlaybackCompleteCallback implements MediaPlayer.OnCompletionListener {
    public final SpeakerCleanActivity activity;

    public PlaybackCompleteCallback(SpeakerCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Once isCleaning is false, the sound ends after the current play.
        if (activity.isCleaning) {
            // Playback has ended, so start plays the sound again from the beginning.
            mp.start();
        }
    }
}
