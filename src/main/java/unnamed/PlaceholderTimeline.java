/*
 * Timeline wrapper that answers every period and window query from the wrapped timeline but flags
 * the result as a placeholder.
 */
package unnamed;

public final class PlaceholderTimeline extends DelegatingTimeline {
    public PlaceholderTimeline(Timeline timeline) {
        super(timeline);
    }

    @Override
    public final TimelinePeriod getPeriod(int i, TimelinePeriod period, boolean z) {
        super.getPeriod(i, period, z);
        // The caller's period object is filled and marked in place, then returned itself.
        period.isPlaceholder = true;
        return period;
    }

    @Override
    public final TimelineWindow getWindow(int i, TimelineWindow window, long j) {
        super.getWindow(i, window, j);
        window.isPlaceholder = true;
        return window;
    }
}
