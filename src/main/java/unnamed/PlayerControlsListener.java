/*
 * Routes player events, time bar scrubbing, button clicks and popup dismissal to a PlayerControls
 * view. onEvents maps event codes to refresh methods on that view. Clicks and scrubs act on its
 * player and restart or suspend its auto-hide timer. The listener keeps no state of its own: it
 * reads and writes the view's fields, such as scrubbing and player. Scrub start and stop toggle a
 * player scrubbing mode through reflective methods cached on the view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.media3.ui.DefaultTimeBar;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class PlayerControlsListener implements StateSink, TimeBarListener, View.OnClickListener, PopupWindow.OnDismissListener {
    public final PlayerControls controlView;

    public PlayerControlsListener(PlayerControls controlView) {
        this.controlView = controlView;
    }

    @Override // unnamed.StateSink
    public void onEvents(PlayerEvents events) {
        // Event 13 appears in every check, so it alone triggers every refresh below.
        if (events.containsAny(4, 5, 13)) {
            this.controlView.updatePlayPauseButton();
        }
        if (events.containsAny(4, 5, 7, 13)) {
            this.controlView.updateProgress();
        }
        if (events.containsAny(8, 13)) {
            this.controlView.updateRepeatModeButton();
        }
        if (events.containsAny(9, 13)) {
            this.controlView.updateShuffleButton();
        }
        // Navigation listens to the most codes, because it depends on repeat, shuffle and timeline
        // state.
        if (events.containsAny(8, 9, 11, 0, 16, 17, 13)) {
            this.controlView.updateNavigation();
        }
        if (events.containsAny(11, 0, 13)) {
            this.controlView.updateTimeline();
        }
        if (events.containsAny(12, 13)) {
            this.controlView.updatePlaybackSpeedList();
        }
        if (events.containsAny(2, 13)) {
            this.controlView.updateTrackLists();
        }
    }

    @Override // unnamed.TimeBarListener
    public void onScrubStop(DefaultTimeBar timeBar, long position, boolean canceled) {
        // scrubbing is cleared before the player check, so it resets even when no player is
        // attached.
        this.controlView.scrubbing = false;
        PlayerRef player = this.controlView.player;
        if (player != null) {
            // A cancelled scrub skips only the final seek; scrubbing mode is still switched off
            // below.
            if (!canceled) {
                PlayerControls.seekToTimeBarPosition(this.controlView, player, position);
            }
            // Scrubbing mode is switched off whatever timeBarScrubbingEnabled says. On a
            // reflection failure, DispatchListener.throwRuntime is called and the early return
            // skips the hide-timer reset.
            if (this.controlView.isExoPlayer(this.controlView.player)) {
                try {
                    Method method = this.controlView.exoPlayerScrubbingMethod;
                    method.invoke(this.controlView.player, Boolean.FALSE);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    DispatchListener.throwRuntime(e);
                    return;
                }
            } else if (this.controlView.isCompositionPlayer(this.controlView.player)) {
                try {
                    Method method2 = this.controlView.compositionScrubbingMethod;
                    method2.invoke(this.controlView.player, Boolean.FALSE);
                } catch (IllegalAccessException | InvocationTargetException e2) {
                    DispatchListener.throwRuntime(e2);
                    return;
                }
            }
        }
        // onScrubStart removed the hide callbacks; restarting the timer lets the controls
        // auto-hide again.
        this.controlView.layoutManager.resetHideTimer();
    }

    @Override // unnamed.TimeBarListener
    public void onScrubStart(DefaultTimeBar timeBar, long position) {
        this.controlView.scrubbing = true;
        TextView textView = this.controlView.positionView;
        if (textView != null) {
            // The position label follows the thumb at once, before any seek happens.
            textView.setText(PlayerUtil.formatTime(this.controlView.formatBuilder, this.controlView.formatter, position));
        }
        this.controlView.layoutManager.removeHideCallbacks();
        PlayerRef player = this.controlView.player;
        // Scrubbing mode is enabled only with a player and with timeBarScrubbingEnabled set; other
        // player types are just logged.
        if (!(player == null || !this.controlView.timeBarScrubbingEnabled)) {
            if (this.controlView.isExoPlayer(player)) {
                try {
                    Method method = this.controlView.exoPlayerScrubbingMethod;
                    method.invoke(this.controlView.player, Boolean.TRUE);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    DispatchListener.throwRuntime(e);
                    return;
                }
            } else if (this.controlView.isCompositionPlayer(this.controlView.player)) {
                try {
                    Method method2 = this.controlView.compositionScrubbingMethod;
                    method2.invoke(this.controlView.player, Boolean.TRUE);
                } catch (IllegalAccessException | InvocationTargetException e2) {
                    DispatchListener.throwRuntime(e2);
                    return;
                }
            } else {
                PlayerRef player2 = this.controlView.player;
                FileSizeReader.warn("PlayerControlView", "Time bar scrubbing is enabled, but player is not an ExoPlayer or CompositionPlayer instance, so ignoring (because we can't enable scrubbing mode). player.class=" + ((Object) player2.getClass()));
            }
        }
        // Seeking during a scrub happens only when canScrubSeek allows it; otherwise the label
        // moves but playback does not.
        if (this.controlView.canScrubSeek(this.controlView.player)) {
            PlayerControls.seekToTimeBarPosition(this.controlView, this.controlView.player, position);
        }
    }

    @Override // unnamed.TimeBarListener
    public void onScrubMove(DefaultTimeBar timeBar, long position) {
        TextView textView = this.controlView.positionView;
        if (textView != null) {
            textView.setText(PlayerUtil.formatTime(this.controlView.formatBuilder, this.controlView.formatter, position));
        }
        // Each move reformats the label with the shared formatBuilder and formatter.
        if (this.controlView.canScrubSeek(this.controlView.player)) {
            PlayerControls.seekToTimeBarPosition(this.controlView, this.controlView.player, position);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ImageView imageView = this.controlView.subtitleButton;
        View view3 = this.controlView.audioTrackButton;
        View view4 = this.controlView.playbackSpeedButton;
        View view5 = this.controlView.settingsButton;
        ControlsLayoutManager layoutManager = this.controlView.layoutManager;
        PlayerRef player = this.controlView.player;
        // With no player attached, clicks are ignored and the hide timer is not restarted.
        if (player != null) {
            layoutManager.resetHideTimer();
            if (this.controlView.nextButton == view) {
                // Each action runs only when the player reports its command number as available.
                if (((ExoPlayerApi) player).isCommandAvailable(9)) {
                    ((ExoPlayerApi) player).seekToNext();
                }
            } else if (this.controlView.previousButton == view) {
                if (((ExoPlayerApi) player).isCommandAvailable(7)) {
                    ((ExoPlayerApi) player).seekToPrevious();
                }
            } else if (this.controlView.fastForwardButton == view) {
                // Fast forward is skipped when the playback state is 4.
                if (((ExoPlayerApi) player).getPlaybackState() != 4 && ((ExoPlayerApi) player).isCommandAvailable(12)) {
                    ExoPlayerApi exoPlayer = (ExoPlayerApi) player;
                    exoPlayer.verifyApplicationThread();
                    // Example: position 50000, increment 15000, duration 60000 gives a target of
                    // 65000, clamped to 60000.
                    long target = exoPlayer.getCurrentPosition() + exoPlayer.seekForwardIncrement;
                    long duration = exoPlayer.getDuration();
                    // Clamp to the duration when it is known, and never below zero
                    exoPlayer.seekTo(Math.max(duration != -9223372036854775807L ? Math.min(target, duration) : target, 0L));
                }
            } else if (this.controlView.rewindButton == view) {
                if (((ExoPlayerApi) player).isCommandAvailable(11)) {
                    ExoPlayerApi exoPlayer = (ExoPlayerApi) player;
                    exoPlayer.verifyApplicationThread();
                    // Example: position 3000 with a back increment of 10000 gives -7000, which the
                    // max below raises to 0.
                    long target = exoPlayer.getCurrentPosition() + -exoPlayer.seekBackIncrement;
                    long duration = exoPlayer.getDuration();
                    exoPlayer.seekTo(Math.max(duration != -9223372036854775807L ? Math.min(target, duration) : target, 0L));
                }
            } else if (this.controlView.playPauseButton == view) {
                // The button plays when shouldShowPlayButton says so; otherwise it pauses by
                // clearing playWhenReady.
                if (PlayerUtil.shouldShowPlayButton(player, this.controlView.playButtonShowsPause)) {
                    PlayerUtil.handlePlayButton(player);
                } else if (((ExoPlayerApi) player).isCommandAvailable(1)) {
                    ((ExoPlayerApi) player).setPlayWhenReady(false);
                }
            } else if (this.controlView.repeatToggleButton == view) {
                if (((ExoPlayerApi) player).isCommandAvailable(15)) {
                    ExoPlayerApi exoPlayer = (ExoPlayerApi) player;
                    exoPlayer.verifyApplicationThread();
                    int repeatMode = exoPlayer.repeatMode;
                    int toggleModes = this.controlView.repeatToggleModes;
                    // Advance to the next repeat mode that the toggle modes allow
                    for (int offset = 1; offset <= 2; offset++) {
                        int candidate = (repeatMode + offset) % 3;
                        if (candidate == 0 || (candidate != 1 ? candidate == 2 && (toggleModes & 2) != 0 : (toggleModes & 1) != 0)) {
                            repeatMode = candidate;
                            break;
                        }
                    }
                    exoPlayer.setRepeatMode(repeatMode);
                }
            } else if (this.controlView.shuffleButton == view) {
                if (((ExoPlayerApi) player).isCommandAvailable(14)) {
                    ((ExoPlayerApi) player).verifyApplicationThread();
                    ExoPlayerApi exoPlayerApi = (ExoPlayerApi) player;
                    // Shuffle is flipped, and work is done only if the value really changes.
                    boolean z = !exoPlayerApi.shuffleModeEnabled;
                    ListenerSet listenerSet = exoPlayerApi.listeners;
                    exoPlayerApi.verifyApplicationThread();
                    if (exoPlayerApi.shuffleModeEnabled != z) {
                        exoPlayerApi.shuffleModeEnabled = z;
                        MessageSender messageSender = exoPlayerApi.internalPlayer.messageSender;
                        messageSender.getClass();
                        MessageBuilder c2 = MessageSender.newMessage();
                        // The internal player gets message 12 with the new flag encoded as 1 or 0
                        // in arg1.
                        c2.message = messageSender.handler.obtainMessage(12, (z ? 1 : 0), 0);
                        c2.send();
                        // Listeners get event 9 queued, available commands recomputed, then all
                        // queued events flushed together.
                        listenerSet.queueEvent(9, new BooleanEvent(z, 0));
                        exoPlayerApi.updateAvailableCommands();
                        listenerSet.flushEvents();
                    }
                }
            } else if (view5 == view) {
                // Hide callbacks are removed while a popup is open so the controls stay visible;
                // onDismiss may restart the timer.
                layoutManager.removeHideCallbacks();
                this.controlView.showPopup(this.controlView.settingsAdapter, view5);
            } else if (view4 == view) {
                layoutManager.removeHideCallbacks();
                this.controlView.showPopup(this.controlView.playbackSpeedAdapter, view4);
            } else if (view3 != view) {
                if (imageView == view) {
                    layoutManager.removeHideCallbacks();
                    this.controlView.showPopup(this.controlView.textTrackAdapter, imageView);
                }
            } else {
                layoutManager.removeHideCallbacks();
                this.controlView.showPopup(this.controlView.audioTrackAdapter, view3);
            }
        }
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        // The hide timer restarts on popup dismissal only when resetHideOnDismiss is set on the
        // view.
        if (this.controlView.resetHideOnDismiss) {
            this.controlView.layoutManager.resetHideTimer();
        }
    }
}
