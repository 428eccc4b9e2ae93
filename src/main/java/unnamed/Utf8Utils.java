package unnamed;

/** Internal utilities for interpreting utf-8 bytes. */
public abstract class Utf8Utils {
  /**
   * The variant with flag 1 is chosen only when Unsafe and array access are available and the
   * platform is not Android.
   */
  public static final Utf8Processor utf8Processor =
      PlatformSupport.hasUnsafe && PlatformSupport.hasArrayAccess && !PlatformInfo.isAndroid()
          ? new Utf8ProcessorImpl(1)
          : new Utf8ProcessorImpl(0);

  /**
   * Count how many bytes are necessary to encode an UTF-8 sequence.
   *
   * @param sequence String to be encoded
   * @return the number of bytes. If encoding would overflow an int, the exact (unbounded) value is
   *     passed to {@code InternalErrors.fail}.
   */
  public static int utf8Length(String sequence) {
    // Warning to maintainers: this implementation is highly optimized.
    int utf16Length = sequence.length();
    int utf8Length = utf16Length;
    int i = 0;

    // This loop optimizes for pure ASCII.
    while (i < utf16Length && sequence.charAt(i) < 0x80) {
      i++;
    }

    // This loop optimizes for chars less than 0x800.
    for (; i < utf16Length; i++) {
      char c = sequence.charAt(i);
      if (c < 0x800) {
        // (0x7f - c) >>> 31 is 1 for c ≥ 0x80 and 0 otherwise; for example 'é' (0xE9) adds one
        // extra byte, making two.
        utf8Length += ((0x7f - c) >>> 31); // branch free!
      } else {
        // General case from here on, including surrogate pairs.
        int generalLength = 0;
        for (; i < utf16Length; i++) {
          char ch = sequence.charAt(i);
          if (ch < 0x800) {
            generalLength += (0x7f - ch) >>> 31;
          } else {
            // Chars from 0x800 take three bytes, so two are added; a valid surrogate pair adds two
            // per char, four in all for the code point.
            generalLength += 2;
            if ('\ud800' <= ch && ch <= '\udfff') {
              // A surrogate must be the start of a valid pair.
              if (Character.codePointAt(sequence, i) < 65536) {
                // A lone or reversed surrogate cannot be encoded and is rejected with its index.
                throw new InvalidSurrogateException(i, utf16Length);
              }
              // Skips the low half of the pair, which was already counted.
              i++;
            }
          }
        }
        utf8Length += generalLength;
        break;
      }
    }

    // Expansion is at most threefold, so a wrapped int always ends up smaller than the UTF-16
    // length; adding 2^32 restores the true count.
    if (utf8Length < utf16Length) {
      // Necessary and sufficient condition for overflow because of maximum 3x expansion
      InternalErrors.fail(utf8Length + (1L << 32), "UTF-8 length does not fit in int: ");
      return 0;
    }

    return utf8Length;
  }

  /**
   * Returns the state of an incomplete UTF-8 sequence whose lead byte is at {@code index - 1},
   * or -1 if the available bytes are malformed.
   */
  public static int partialUtf8Decode(int index, byte[] buffer, int limit) {
    byte byte1 = buffer[index - 1];
    switch (limit - index) {
      case 0:
        // Only the lead byte is present; lead bytes above -12 are out of range and give -1.
        return (byte1 > -12) ? -1 : byte1;
      case 1:
        return Utf8Utils.combineTwoBytes(byte1, buffer[index]);
      case 2:
        return Utf8Utils.combineThreeBytes(byte1, buffer[index], buffer[index + 1]);
      default:
        // At most two bytes may follow the lead byte here.
        InternalErrors.unreachable();
        return 0;
    }
  }

  /**
   * Packs the lead byte and two continuation bytes into one int; any byte outside the allowed
   * range gives -1.
   */
  public static int combineThreeBytes(int byte1, int byte2, int byte3) {
    if (byte1 <= -12 && byte2 <= -65 && byte3 <= -65) {
      return byte1 ^ (byte2 << 8) ^ (byte3 << 16);
    }
    return -1;
  }

  public static int combineTwoBytes(int byte1, int byte2) {
    if (byte1 <= -12 && byte2 <= -65) {
      return byte1 ^ (byte2 << 8);
    }
    return -1;
  }
}
