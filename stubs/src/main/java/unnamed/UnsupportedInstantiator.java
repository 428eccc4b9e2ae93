// Stand-in for a library internal (Gson allocator) that the decompiled unnamed/ObjectInstantiator names; DelegatingHandler
// reaches it only in kinds nothing in the app reaches: only the members it names.
package unnamed;

final class UnsupportedInstantiator extends ObjectInstantiator {
    @Override
    public Object newInstance(Class clazz) {
        throw new UnsupportedOperationException("Cannot allocate " + clazz);
    }
}
