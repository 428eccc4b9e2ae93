package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Produces the owner a fragment's view model is stored in: the fragment itself. [kind] is the
 * number of the call site.
 */
public final class OwnerProducer implements Function0<Object> {
    public final int kind;
    public final Object owner;

    public OwnerProducer(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        // Always returns the stored owner; kind does not change the result.
        return owner;
    }
}
