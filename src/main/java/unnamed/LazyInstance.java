/*
 * A provider that picks its value by kind: kind 0 calls ComponentDiscovery.a with the string
 * argument, and any other kind calls FirebaseInstallations.e with the app argument.
 */
package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentDiscovery;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallations;

public final class LazyInstance implements Provider {
    public final Object arg;
    public final int kind;

    public LazyInstance(Object obj, int i) {
        this.kind = i;
        this.arg = obj;
    }

    @Override
    public final Object get() {
        // Nothing is cached, so each get() repeats the call. A kind other than 0 whose arg is not
        // a FirebaseApp fails with ClassCastException.
        switch (this.kind) {
            case 0:
                return ComponentDiscovery.a((String) this.arg);
            default:
                return FirebaseInstallations.e((FirebaseApp) this.arg);
        }
    }
}
