// Stand-in for a library internal (Gson allocator) that the decompiled unnamed/ObjectInstantiator names; DelegatingHandler
// reaches it only in kinds nothing in the app reaches: only the members it names.
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class ObjectInputStreamInstantiator extends ObjectInstantiator {
    private final Method newInstance;

    ObjectInputStreamInstantiator(Method newInstance) {
        this.newInstance = newInstance;
    }

    @Override
    public Object newInstance(Class clazz) throws IllegalAccessException, InvocationTargetException {
        return newInstance.invoke(null, clazz, Object.class);
    }
}
