// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


import android.os.Handler;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Reflective handles for relaunching an activity on releases before API 28. */
public final class RecreateHelper {
    public static Handler mainHandler;
    public static Method requestRelaunchMethod;
    public static Method performStopLegacyMethod;
    public static Method performStopMethod;
    public static Field tokenField;
    public static Field mainThreadField;

    private RecreateHelper() {
    }
}
