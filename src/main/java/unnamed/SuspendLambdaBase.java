package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Base of the coroutine bodies written as classes (AlbumLoadTask): Kotlin's suspend lambda, whose
 * create builds a fresh body for each start and whose invokeSuspend runs it.
 */
public abstract class SuspendLambdaBase extends SuspendLambda {
    /**
     * Arity includes the continuation: a body with a receiver, as in SuspendFunction2, is 2.
     */
    public SuspendLambdaBase(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
