// Stand-in for a library internal (Gson allocator) that the decompiled unnamed/ObjectInstantiator names; DelegatingHandler
// reaches it only in kinds nothing in the app reaches: only the members it names.
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class ObjectStreamClassInstantiator extends ObjectInstantiator {
    private final Integer constructorId;
    private final Method newInstance;

    ObjectStreamClassInstantiator(Integer constructorId, Method newInstance) {
        this.constructorId = constructorId;
        this.newInstance = newInstance;
    }

    @Override
    public Object newInstance(Class clazz) throws IllegalAccessException, InvocationTargetException {
        return newInstance.invoke(null, clazz, constructorId);
    }
}
