/*
 * Lookup table mapping each RoundingMode ordinal to a case number from 1 to 8, so a switch can
 * branch on rounding modes by int.
 */
package unnamed;

import java.math.RoundingMode;

public abstract class RoundingModeMap {
    /**
     * Sized from values() at class load; any mode not assigned below keeps 0.
     */
    public static final int[] ROUNDING_MODE_CASES = new int[RoundingMode.values().length];

    static {
        try {
            // Each assignment is caught separately, so a RoundingMode constant missing at run time
            // leaves only its own slot at 0 instead of failing class initialization.
            ROUNDING_MODE_CASES[RoundingMode.UNNECESSARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ROUNDING_MODE_CASES[RoundingMode.FLOOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ROUNDING_MODE_CASES[RoundingMode.CEILING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ROUNDING_MODE_CASES[RoundingMode.DOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ROUNDING_MODE_CASES[RoundingMode.UP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ROUNDING_MODE_CASES[RoundingMode.HALF_EVEN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ROUNDING_MODE_CASES[RoundingMode.HALF_UP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ROUNDING_MODE_CASES[RoundingMode.HALF_DOWN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
