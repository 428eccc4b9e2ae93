/*
 * Proxy invocation handler that stores the most recent method called through the proxy into the
 * target's field a and returns null.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class MethodCaptureHandler implements InvocationHandler {
    public final com.facebook.ads.internal.dynamicloading.b target;

    public MethodCaptureHandler(com.facebook.ads.internal.dynamicloading.b target) {
        this.target = target;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        // toString is skipped, so printing or logging the proxy does not overwrite the captured
        // method.
        if(!"toString".equals(method.getName())) {
            this.target.a = method;
        }

        return null;
    }
}
