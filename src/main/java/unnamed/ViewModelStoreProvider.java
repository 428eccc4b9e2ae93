/*
 * Answers, on each call, with either the view model store or the default creation extras of an
 * owner reached through a Lazy, as a Kotlin no-argument function.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 gives the owner's view model store, kind 1 the owner's default creation extras.
 */
public final class ViewModelStoreProvider implements Function0<Object> {
    public final Lazy owner;
    public final int kind;

    public ViewModelStoreProvider(Lazy owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // The owner is reached here, not in the constructor, so it is only needed once a store or
        // extras are asked for.
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
        if (kind == 0) {
            return storeOwner.getViewModelStore();
        }
        if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            return ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelCreationExtras();
        }
        // An owner without a default factory gets the empty extras rather than null.
        return CreationExtras.Empty.INSTANCE;
    }
}
