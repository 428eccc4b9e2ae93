/*
 * Holds one shared EmptyLayoutBinding built from the four key strings nm, ind, ks and hd.
 */
package unnamed;

public abstract class JsonKeys {
    public static final EmptyLayoutBinding keys = EmptyLayoutBinding.of(new String[]{"nm", "ind", "ks", "hd"});
}
