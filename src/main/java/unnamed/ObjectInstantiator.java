/*
 * Picks, once at class load, a way to create instances of a class without running its
 * constructors. It tries three reflective routes in order and keeps the first that resolves,
 * falling back to an UnsupportedInstantiator. Callers use the single INSTANCE and its newInstance
 * method.
 */
package unnamed;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ObjectInstantiator {
    public static final ObjectInstantiator INSTANCE;

    static {
        ObjectInstantiator oa;
        try {
            // First choice: allocateInstance on the Unsafe singleton, read from its private
            // theUnsafe field.
            Class c = Class.forName("sun.misc.Unsafe");
            Field f = c.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            Object unsafe = f.get(null);
            Method m = c.getMethod("allocateInstance", Class.class);
            oa = new UnsafeInstantiator(unsafe, m);
        } catch (Exception e) {
            try {
                // Second choice: ObjectStreamClass's hidden getConstructorId and newInstance. The
                // constructor id for Object is fetched once and reused for every class.
                Method m = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                m.setAccessible(true);
                Integer id = (Integer) m.invoke(null, Object.class);
                m = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, int.class);
                m.setAccessible(true);
                oa = new ObjectStreamClassInstantiator(id, m);
            } catch (Exception xe) {
                try {
                    // Third choice: the hidden two-class ObjectInputStream.newInstance.
                    Method m = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
                    m.setAccessible(true);
                    oa = new ObjectInputStreamInstantiator(m);
                } catch (Exception fe) {
                    // When no route is reachable, the fallback is installed, so class
                    // initialization itself still succeeds.
                    oa = new UnsupportedInstantiator();
                }
            }
        }
        INSTANCE = oa;
    }

    public abstract Object newInstance(Class clazz) throws IllegalAccessException, InvocationTargetException;
}
