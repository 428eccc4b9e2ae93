// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

/** Size limits of the array pools. */
public class PoolLimits {

    public static int maxTotalSize;
}
