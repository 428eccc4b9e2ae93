/*
 * Reads bit fields from a byte array in two layouts, chosen by the constructor. Mode 1 reads the
 * most-significant bit first, keeps bytePos and bitPos as a cursor below limit, and runs
 * checkInvariants after each move. The other modes read the least-significant bit first and check
 * their bounds inside skipBits. A reader built empty must get data through setData or resetFrom
 * before reading, and the byte-level calls need a byte-aligned cursor.
 */
package unnamed;

// mode 1: bytePos/bitPos index the buffer up to limit;
// other modes: bitPos is the byte index, limit the bit offset and bytePos the length
public final class BitReader {
    public byte[] buffer;
    public int limit;
    public final int mode;
    public int bytePos;
    public int bitPos;

    /**
     * Starts with an empty buffer and limit 0, so any read fails until setData or resetFrom
     * supplies data.
     */
    public BitReader() {
        this.mode = 1;
        this.buffer = PlayerUtil.EMPTY_BYTE_ARRAY;
    }
    
    /**
     * Uses a non-1 mode with bytePos n and bitPos n2, and allocates a scratch buffer of 2*n2-1
     * bytes, so n2 4 gives 7 bytes.
     */
    public BitReader(int n, int n2) {
        this.mode = 0;
        this.bytePos = n;
        this.bitPos = n2;
        this.buffer = new byte[n2 * 2 + -1];
        this.limit = 0;
    }

    /**
     * Mode 2 reads the whole array from byte 0, and bytePos holds the array length as the end
     * bound.
     */
    public BitReader(byte[] byArray) {
        this.mode = 2;
        this.buffer = byArray;
        this.bytePos = byArray.length;
    }

    public BitReader(byte[] byArray, int n) {
        this.mode = 1;
        this.buffer = byArray;
        this.limit = n;
    }

    /**
     * Holds while the cursor is inside the data, or exactly at its end on a byte boundary: with
     * limit 4, bytePos 4 is allowed only with bitPos 0.
     */
    public void checkInvariants() {
        boolean bl = this.bytePos >= 0 && (this.bytePos < this.limit || this.bytePos == this.limit && this.bitPos == 0);
        StateChecks.check(bl);
    }

    /**
     * Rounds up to the next byte and leaves a cursor that is already aligned untouched.
     */
    public final void alignToByte() {
        if (this.bitPos != 0) {
            this.bitPos = 0;
            ++this.bytePos;
            this.checkInvariants();
        }
    }

    /**
     * Mode-1 count: limit 4, bytePos 1 and bitPos 3 give 24 - 3 = 21 bits.
     */
    public final int bitsRemaining() {
        return (this.limit - this.bytePos) * 8 - this.bitPos;
    }

    public final void advanceBit() {
        ++this.bitPos;
        if (this.bitPos == 8) {
            this.bitPos = 0;
            ++this.bytePos;
        }
        this.checkInvariants();
    }

    public final int getBitPosition() {
        return this.bytePos * 8 + this.bitPos;
    }

    public final int getBytePosition() {
        StateChecks.check(this.bitPos == 0);
        return this.bytePos;
    }

    public final boolean readBit() {
        switch (this.mode) {
            case 1: {
                // Mode 1 is most-significant first: bitPos 0 tests mask 0x80 and bitPos 7 tests
                // 0x01.
                boolean bl = (this.buffer[this.bytePos] & 128 >> this.bitPos) != 0;
                this.advanceBit();
                return bl;
            }
            default: {
                // The other modes are least-significant first, with limit as the bit offset inside
                // byte bitPos.
                boolean bl = ((this.buffer[this.bitPos] & 0xFF) >> this.limit & 1) == 1;
                this.skipBits(1);
                return bl;
            }
        }
    }

    public final int readBits(int n) {
        switch (this.mode) {
            case 1: {
                int n1 = 0;
                // Reading zero bits returns 0 and leaves the cursor where it was.
                if (n != 0) {
                    this.bitPos += n;
                    int n2 = 0;
                    int n3;
                    // Each whole byte passed over is shifted into n2, above the bits still to come
                    // from the final byte.
                    while (true) {
                        n3 = this.bitPos;
                        if (n3 <= 8) {
                            break;
                        }
                        n3 -= 8;
                        this.bitPos = n3;
                        n2 |= (this.buffer[this.bytePos++] & 0xFF) << n3;
                    }
                    // Keeps the low n bits: byte 0xB0 at bitPos 0 with n 3 gives (0xB0 >> 5) & 7 =
                    // 5. For n 32 the mask is all ones.
                    n1 = -1 >>> 32 - n & ((0xFF & this.buffer[this.bytePos]) >> 8 - n3 | n2);
                    // Ending exactly on a byte boundary moves to the next byte, which keeps bitPos
                    // within 0..7.
                    if (n3 == 8) {
                        this.bitPos = 0;
                        ++this.bytePos;
                    }
                    this.checkInvariants();
                    return n1;
                }
                return n1;
            }
            default: {
                int n3 = this.bitPos;
                // Takes first the bits left in the current byte, then ORs whole following bytes
                // above them: offset 3 with n 7 takes 5 bits here and 2 from the next byte.
                int n4 = Math.min(n, 8 - this.limit);
                int n5 = n3 + 1;
                int n6 = (this.buffer[n3] & 0xFF) >> this.limit & 255 >> 8 - n4;
                while (n4 < n) {
                    n6 |= (this.buffer[n5] & 0xFF) << n4;
                    n4 += 8;
                    ++n5;
                }
                // The cursor moves only after the value is built, and skipBits checks the new
                // position.
                this.skipBits(n);
                return n6 & -1 >>> 32 - n;
            }
        }
    }

