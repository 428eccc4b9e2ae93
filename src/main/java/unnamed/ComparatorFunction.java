/*
 * Wraps one of six static methods on the operator class f as a BiFunction, casting both arguments
 * to Comparable and passing them in order; the kind given at construction picks the method for
 * every call.
 */
package unnamed;

import java.util.function.BiFunction;

public final class ComparatorFunction implements BiFunction {
    public final int kind;

    public ComparatorFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object t, Object u) {
        int kind = this.kind;
        Comparable a = (Comparable) t;
        Comparable b = (Comparable) u;
        // Kinds 0 to 4 each select their own method; 5, negatives and any other value fall to l.
        switch (kind) {
            case 0:
                return com.mbridge.msdk.config.component.common.express.operator.f.j(a, b);
            case 1:
                return com.mbridge.msdk.config.component.common.express.operator.f.i(a, b);
            case 2:
                return com.mbridge.msdk.config.component.common.express.operator.f.k(a, b);
            case 3:
                return com.mbridge.msdk.config.component.common.express.operator.f.g(a, b);
            case 4:
                return com.mbridge.msdk.config.component.common.express.operator.f.h(a, b);
            default:
                return com.mbridge.msdk.config.component.common.express.operator.f.l(a, b);
        }
    }
}
