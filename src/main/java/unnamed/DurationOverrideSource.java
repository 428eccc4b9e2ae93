/*
 * Wraps a ResultData source but reports its duration from the TaskHandler's durationUs field; the
 * field is read on every call, so later changes show through.
 */
package unnamed;

public final class DurationOverrideSource extends SeekMapWrapper {
    public final TaskHandler track;

    public DurationOverrideSource(TaskHandler handler, ResultData source) {
        super(source);
        this.track = handler;
    }

    @Override
    public final long getDurationUs() {
        return this.track.durationUs;
    }
}
