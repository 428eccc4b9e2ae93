/*
 * Two shared ItemDiffCallback constants, built once with arguments 12 and 11.
 */
package unnamed;

public abstract class DiffCallbacks {
    public static final ItemDiffCallback CONTENT_DIFF = new ItemDiffCallback(12);
    public static final ItemDiffCallback ITEM_DIFF = new ItemDiffCallback(11);
}
