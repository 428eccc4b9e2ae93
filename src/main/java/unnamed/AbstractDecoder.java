/*
 * Runs a fixed pool of input and output buffers for a subclass decoder. A caller takes an input
 * with dequeueInputBuffer, fills it and returns it through a(), which either queues it in
 * pendingBuffers or recycles it when it falls before outputStartTimeUs. dequeueOutputBuffer drains
 * queued inputs that setPositionUs has reached and calls the subclass's decodeInputBuffer,
 * canOutput and createSubtitle to fill an output buffer. Every consumed or dropped input is reset
 * and goes back to freeInputBuffers, and flush returns all queued and outstanding inputs there.
 */
package unnamed;

import java.util.ArrayDeque;

public abstract class AbstractDecoder implements Decoder2 {
    public long playbackPositionUs;
    /**
     * Pool of reusable input buffers; the constructor fills it with ten, and dequeueInputBuffer
     * returns null once it is empty.
     */
    public final ArrayDeque<PrioritizedItem> freeInputBuffers = new ArrayDeque<>();
    public final ArrayDeque<TimeOffsetCueSource> outputBuffers;
    public final ArrayDeque<PrioritizedItem> pendingBuffers;
    public PrioritizedItem dequeuedInputBuffer;
    /**
     * Long.MIN_VALUE + 1 means no start time; while it holds, a() queues every buffer whatever its
     * timestamp.
     */
    public long outputStartTimeUs = -9223372036854775807L;
    public long submittedCount;

    public abstract boolean canOutput();

    public abstract TaggedCallback createSubtitle();

    public abstract void decodeInputBuffer(PrioritizedItem buffer);

    @Override
    public void flush() {
        // outputStartTimeUs and outputBuffers are left as they are; only the counters and the
        // input buffers are reset.
        submittedCount = 0L;
        playbackPositionUs = 0L;
        while (!pendingBuffers.isEmpty()) {
            PrioritizedItem buffer = (PrioritizedItem) pendingBuffers.poll();
            buffer.reset();
            freeInputBuffers.add(buffer);
        }

        if (dequeuedInputBuffer != null) {
            PrioritizedItem buffer = dequeuedInputBuffer;
            buffer.reset();
            freeInputBuffers.add(buffer);
            dequeuedInputBuffer = null;
        }
    }

    @Override
    public void release() {
    }

    @Override
    public final void a(z23 inputBuffer) {
        yb3.l(inputBuffer == dequeuedInputBuffer);
        PrioritizedItem buffer = (PrioritizedItem) inputBuffer;
        // Input before the output start time is dropped unless it marks the end of the stream
        if (!buffer.isFlagSet(4)
                && buffer.timestampUs != Long.MIN_VALUE
                && outputStartTimeUs != -9223372036854775807L
                && buffer.timestampUs < outputStartTimeUs) {
            // Example: with outputStartTimeUs 1000, a buffer stamped 500 is reset and pooled,
            // while one stamped 1500 is queued with insertionOrder 0, 1, 2 and so on since the
            // last flush.
            buffer.reset();
            freeInputBuffers.add(buffer);
        } else {
            buffer.insertionOrder = submittedCount++;
            pendingBuffers.add(buffer);
        }

        dequeuedInputBuffer = null;
    }

    @Override
    public final void b(long outputStartTimeUs) {
        this.outputStartTimeUs = outputStartTimeUs;
    }

    @Override
    public final void setPositionUs(long positionUs) {
        this.playbackPositionUs = positionUs;
    }

    @Override
    public final Object dequeueInputBuffer() {
        yb3.v(dequeuedInputBuffer == null);
        if (freeInputBuffers.isEmpty()) {
            return null;
        } else {
            // Only one input buffer may be outstanding; it stays in dequeuedInputBuffer until a()
            // or flush releases it.
            dequeuedInputBuffer = freeInputBuffers.pollFirst();
            return dequeuedInputBuffer;
        }
    }

    @Override
    public TimeOffsetCueSource dequeueOutputBuffer() {
        if (outputBuffers.isEmpty()) {
            return null;
        } else {
            // With no free output buffer nothing drains. pendingBuffers keeps submission order, so
            // draining stops at the first buffer later than playbackPositionUs even if a later one
            // is earlier; position 2000 with stamps 1000 then 3000 drains only 1000.
            while (!pendingBuffers.isEmpty()
                    && ((BaseBuffer) pendingBuffers.peek()).timestampUs <= playbackPositionUs) {
                PrioritizedItem inputBuffer = (PrioritizedItem) pendingBuffers.poll();
                // A flag 4 input is not decoded: it yields an output buffer that carries flag 4
                // and nothing else.
                if (inputBuffer.isFlagSet(4)) {
                    TimeOffsetCueSource outputBuffer = (TimeOffsetCueSource) outputBuffers.pollFirst();
                    outputBuffer.markFlag(4);
                    inputBuffer.reset();
                    freeInputBuffers.add(inputBuffer);
                    return outputBuffer;
                }

                decodeInputBuffer(inputBuffer);
                // When canOutput is false the input is consumed without output and the loop moves
                // to the next due buffer.
                if (canOutput()) {
                    TaggedCallback subtitle = createSubtitle();
                    TimeOffsetCueSource outputBuffer =
                            (TimeOffsetCueSource) outputBuffers.pollFirst();
                    long buffTime = inputBuffer.timestampUs;
                    outputBuffer.timestampUs = buffTime;
                    outputBuffer.delegate = subtitle;
                    outputBuffer.offsetUs = buffTime;
                    inputBuffer.reset();
                    freeInputBuffers.add(inputBuffer);
                    return outputBuffer;
                }

                inputBuffer.reset();
                freeInputBuffers.add(inputBuffer);
            }

            return null;
        }
    }

    public AbstractDecoder() {
        // Each of the two output buffers gets a DelegatingHandler built with this decoder.
        for (int i = 0; i < 10; ++i) {
            freeInputBuffers.add(new PrioritizedItem(1));
        }

        outputBuffers = new ArrayDeque<>();

        for (int i = 0; i < 2; ++i) {
            DelegatingHandler handler = new DelegatingHandler(this, 4);
            TimeOffsetCueSource outputBuffer = new TimeOffsetCueSource();
            outputBuffer.handler = handler;
            outputBuffers.add(outputBuffer);
        }

        pendingBuffers = new ArrayDeque<>();
    }
}
