/*
 * Parses decimal strings into Integer or Long, returning null rather than throwing for empty
 * input, a lone sign, a non-digit character or an out-of-range value. Both parsers build the value
 * as a negative number, whose range is one larger, and fix the sign at the end. throwInvalidNumber
 * raises NumberFormatException separately.
 */
package unnamed;

public abstract class SafeNumberParser extends FloatLiterals {

    /**
     * Always throws NumberFormatException and never returns normally.
     */
    public static final void throwInvalidNumber(String input) {
        throw new NumberFormatException(StringFormatter.format('\'', "Invalid number format: '", input));
    }

    /**
     * Example: "12" goes from 0 to -1 to -12 and returns 12. "-2147483648" fits only because the
     * negative limit is Integer.MIN_VALUE.
     */
    public static Integer parseIntOrNull(String input) {
        AnalyticsHolder.checkRadix(10);
        int length = input.length();
        if (length == 0) {
            return null;
        }

        boolean isNegative = false;
        int limit = -Integer.MAX_VALUE;
        int result = 0;

        int index = 0;
        char first = input.charAt(0);
        // Only a first character below '0' is treated as a possible sign. '+' and '-' are
        // accepted, any other character there returns null, and a sign with no digits after it
        // also returns null.
        if (Comparisons.compare(first, 48) < 0) {
            if (length == 1) {
                return null;
            }
            index = 1;
            switch (first) {
                case '+':
                    break;

                case '-':
                    isNegative = true;
                    limit = Integer.MIN_VALUE;
                    break;
                default:
                    return null;
            }
        }

        // -Integer.MAX_VALUE / 36, the cutoff for the largest radix
        int zeroCutoff = -59652323;
        while (index < length) {
            int digit = Character.digit(input.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            // The loose cutoff lets short inputs skip the division. Once the value passes it, the
            // exact limit / 10 replaces it, and passing that as well means the next multiply would
            // overflow.
            if (result < zeroCutoff) {
                if (zeroCutoff == -59652323) {
                    zeroCutoff = limit / 10;
                    if (result < zeroCutoff) {
                        return null;
                    }
                } else {
                    return null;
                }
            }
            result = result * 10;
            // The check happens before subtracting, so result - digit never drops below limit.
            // Example: "2147483648" reaches -2147483640 before its last digit, and -2147483647 + 8
            // is larger, so the result is null. With a last digit of 7 it ends at -2147483647.
            if (result < limit + digit) {
                return null;
            }
            result = result - digit;
            ++index;
        }
        // Negating for positive input cannot overflow, because in that case the limit was
        // -Integer.MAX_VALUE.
        return isNegative ? result : -result;
    }

    /**
     * Uses the same algorithm over long with the Long limits. Example: "9223372036854775808"
     * returns null, while the same digits after '-' give Long.MIN_VALUE.
     */
    public static Long parseLongOrNull(String input) {
        AnalyticsHolder.checkRadix(10);
        int length = input.length();
        if (length == 0) {
            return null;
        }

        boolean isNegative = false;
        long limit = -Long.MAX_VALUE;
        long result = 0L;

        int index = 0;
        char first = input.charAt(0);
        if (Comparisons.compare(first, 48) < 0) {
            if (length == 1) {
                return null;
            }
            index = 1;
            switch (first) {
                case '+':
                    break;

                case '-':
                    isNegative = true;
                    limit = Long.MIN_VALUE;
                    break;
                default:
                    return null;
            }
        }

        // -Long.MAX_VALUE / 36, the cutoff for the largest radix
        long zeroCutoff = -256204778801521550L;
        while (index < length) {
            int digit = Character.digit(input.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            if (result < zeroCutoff) {
                if (zeroCutoff == -256204778801521550L) {
                    zeroCutoff = limit / 10L;
                    if (result < zeroCutoff) {
                        return null;
                    }
                } else {
                    return null;
                }
            }
            result = result * 10L;
            if (result < limit + digit) {
                return null;
            }
            result = result - (long) digit;
            ++index;
        }
        return isNegative ? result : -result;
    }
}
