package unnamed;

import kotlin.jvm.functions.Function2;

/** A suspending body with a receiver (scope) and a continuation, as Kotlin's suspend lambdas. */
public interface SuspendFunction2 extends Function2<Object, Object, Object>, kotlin.coroutines.jvm.internal.SuspendFunction {
}
