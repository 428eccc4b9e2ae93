// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

/** Pool of arrays. */
public interface BufferPool {
    Object obtain(Class<?> type, int size);

    void release(Object array);
}
