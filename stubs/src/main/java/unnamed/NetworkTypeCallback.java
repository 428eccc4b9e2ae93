// Stand-in for a library internal that the decompiled unnamed/DispatchRunnable names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import java.lang.ref.WeakReference;

public class NetworkTypeCallback {
    public WeakReference<Object> listenerRef;
    public Observer observer;

    public interface Observer {
        int getNetworkType();
    }
}
