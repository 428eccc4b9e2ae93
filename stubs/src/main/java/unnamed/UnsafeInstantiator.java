// Stand-in for a library internal (Gson allocator) that the decompiled unnamed/ObjectInstantiator names; DelegatingHandler
// reaches it only in kinds nothing in the app reaches: only the members it names.
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class UnsafeInstantiator extends ObjectInstantiator {
    private final Object unsafe;
    private final Method allocateInstance;

    UnsafeInstantiator(Object unsafe, Method allocateInstance) {
        this.unsafe = unsafe;
        this.allocateInstance = allocateInstance;
    }

    @Override
    public Object newInstance(Class clazz) throws IllegalAccessException, InvocationTargetException {
        return allocateInstance.invoke(unsafe, clazz);
    }
}
