// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import java.util.ArrayDeque;

/** Shared store of byte arrays. */
public class ByteArrayRecycler {

    public static ByteArrayRecycler instance;

    public int totalSize;
    public ArrayDeque<byte[]> arrays;
}
