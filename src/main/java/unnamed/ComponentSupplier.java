package unnamed;

import android.content.Context;

/**
 * Builds a component on request. Kind 1: the application's AppComponentImpl, for the
 * application held in target. Subclasses (LazyViewModelHolder) supply their own value.
 */
public class ComponentSupplier {
    public final Object target;
    public final int kind;

    public ComponentSupplier(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Kind 1 needs a Context as target. Any other kind throws unless a subclass overrides
     * getValue.
     */
    public Object getValue() {
        switch (kind) {
            case 1:
                return AppComponentImpl.create((Context) target);
            default:
                throw new IllegalStateException("No component for kind " + kind);
        }
    }
}
