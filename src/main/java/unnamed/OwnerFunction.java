/*
 * Adapts any producer to a ViewModelStoreOwner supplier. Each invoke calls the producer anew and
 * casts its result, so a result that is not an owner fails with ClassCastException.
 */
package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

/**
 * Resolves the producer's owner as a view model store owner.
 */
public final class OwnerFunction implements Function0<ViewModelStoreOwner> {
    public final Function0 producer;
    public final int kind;

    public OwnerFunction(Function0 producer, int kind) {
        this.producer = producer;
        this.kind = kind;
    }

    @Override
    public ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) producer.invoke();
    }
}
