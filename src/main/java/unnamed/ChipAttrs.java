/*
 * Holds one shared array of thirteen consecutive attribute resource ids; the abstract class exists
 * only to hold that constant, and the order of the entries must stay fixed.
 */
package unnamed;

public abstract class ChipAttrs {
    /** Attribute resource ids. */
    public static final int[] ATTRS =
            new int[] {
                    2130969325,
                    2130969326,
                    2130969327,
                    2130969328,
                    2130969329,
                    2130969330,
                    2130969331,
                    2130969332,
                    2130969333,
                    2130969334,
                    2130969335,
                    2130969336,
                    2130969337
            };
}
