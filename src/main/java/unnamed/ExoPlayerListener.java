/*
 * Resets the player screen when playback ends and keeps the activity's current index in step with
 * the player. On the ended state it pauses, rewinds to the start and shows a play icon. On any
 * position discontinuity it stores the new media item index and refreshes the activity.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.torteren.junk.cleaner.appszone.R;
import com.torteren.junk.cleaner.appszone.presentation.activity.ExoPlayerActivity;

public final class ExoPlayerListener implements Player.Listener
{

    public final ExoPlayerActivity activity;

    public ExoPlayerListener(ExoPlayerActivity exoPlayerActivity) {
        this.activity = exoPlayerActivity;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // 4 is the Media3 ended state; all other state changes are ignored.
        if (state != 4) {
            return;
        }
        PlayerHelper playerHelper = activity.exoPlayerHelper;
        ExoPlayer player;
        if (playerHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exoPlayerHelper");
            throw null;
        } else {
            player = playerHelper.player;
        }
        // A missing player only skips the pause and rewind; the button icon is still reset.
        if (player != null) {
            player.setPlayWhenReady(false);
            player.seekTo(0L);
        }
        AppCompatImageView appCompatImageView = activity.playPauseBtn;
        if (appCompatImageView != null) {
            appCompatImageView.setImageResource(R.drawable.round_play_arrow);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("playPauseBtn");
            throw null;
        }
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        activity.currentIndex = newPosition.mediaItemIndex;
        activity.refreshPlayer();
    }
}