    public final long readLong(int n) {
        // Up to 32 bits fit in one readBits call. Wider values read the high n-32 bits first, so n
        // 40 reads 8 bits and then 32.
        if (n <= 32) {
            return this.readBits(n) & 0xFFFFFFFFL;
        }
        int n2 = this.readBits(n - 32);
        int n3 = this.readBits(32);
        return n3 & 0xFFFFFFFFL | (n2 & 0xFFFFFFFFL) << 32;
    }

    /**
     * Copies n bits from a cursor that need not be byte aligned. Each whole output byte joins the
     * rest of the current byte with the top bits of the next byte.
     */
    public final void readBytesUnaligned(int n, byte[] byArray) {
        int n3 = n >> 3;
        for (int i = 0; i < n3; ++i) {
            byArray[i] = (byte)(this.buffer[this.bytePos++] << this.bitPos);
            int n4 = byArray[i];
            int n5 = this.buffer[this.bytePos] & 0xFF;
            byArray[i] = (byte)(n4 | n5 >> 8 - this.bitPos);
        }
        // In a trailing partial byte, the n&7 new bits go to the top of the output byte and the
        // lower bits already there are kept.
        int n2 = n & 7;
        if (n2 != 0) {
            byArray[n3] = (byte)(byArray[n3] & 255 >> n2);
            int n6 = this.bitPos;
            if (n6 + n2 > 8) {
                byArray[n3] = (byte)(byArray[n3] | (this.buffer[this.bytePos++] & 0xFF) << n6);
                this.bitPos -= 8;
            }
            n6 = this.bitPos + n2;
            this.bitPos = n6;
            byte by = this.buffer[this.bytePos];
            byArray[n3] = (byte)(byArray[n3] | (byte)((by & 0xFF) >> 8 - n6 << 8 - n2));
            if (n6 == 8) {
                this.bitPos = 0;
                ++this.bytePos;
            }
            this.checkInvariants();
        }
    }

    public final void readByteArray(int n, byte[] byArray) {
        // Copying whole bytes requires alignment, so the check fails when bitPos is non-zero.
        StateChecks.check(this.bitPos == 0);
        System.arraycopy(this.buffer, this.bytePos, byArray, 0, n);
        this.bytePos += n;
        this.checkInvariants();
    }

    /**
     * Takes over the other reader's array and limit, then turns its byte position into a bit
     * position.
     */
    public final void resetFrom(ByteReader byteReader) {
        this.setData(byteReader.data, byteReader.limit);
        this.setBitPosition(byteReader.position * 8);
    }

    public final void setData(byte[] byArray, int n) {
        this.buffer = byArray;
        this.bytePos = 0;
        this.bitPos = 0;
        this.limit = n;
    }

    /**
     * Splits a bit offset into byte and bit parts: 19 gives bytePos 2 and bitPos 3.
     */
    public final void setBitPosition(int n) {
        this.bytePos = n / 8;
        this.bitPos = n - this.bytePos * 8;
        this.checkInvariants();
    }

    public final void skipBits(int n) {
        switch (this.mode) {
            case 1: {
                // Example: bitPos 5 and n 12 give one whole byte, then 4 + 5 = 9 > 7, so bytePos
                // advances twice and bitPos ends at 1.
                int n2 = n / 8;
                this.bytePos += n2;
                int n3 = n - n2 * 8 + this.bitPos;
                this.bitPos = n3;
                if (n3 > 7) {
                    ++this.bytePos;
                    this.bitPos = n3 - 8;
                }
                this.checkInvariants();
                return;
            }
            default: {
                int n2 = n / 8;
                int n3 = this.bitPos += n2;
                // The same carry applies here, where bitPos is the byte index and limit is the bit
                // offset. The check then needs the index below the length, or equal to it with
                // offset 0.
                int n4 = n - n2 * 8 + this.limit;
                this.limit = n4;
                boolean bl = true;
                if (n4 > 7) {
                    this.bitPos = n3 + 1;
                    this.limit = n4 - 8;
                }
                int n5 = this.bitPos;
                if (n5 >= 0) {
                    if (n5 >= this.bytePos && (n5 != this.bytePos || this.limit != 0)) {
                        bl = false;
                    }
                } else {
                    bl = false;
                }
                StateChecks.check(bl);
                return;
            }
        }
    }

    /**
     * Skips whole bytes; it needs alignment and fails the check when it passes the limit.
     */
    public final void skipBytes(int n) {
        boolean bl = this.bitPos == 0;
        StateChecks.check(bl);
        this.bytePos += n;
        this.checkInvariants();
    }
}
