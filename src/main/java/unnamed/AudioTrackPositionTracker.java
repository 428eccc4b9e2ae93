/*
 * Holds position-tracking state for one AudioTrack: the constructor wraps the track in a
 * TimestampPoller, caches its sample rate and starts in state 0 through setState.
 */
package unnamed;

import android.media.AudioTrack;

public final class AudioTrackPositionTracker {
    public int state;
    public long stateEnterTimeUs;
    public long stateTimeoutUs;
    public long lastPositionFrames;
    public long lastRawPosition;
    public long lastTimestampTime;
    public final TimestampPoller audioTimestamp;
    public final int sampleRate;
    public final SessionHandle listener;

    public AudioTrackPositionTracker(AudioTrack audioTrack, SessionHandle listener) {
        this.audioTimestamp = new TimestampPoller(audioTrack);
        this.sampleRate = audioTrack.getSampleRate();
        this.listener = listener;
        setState(0);
    }

    /**
     * Only state 0 resets the position fields and records the entry time (System.nanoTime() /
     * 1000, in microseconds). States 1 to 4 only pick a timeout: 10000 for 0 and 1, 10000000 for 2
     * and 3, and 500000 for 4. Any other value throws IllegalStateException.
     */
    public final void setState(int tracked) {
        this.state = tracked;
        switch (tracked) {
            case 0:
                this.lastRawPosition = -1L;
                this.lastTimestampTime = -9223372036854775807L;
                this.lastPositionFrames = 0L;
                this.stateEnterTimeUs = System.nanoTime() / 1000;
                this.stateTimeoutUs = 10000L;
                return;
            case 1:
                this.stateTimeoutUs = 10000L;
                return;
            case 2:
            case 3:
                this.stateTimeoutUs = 10000000L;
                return;
            case 4:
                this.stateTimeoutUs = 500000L;
                return;
            default:
                ThrowingHelper.throwIllegalState();
                return;
        }
    }
}
