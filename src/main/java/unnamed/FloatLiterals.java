/*
 * Answers only yes or no, without converting the value. A single index, pos, advances through the
 * trimmed range, and the check returns as soon as one part fails.
 */
package unnamed;

public abstract class FloatLiterals extends StringConversions {

  // Checks whether s, ignoring surrounding whitespace, is a decimal or hexadecimal
  // floating-point literal with optional sign, exponent and f/d suffix, or NaN/Infinity.
  public static final boolean isFloatLiteral(String s) {
    int end = s.length() - 1;
    int pos;
    // Any character at or below a space counts as whitespace, so control characters are trimmed
    // too. An empty or all-blank string returns false.
    for (pos = 0; pos <= end && s.charAt(pos) <= ' '; pos++) {
    }
    if (pos > end) {
      return false;
    }
    for (; end > pos && s.charAt(end) <= ' '; end--) {
    }
    if (s.charAt(pos) == '+' || s.charAt(pos) == '-') {
      pos++;
    }
    if (pos > end) {
      return false;
    }

    boolean isHex;
    // A lone 0 after the optional sign is a complete literal, so "0" and "-0" return true here. A
    // following x or X switches to the hex branch.
    if (s.charAt(pos) == '0') {
      int next = pos + 1;
      if (next > end) {
        return true;
      }
      if ((s.charAt(next) | 0x20) == 'x') {
        pos += 2;
        int intEnd;
        for (intEnd = pos; intEnd <= end; intEnd++) {
          char c = s.charAt(intEnd);
          // Subtracting and masking to 16 bits turns each range test into one unsigned comparison.
          // Only 0-9 give a result below 10, and only a-f in either case give one below 6 after
          // lowercasing with 0x20.
          if ((c - '0' & 0xffff) >= 10 && ((c | 0x20) - 'a' & 0xffff) >= 6) {
            break;
          }
        }
        boolean hasIntDigits = pos != intEnd;
        if (intEnd <= end) {
          boolean hasFracDigits;
          if (s.charAt(intEnd) == '.') {
            intEnd++;
            int fracEnd;
            for (fracEnd = intEnd; fracEnd <= end; fracEnd++) {
              char c = s.charAt(fracEnd);
              if ((c - '0' & 0xffff) >= 10 && ((c | 0x20) - 'a' & 0xffff) >= 6) {
                break;
              }
            }
            hasFracDigits = intEnd != fracEnd;
            intEnd = fracEnd;
          } else {
            hasFracDigits = false;
          }
          if (hasIntDigits || hasFracDigits) {
            pos = intEnd;
          } else {
            pos = -1;
          }
        } else {
          pos = -1;
        }
        // Hex needs a digit on at least one side of the point and then a binary exponent. So
        // "0x1p3" goes on, while "0x." and "0x1" return false.
        if (pos == -1 || pos > end) {
          return false;
        }
        isHex = true;
      } else {
        isHex = false;
      }
    } else {
      isHex = false;
    }

    if (!isHex) {
      int digitsEnd;
      for (digitsEnd = pos; digitsEnd <= end && (s.charAt(digitsEnd) - '0' & 0xffff) < 10; digitsEnd++) {
      }
      boolean hasIntDigits = pos != digitsEnd;
      if (digitsEnd > end) {
        pos = digitsEnd;
      } else {
        boolean hasFracDigits;
        if (s.charAt(digitsEnd) == '.') {
          digitsEnd++;
          for (pos = digitsEnd; pos <= end && (s.charAt(pos) - '0' & 0xffff) < 10; pos++) {
          }
          if (digitsEnd != pos) {
            hasFracDigits = true;
          } else {
            hasFracDigits = false;
          }
        } else {
          pos = digitsEnd;
          hasFracDigits = false;
        }
        // With no digits at all, only NaN or Infinity can match, chosen by how many characters
        // remain. For "-Infinity", pos is 1 and end is 8, which is pos plus 7.
        if (!hasIntDigits && !hasFracDigits) {
          String special;
          if (end == pos + 2) {
            special = "NaN";
          } else if (end == pos + 7) {
            special = "Infinity";
          } else {
            special = null;
          }
          if (special == null || StringUtils2.indexOf(s, special, pos, false) != pos) {
            pos = -1;
          } else {
            pos = end + 1;
          }
        }
      }
      if (pos == -1) {
        return false;
      }
      if (pos > end) {
        return true;
      }
    }

    int expPos = pos + 1;
    int marker = s.charAt(pos) | 0x20;
    if (marker != (isHex ? 'p' : 'e')) {
      // Without an exponent marker, the only tail allowed is a single f or d on a decimal: "1.5f"
      // is true and "1.5x" is false.
      return !isHex && (marker == 'f' || marker == 'd') && expPos > end;
    }
    if (expPos > end) {
      return false;
    }
    if (s.charAt(expPos) == '+' || s.charAt(expPos) == '-') {
      expPos = pos + 2;
      if (expPos > end) {
        return false;
      }
    }
    for (; expPos <= end && (s.charAt(expPos) - '0' & 0xffff) < 10; expPos++) {
    }
    if (expPos > end) {
      return true;
    }
    // After the exponent digits, at most one f or d may follow: "2e5d" is true and "2e5dd" is
    // false.
    if (expPos == end) {
      int suffix = s.charAt(expPos) | 0x20;
      return suffix == 'f' || suffix == 'd';
    }
    return false;
  }

}
