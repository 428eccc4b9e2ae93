/*
 * A playback clock that tracks a position in microseconds: a stored base plus the real time
 * elapsed since start, scaled by playback speed. The base is recomputed whenever position or speed
 * changes while running, so earlier time keeps the speed it ran at.
 */
package unnamed;

import android.os.SystemClock;

public final class StandaloneMediaClock implements MediaClock {
    public final TimeSource clock;
    public PlaybackParams playbackParameters;
    public boolean started;
    public long startTimeMs;
    public long storedPositionUs;

    public StandaloneMediaClock(TimeSource timeSource) {
        this.clock = timeSource;
        this.playbackParameters = PlaybackParams.DEFAULT;
    }

    @Override
    public final void setPlaybackParameters(PlaybackParams params) {
        // The current position is folded into the base before the speed changes, so the new speed
        // does not rescale time already played.
        if (this.started) {
            setPositionUs(getPositionUs());
        }
        this.playbackParameters = params;
    }

    @Override
    public final PlaybackParams getPlaybackParameters() {
        return this.playbackParameters;
    }

    @Override
    public final long getPositionUs() {
        long j = this.storedPositionUs;
        if (!this.started) {
            return j;
        }
        // getClass() only null-checks the clock; the time itself comes from
        // SystemClock.elapsedRealtime().
        this.clock.getClass();
        long elapsedMs = SystemClock.elapsedRealtime() - this.startTimeMs;
        PlaybackParams params = this.playbackParameters;
        // At speed 1.0, a base of 2,000,000 us with 500 ms elapsed gives 2,000,000 plus
        // msToUs(500). At any other speed, elapsed ms are multiplied by scaledUsPerMs, so 500 ms
        // at 2,000 adds 1,000,000 us.
        return j + (params.speed == 1.0f ? Strings.msToUs(elapsedMs) : elapsedMs * params.scaledUsPerMs);
    }

    public final void setPositionUs(long j) {
        this.storedPositionUs = j;
        if (this.started) {
            this.clock.getClass();
            // Restarting the elapsed count here keeps time that passed before the new base was set
            // from being added.
            this.startTimeMs = SystemClock.elapsedRealtime();
        }
    }

    public final void start() {
        // Calling start twice keeps the first start time.
        if (this.started) {
            return;
        }
        this.clock.getClass();
        this.startTimeMs = SystemClock.elapsedRealtime();
        this.started = true;
    }
}
