package unnamed;

import android.media.MediaPlayer;

import com.torteren.junk.cleaner.appszone.presentation.activity.SpeakerCleanActivity;

/**
 * A sound of the speaker cleaner that cannot play is dropped; the clean goes on without sound.
 * [kind] is the number of the call site.
 */
public final class PlaybackCallback implements MediaPlayer.OnErrorListener {
    public final SpeakerCleanActivity activity;
    public final int kind;

    public PlaybackCallback(SpeakerCleanActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.audioHelper.stop();
        // true marks the error as handled, so no completion callback follows.
        return true;
    }
}
