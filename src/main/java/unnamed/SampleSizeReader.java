/*
 * Reports sample sizes read from a source according to bitWidth, and separately pops long values
 * from a circular long array using the same fields with other meanings. getPacketSize always
 * returns -1.
 */
package unnamed;

public final class SampleSizeReader implements Demuxer {

    public Object source;
    public int bitWidth;
    public int sampleCount;
    public int bitCounter;
    public int lastByte;

    @Override
    public int getSampleCount() {
        return this.sampleCount;
    }

    @Override
    public int getPacketSize() {
        return -1;
    }

    @Override
    public int readNextSampleSize() {
        j92 byteInput = (j92) this.source;

        if (bitWidth == 8) {
            return byteInput.z();
        }

        if (this.bitWidth == 16) {
            return byteInput.G();
        }

        // For widths other than 8 and 16, calls alternate between the two nibbles of one value:
        // for a value of 0xA7, an even call returns 10 and the next odd call returns 7.
        int i = this.bitCounter++;
        if (i % 2 == 0) {
            this.lastByte = byteInput.z();
            return (this.lastByte & 0xf0) >> 4;
        }

        return this.lastByte & 0xf;
    }

    public long readLongSample() {
        // In this method bitCounter counts the values remaining and lastByte serves as an index
        // mask; when nothing remains, the call throws.
        if (this.bitCounter != 0) {
            this.bitCounter = this.bitCounter - 1;
            long[] longArray = (long[]) this.source;
            long j = longArray[this.sampleCount];
            // The index wraps by masking; with a mask of 3, index 3 advances to 0.
            this.sampleCount = this.sampleCount + 1 & this.lastByte;
            return j;
        } else {
            DispatchListener.throwNoSuchElement();
            return 0;
        }
    }
}
