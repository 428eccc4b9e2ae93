/*
 * Subtitle output buffer that shifts a delegate's cue timeline by offsetUs. Queries subtract the
 * offset before asking the delegate, and reported event times add it back. For example, with
 * offsetUs 1,000,000, a delegate event at 500,000 is reported at 1,500,000. Every query needs
 * delegate set, and clear drops it.
 */
package unnamed;

import java.util.List;

public final class TimeOffsetCueSource extends OutputBufferBase implements SubtitleCues {
    public final int kind;
    public SubtitleCues delegate;
    public long offsetUs;
    public Object owner;

    public TimeOffsetCueSource(BufferOwner owner) {
        super();
        kind = 1;
        this.owner = owner;
    }

    @Override
    public final List getCues(long j) {
        SubtitleCues subtitle = this.delegate;
        subtitle.getClass();
        return subtitle.getCues(j - this.offsetUs);
    }

    @Override
    public final long getEventTime(int i) {
        SubtitleCues subtitle = this.delegate;
        subtitle.getClass();
        return subtitle.getEventTime(i) + this.offsetUs;
    }

    @Override
    public final int getEventTimeCount() {
        SubtitleCues subtitle = this.delegate;
        subtitle.getClass();
        return subtitle.getEventTimeCount();
    }

    @Override
    public final int getNextEventTimeIndex(long j) {
        SubtitleCues subtitle = this.delegate;
        subtitle.getClass();
        return subtitle.getNextEventTimeIndex(j - this.offsetUs);
    }

    @Override
    public final void clear() {
        this.flags = 0;
        this.timeUs = 0;
        this.skipped = false;
        this.delegate = null;
    }

    /**
     * Kind 0, from the no-arg constructor, expects owner to be a DelegatingHandler whose target is
     * the decoder. It clears this buffer before adding it back to that decoder's outputBuffers.
     * Kind 1 hands the buffer to its BufferOwner.
     */
    @Override
    public final void release() {
        switch (this.kind) {
            case 0:
                AbstractDecoder decoder = (AbstractDecoder) ((DelegatingHandler) this.owner).target;
                clear();
                decoder.outputBuffers.add(this);
                return;
            default:
                ((BufferOwner) this.owner).releaseOutputBuffer(this);
                return;
        }
    }

    public TimeOffsetCueSource() {
        super();
        kind = 0;
    }
}
