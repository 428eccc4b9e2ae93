/*
 * Binder interface for two remote calls, each naming an action and passing a Bundle of extras and
 * a callback for the reply.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BundleCallbackService extends IInterface {
    void sendRequest(String name, Bundle extras, RequestCallback callback) throws RemoteException;

    void sendEvent(String name, Bundle extras, EventCallback callback) throws RemoteException;
}
