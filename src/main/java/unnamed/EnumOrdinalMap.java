/*
 * Builds a static lookup table sized like StringFormat.ordinalArray(9) and fills indices 0 to 8
 * with values 1 to 9. In order, the indices map to 1, 2, 4, 5, 6, 7, 3, 8 and 9, so index 6 maps
 * to 3.
 */
package unnamed;

public abstract class EnumOrdinalMap {
    public static final int[] ordinalMap;

    static {
        int[] arr = new int[StringFormat.ordinalArray(9).length];
        try {
            arr[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            arr[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Index 6 takes value 3, which pushes indices 2 through 5 to values 4 to 7 instead of
            // 3 to 6.
            arr[6] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            arr[2] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            arr[3] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            arr[4] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            arr[5] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            arr[7] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            arr[8] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        ordinalMap = arr;
    }
}
