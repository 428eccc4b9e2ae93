/*
 * Decodes characters from an input stream through a charset decoder that replaces malformed or
 * unmappable bytes instead of failing. Bytes are staged in one byte buffer, taken from the shared
 * BufferPool when an array is available there. read fills the caller's array by alternating decode
 * and refill steps until the target is full or input ends. It keeps one decoded character in
 * pendingChar between calls, so single-character reads still decode two characters at a time.
 */
package unnamed;

import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

public final class CharStreamReader {
    public final InputStream input;
    public final ByteBuffer byteBuffer;
    public final CharsetDecoder decoder;
    /**
     * Holds a character decoded ahead of the caller's request; it is valid only while hasPending
     * is true.
     */
    public char pendingChar;
    public boolean hasPending;

    public CharStreamReader(InputStream inputStream, Charset charset) {
        charset.getClass();
        this.input = inputStream;
        this.decoder = charset.newDecoder().onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
        BufferPool pool = BufferPool.INSTANCE;
        byte[] array = null;
        // The pool is locked while its last array is taken, and pooledSize is lowered by half that
        // array's length to match the removal. With an empty pool a new 8196-byte array is used.
        synchronized (pool) {
            ArrayQueue arrays = pool.arrays;
            byte[] pooled = (byte[]) (arrays.isEmpty() ? null : arrays.removeLast());
            if (pooled != null) {
                pool.pooledSize -= pooled.length / 2;
                array = pooled;
            }
        }
        this.byteBuffer = ByteBuffer.wrap(array == null ? new byte[8196] : array);
        ((Buffer) this.byteBuffer).flip();
    }

    /**
     * Returns how many chars were stored from offset, or -1 when input is over and nothing was
     * stored. A length of zero returns 0 before any argument check.
     */
    public final int read(char[] chars, int offset, int length) {
        try {
            if (length == 0) {
                return 0;
            }
            if (offset < 0 || offset >= chars.length || length < 0 || offset + length > chars.length) {
                throw new IllegalArgumentException(new StringBuilder().append("Unexpected arguments: ").append(offset).append(", ").append(length).append(", ").append(chars.length).toString());
            }
            boolean resetDecoder = true;
            int extraChars;
            // A saved char goes out first and counts in extraChars toward the returned total.
            if (this.hasPending) {
                chars[offset] = this.pendingChar;
                offset++;
                length--;
                this.hasPending = false;
                if (length == 0) {
                    return 1;
                }
                extraChars = 1;
            } else {
                extraChars = 0;
            }
            // A single requested char is read as a pair so the second half can be kept for the next call.
            if (length == 1) {
                int single;
                if (this.hasPending) {
                    this.hasPending = false;
                    single = this.pendingChar;
                } else {
                    char[] pair = new char[2];
                    // Example: if the pair call decodes two chars, the first is returned now and
                    // the second is saved as pendingChar. With one char, only that char is
                    // returned, and -1 means end of input.
                    int count = read(pair, 0, 2);
                    if (count != -1) {
                        if (count != 1) {
                            if (count != 2) {
                                throw new IllegalStateException(("Unreachable state: " + count).toString());
                            }
                            this.pendingChar = pair[1];
                            this.hasPending = true;
                            single = pair[0];
                        } else {
                            single = pair[0];
                        }
                    } else {
                        single = -1;
                    }
                }
                if (single == -1) {
                    if (extraChars == 0) {
                        return -1;
                    }
                    return extraChars;
                }
                chars[offset] = (char) single;
                return extraChars + 1;
            }
            CharBuffer wrapped = CharBuffer.wrap(chars, offset, length);
            // A slice starts at position 0, so target.position() below equals the number of chars
            // written during this call.
            CharBuffer target = wrapped.position() != 0 ? wrapped.slice() : wrapped;
            boolean endOfInput = false;
            while (true) {
                ByteBuffer buffer = this.byteBuffer;
                CoderResult result = this.decoder.decode(buffer, target, endOfInput);
                if (result.isUnderflow()) {
                    // Underflow with room left means more bytes are needed. compact keeps the
                    // undecoded leftover bytes, the stream fills the free space, and flip makes
                    // the buffer readable again.
                    if (!endOfInput && target.hasRemaining()) {
                        buffer.compact();
                        int read;
                        fill: {
                            try {
                                int limit = buffer.limit();
                                int position = buffer.position();
                                int space = position <= limit ? limit - position : 0;
                                read = this.input.read(buffer.array(), buffer.arrayOffset() + position, space);
                                // End of stream leaves read negative; the finally block still
                                // flips, so leftover bytes stay readable.
                                if (read < 0) {
                                    break fill;
                                }
                                buffer.position(position + read);
                            } finally {
                                ((Buffer) buffer).flip();
                            }
                            read = buffer.remaining();
                        }
                        if (read < 0) {
                            // With nothing decoded and no bytes left, the loop stops and the
                            // method returns -1 if no pending char was written. Otherwise one more
                            // decode pass runs with endOfInput set, so the decoder flushes what
                            // remains.
                            if (target.position() == 0 && !buffer.hasRemaining()) {
                                break;
                            }
                            this.decoder.reset();
                            endOfInput = true;
                        }
                        continue;
                    }
                } else {
                    // Errors other than overflow go to throwException; overflow means target is
                    // full and ends the loop.
                    if (!result.isOverflow()) {
                        result.throwException();
                        continue;
                    }
                    target.position();
                }
                // The decoder is reset after the loop only when end of input was reached.
                resetDecoder = endOfInput;
                break;
            }
            if (resetDecoder) {
                this.decoder.reset();
            }
            return target.position() != 0 || extraChars != 0 ? target.position() + extraChars : -1;
        } catch (Throwable th) {
            throw sneakyThrows(th);
        }
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrows(Throwable t) throws T {
        throw (T)t;
    }


}
