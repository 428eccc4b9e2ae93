// Stand-in for a library internal that the decompiled unnamed/MultiAdapter names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

/** MultiAdapter imports it as ItemDiffCallback. */
public interface DiffItemMatcher {
    boolean contentsMatch(Object oldItem, Object newItem);

    boolean itemsMatch(Object oldItem, Object newItem);
}
