/*
 * Gets the sun.misc.Unsafe instance by reflection, and run exposes this as a privileged action.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

/** Fetches the {@link sun.misc.Unsafe} object. */
public final class UnsafeFetcher implements PrivilegedExceptionAction<Unsafe> {

  public static Unsafe getUnsafe() throws IllegalAccessException {
    for (Field f : Unsafe.class.getDeclaredFields()) {
      f.setAccessible(true);
      // Returns the first static field value that is an Unsafe, or null when there is none.
      Object x = f.get(null);
      if (Unsafe.class.isInstance(x)) {
        return Unsafe.class.cast(x);
      }
    }

    // The sun.misc.Unsafe field does not exist.
    return null;
  }

  @Override
  public Unsafe run() throws IllegalAccessException {
    return getUnsafe();
  }
}
