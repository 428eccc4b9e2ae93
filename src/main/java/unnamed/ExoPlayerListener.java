package unnamed;

import androidx.appcompat.widget.AppCompatImageView;

import com.torteren.junk.cleaner.appszone.R;
import com.torteren.junk.cleaner.appszone.presentation.activity.ExoPlayerActivity;

public final class ExoPlayerListener implements StateSink
{

    public final ExoPlayerActivity activity;

    public ExoPlayerListener(ExoPlayerActivity exoPlayerActivity) {
        this.activity = exoPlayerActivity;
    }

    @Override
    public final void onPlaybackEnded(int state) {
        // Only state 4 is acted on. Every other value returns at once.
        if (state != 4) {
            return;
        }
        PlayerHelper playerHelper = activity.exoPlayerHelper;
        ExoPlayerApi player;
        if (playerHelper == null) {
            NullChecks.throwUninitialized("exoPlayerHelper");
            throw null;
        } else {
            player = (ExoPlayerApi) playerHelper.player;
        }
        // Without a player the rewind is skipped, but the button still switches to the play icon.
        if (player != null) {
            player.setPlayWhenReady(false);
            // Pause first, then seek to 0, so the next play starts from the beginning.
            player.seekTo(0L);
        }
        AppCompatImageView appCompatImageView = activity.playPauseBtn;
        if (appCompatImageView != null) {
            appCompatImageView.setImageResource(R.drawable.round_play_arrow);
        } else {
            NullChecks.throwUninitialized("playPauseBtn");
            throw null;
        }
    }

    @Override
    public final void onIndexChanged(int index, PlaybackPosition oldPosition, PlaybackPosition newPosition) {
        // newPosition must be non-null. The index is stored before refreshPlayer so the refresh
        // sees it.
        activity.currentIndex = newPosition.index;
        activity.refreshPlayer();
    }
}
