/*
 * Wraps a timeline and adjusts each returned period according to whether its window is live.
 */
package unnamed;

public final class PeriodForwardingTimeline extends TimelineWrapper {
    /**
     * A scratch window reused by every getPeriod call, so each call overwrites its contents.
     */
    public final TimelineWindow window = new TimelineWindow();

    public PeriodForwardingTimeline(MediaTimeline timeline) {
        super(timeline);
    }

    @Override
    public final TimelinePeriod getPeriod(int i, TimelinePeriod period, boolean setIds) {
        TimelinePeriod result = this.timeline.getPeriod(i, period, setIds);
        // A live window resets the period's fields with AdPlaybackInfo.NONE; otherwise only
        // isPlaceholder is set on the result.
        if (this.timeline.getWindow(result.windowIndex, this.window, 0L).isLive()) {
            result.set(period.id, period.uid, period.windowIndex, period.durationUs, period.positionInWindowUs, AdPlaybackInfo.NONE, true);
        } else {
            result.isPlaceholder = true;
        }
        return result;
    }
}
