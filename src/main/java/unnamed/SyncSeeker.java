/*
 * Locates frames for seeking in a stream whose frames begin with a 16-bit sync marker.
 * findSyncPosition scans forward one byte at a time until FrameHeaderReader accepts a header and
 * returns that frame's sample number. getSeekPoints uses two consecutive results to place the
 * target.
 */
package unnamed;

import java.nio.ByteOrder;

public final class SyncSeeker implements TimestampSeeker {
    public final StreamMetadata sequence;
    public final int syncMarker;
    public final SampleNumberHolder positionHolder;

    public SyncSeeker(StreamMetadata sequence, int syncMarker) {
        this.sequence = sequence;
        this.syncMarker = syncMarker;
        positionHolder = new SampleNumberHolder(0);
    }

    public final long findSyncPosition(ExtractorInput extractorInput) {
        boolean found;
        while (true) {
            // Within 6 bytes of the end no candidate is tried: the peek position moves to the end
            // and totalSamples is returned.
            if (extractorInput.getPeekPosition() >= extractorInput.getLength() - 6) {
                extractorInput.advancePeekPosition((int) (extractorInput.getLength() - extractorInput.getPeekPosition()));
                return this.sequence.totalSamples;
            }
            long peekPosition = extractorInput.getPeekPosition();
            DataSource scratch = new DataSource(17);
            extractorInput.peekFully(scratch.data, 0, 2);
            // Only two bytes decide a candidate. On a match up to 15 more are peeked, since
            // peekInto may return fewer per call and -1 at the end, and the limit records how many
            // were actually read, at most 17.
            if (scratch.getChar(0, ByteOrder.BIG_ENDIAN) == this.syncMarker) {
                byte[] bArr = scratch.data;
                int i = 0;
                int read = 0;
                while (i < 15 && (read = extractorInput.peekInto(i + 2, bArr, 15 - i)) != -1) {
                    i += read;
                }
                scratch.setLimit(i + 2);
                // Either way the peek position returns to the candidate's first byte, so a
                // rejected candidate advances the scan by exactly one byte and an accepted one
                // leaves it at the frame start.
                extractorInput.resetPeekPosition();
                extractorInput.advancePeekPosition((int) (peekPosition - extractorInput.getPosition()));
                found = FrameHeaderReader.checkAndReadFrameHeader(scratch, this.sequence, this.syncMarker, this.positionHolder);
            } else {
                extractorInput.resetPeekPosition();
                extractorInput.advancePeekPosition((int) (peekPosition - extractorInput.getPosition()));
                found = false;
            }
            if (found)
                break;
            extractorInput.advancePeekPosition(1);
        }
        return this.positionHolder.sampleNumber;
    }

    /**
     * Returns code 0 when the target falls in [sync0, sync1), -2 with the second frame when it is
     * at or past sync1, and otherwise -1 with the starting read position. For example, frames at
     * samples 4096 and 8192 with target 5000 give 0 at the first frame's offset.
     */
    @Override
    public final SunTimes getSeekPoints(ExtractorInput extractorInput, long timeUs) {
        long position = extractorInput.getPosition();
        long sync0 = findSyncPosition(extractorInput);
        long peekPosition = extractorInput.getPeekPosition();
        extractorInput.advancePeekPosition(Math.max(6, this.sequence.minFrameSize));
        long sync1 = findSyncPosition(extractorInput);
        long peekPosition2 = extractorInput.getPeekPosition();
        if (sync0 <= timeUs && sync1 > timeUs) {
            return new SunTimes(0, -9223372036854775807L, peekPosition);
        }
        if (sync1 <= timeUs) {
            return new SunTimes(-2, sync1, peekPosition2);
        }
        return new SunTimes(-1, sync0, position);
    }
}
