/*
 * Restores and saves a saved-state registry from and into a parent Bundle under one fixed key.
 * performRestore must run before the owner's lifecycle reaches STARTED and takes effect only once;
 * performSave merges the kept restored state with each registered provider's fresh state.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public final class StateRegistryController {

    public final StateRegistry recorder;
    public final StateRegistryImpl owner;

    public StateRegistryController(StateRegistryImpl owner) {
        this.owner = owner;
        this.recorder = new StateRegistry(owner);
    }

    public void performRestore(Bundle savedState) {
        StateRegistryImpl impl = this.owner;
        LifecycleHolder lifecycle = impl.owner;
        if (!impl.attached) {
            impl.performAttach();
        }

        // Restoring at or after STARTED is rejected through the state helper, and nothing is
        // restored.
        if (((TrackedLifecycle) lifecycle.getLifecycle()).currentState.compareTo(LifecycleState.STARTED) >= 0) {
            WindowInsetsPadder.throwIllegalStateMessage(((TrackedLifecycle) lifecycle.getLifecycle()).currentState, "performRestore cannot be called when owner is ");
            return;
        }

        if (!impl.restored) {
            // A null bundle, or one without the key, leaves restoredState null but still marks the
            // registry as restored.
            impl.restoredState = savedState != null && savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key") ? FileSizeReader.getParcelable(savedState, "androidx.lifecycle.BundlableSavedStateRegistry.key") : null;
            impl.restored = true;
        } else {
            // A second restore only logs a message and keeps the first restored state.
            ErrorLogger.log("SavedStateRegistry was already restored.");
        }
    }

    public void performSave(Bundle bundle) {
        StateRegistryImpl impl = this.owner;
        Bundle bundleD = BundleUtils.bundleOf(Arrays.copyOf(new SizeInfo[0], 0));
        Bundle bundle2 = impl.restoredState;
        if (bundle2 != null) {
            // Restored entries are copied first, so a provider's fresh bundle replaces any
            // restored entry with the same key.
            bundleD.putAll(bundle2);
        }
        synchronized (impl.lock) {
            for (Map.Entry entry : (Set<Map.Entry>) impl.providers.entrySet()) {
                String str = (String) entry.getKey();
                Bundle bundleA = ((StateProvider) entry.getValue()).saveState();

                bundleD.putBundle(str, bundleA);
            }
        }

        // The key is written only when something was saved, so an empty registry leaves the
        // outgoing bundle untouched.
        if (!bundleD.isEmpty()) {
            bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundleD);
        }
    }
}
