/*
 * Builds a ViewModelProvider.Factory on demand: invoke resolves the owner Lazy and takes the
 * owner's default factory when it offers one, otherwise the fragment's own default factory.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * The owner's default view model factory, or the fragment's when the owner has none.
 */
public final class DefaultFactoryProvider implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;
    public final Lazy owner;
    public final int kind;

    public DefaultFactoryProvider(Fragment fragment, Lazy owner, int kind) {
        this.fragment = fragment;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        // Reading the Lazy here, not in the constructor, puts off creating the owner until a
        // factory is first asked for.
        Object storeOwner = owner.getValue();
        if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            return ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelProviderFactory();
        }
        // Reached when the owner does not implement HasDefaultViewModelProviderFactory.
        return fragment.getDefaultViewModelProviderFactory();
    }
}
