// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

/** Pool of at most maxSize items. */
public class ItemPool {

    public ItemPool(int maxSize) {
    }
}
