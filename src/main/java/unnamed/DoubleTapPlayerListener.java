/*
 * Forwards player events to a DoubleTapPlayerView, acting as its state sink, click listener and
 * controller listener. Each callback reads the view's current player, controller and child views,
 * then calls the view's own update methods. Playback and play-when-ready changes refresh buffering
 * and decide whether the controller is hidden or may be shown. Size changes refresh the aspect
 * ratio, the first frame drops the shutter, and cues go to the subtitle view. The only state kept
 * here is the uid of the last period seen with tracks, which lets a timeline change skip
 * refreshing selections while the same item is still current.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.media3.ui.SubtitleView;

import com.torteren.junk.cleaner.appszone.domain.dtpv.DoubleTapPlayerView;

public final class DoubleTapPlayerListener implements StateSink, View.OnClickListener, ControllerVisibilityListener, ControllerFullscreenListener {
    public final DoubleTapPlayerView playerView;

    /**
     * Scratch Period reused by every getPeriod call in onTimelineChanged.
     */
    public final Period period;
    /**
     * Uid of the period that last had tracks; null when none is known.
     */
    public Object lastPeriodUid;

    public DoubleTapPlayerListener(DoubleTapPlayerView playerView) {
        this.playerView = playerView;
        this.period = new Period();
    }

    @Override
    public final void onVideoSizeChanged(ConfigRecord videoSize) {
        // The default size is ignored, and the aspect ratio is only recomputed when a player is
        // attached and its state is not 1.
        if (!videoSize.equals(ConfigRecord.DEFAULT)) {
            final DoubleTapPlayerView dtpv = this.playerView;
            final PlayerRef player = dtpv.player;
            if (player != null && ((ExoPlayerApi) player).getPlaybackState() != 1) {
                dtpv.updateAspectRatio();
            }
        }
    }

    @Override
    public final void onPlaybackStateChanged(final int state) {
        final DoubleTapPlayerView t = this.playerView;

        // Buffering and the error message are refreshed before controller visibility is decided.
        t.updateBuffering();

        t.updateErrorMessage();

        // While an ad plays and the view is set to hide controls during ads, the controller is
        // forced hidden; otherwise maybeShowController(false) decides.
        if (t.isPlayingAd() && t.controllerHideDuringAds) {
            final PlayerControls controller = t.controller;
            if (controller != null)
                controller.hide();
        } else t.maybeShowController(false);
    }

    @Override
    public final void onPositionDiscontinuity(final int reason, final Timeline oldPosition, final Timeline newPosition) {
        final DoubleTapPlayerView t = this.playerView;
        // Unlike the state callbacks, a discontinuity only ever hides the controller and never
        // asks to show it.
        if (t.isPlayingAd() && t.controllerHideDuringAds) {
            final PlayerControls controller = t.controller;
            if (controller != null)
                controller.hide();
        }
    }

    @Override
    public final void onSurfaceSizeChanged(final int surfaceWidth, final int surfaceHeight) {
        final DoubleTapPlayerView thiz = this.playerView;
        final View sd = thiz.surfaceView;

        // Surface workaround only applies to API level 34
        if (Build.VERSION.SDK_INT == 34 && sd instanceof SurfaceView && thiz.enableSurfaceWorkaround) {
            final DelegatingCallbacks delegatingCallbacks = thiz.surfaceSyncHelper;

            // surfaceSyncHelper must be non-null here; getClass throws otherwise.
            delegatingCallbacks.getClass();
            final Handler handler = thiz.handler;
            final SurfaceView surfaceView = (SurfaceView) sd;
            // The work is posted to the view's handler rather than run inline, pairing the
            // SurfaceView with a DispatchRunnable for the view.
            final TaskRunnable sr = new TaskRunnable(delegatingCallbacks, surfaceView, new DispatchRunnable(thiz, 20), 14);

            handler.post(sr);
        }
    }

    @Override
    public final void onClick(final View view) {
        playerView.toggleControllerVisibility();
    }

    @Override
    public final void onRenderedFirstFrame() {
        final DoubleTapPlayerView t = this.playerView;
        // Nothing changes unless the layout has a shutter view.
        final View shutter = t.shutterView;
        if (shutter != null) {
            shutter.setVisibility(4);
            // Depending on shouldHideArtworkView, the artwork is either hidden in place or handed
            // to hideArtwork.
            if (t.shouldHideArtworkView()) {
                final ImageView im = t.artworkView;
                if (im != null) im.setVisibility(4);
            } else {
                t.hideArtwork();
            }
        }
    }

    @Override
    public final void onPlayWhenReadyChanged(final int reason, final boolean playWhenReady) {
        final DoubleTapPlayerView t = this.playerView;
        t.updateBuffering();
        if (t.isPlayingAd() && t.controllerHideDuringAds) {
            final PlayerControls c = t.controller;
            if (c != null)
                c.hide();
        } else t.maybeShowController(false);
    }

    @Override
    public final void onCues(final CueGroup cueGroup) {
        final SubtitleView subtitleView = this.playerView.subtitleView;
        if (subtitleView != null) {
            subtitleView.setCues(cueGroup.cues);
        }
    }

    @Override
    public final void onTimelineChanged(final TrackSet timeline) {
        final DoubleTapPlayerView playerView = this.playerView;
        // Throws if no player is attached.
        playerView.player.getClass();
        final PlayerRef pl = playerView.player;
        // The timeline is only read when command 17 is available; otherwise it is treated as
        // empty.
        final Response response = ((ExoPlayerApi) pl).isCommandAvailable(17) ? ((ExoPlayerApi) pl).getCurrentTimeline() : Response.EMPTY;

        if (response.isEmpty()) {
            this.lastPeriodUid = null;
        } else if (!((ExoPlayerApi) pl).isCommandAvailable(30) || ((ExoPlayerApi) pl).getCurrentTracks().groups.isEmpty()) {
            if (this.lastPeriodUid != null) {
                final int uid = response.getIndexOfPeriod(this.lastPeriodUid);
                if (uid != -1) {
                    int idx = response.getPeriod(uid, this.period, false).windowIndex;
                    if (((ExoPlayerApi) pl).getCurrentMediaItemIndex() == idx) return;
                }
                // The remembered period is gone or now belongs to another item, so it is forgotten
                // and selections are refreshed.
                this.lastPeriodUid = null;
            }
        } else
            this.lastPeriodUid = response.getPeriod(((ExoPlayerApi) pl).getCurrentPeriodIndex(), this.period, true).uid;
        playerView.updateForCurrentTrackSelections(false);
    }
}
