/*
 * Keeps the coroutine context for a continuation and caches the form of this continuation that the
 * context's interceptor wraps it in. intercepted() looks up the interceptor only on its first call
 * and stores either the wrapped continuation or this object. releaseIntercepted() returns any
 * wrapped continuation to that same interceptor, then stores the shared UndefinedMarker in the
 * cache.
 */
package unnamed;

public abstract class ContinuationWrapper extends ContinuationBase {
    private final CoroutineContextHolder _context;
    private transient Continuation<Object> intercepted;

    public ContinuationWrapper(Continuation continuation, CoroutineContextHolder coroutineContextHolder) {
        super(continuation);
        this._context = coroutineContextHolder;
    }

    public ContinuationWrapper(Continuation continuation) {
        // Takes the context from the given continuation, or null when there is none.
        this(continuation, continuation != null ? continuation.getContext() : null);
    }

    @Override
    public CoroutineContextHolder getContext() {
        CoroutineContextHolder coroutineContextHolder = _context;
        // getClass() throws NullPointerException here when the wrapper was built without a
        // context.
        coroutineContextHolder.getClass();
        return coroutineContextHolder;
    }

    public final Continuation<Object> intercepted() {
        Continuation continuation = intercepted;
        if (continuation == null) {
            ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) getContext().get(ContinuationKeys.INTERCEPTOR_KEY);
            // Fall back to this continuation when no interceptor is present or it declines to wrap it.
            if (continuationInterceptor == null || (continuation = continuationInterceptor.interceptContinuation(this)) == null) {
                continuation = this;
            }
            intercepted = continuation;
        }
        return continuation;
    }

    @Override
    public void releaseIntercepted() {
        Continuation<Object> continuation = intercepted;
        // Only a continuation that the interceptor actually wrapped goes back to it.
        if (!(continuation == null || continuation == this)) {
            ContextElement element = getContext().get(ContinuationKeys.INTERCEPTOR_KEY);
            // Throws NullPointerException if the interceptor has left the context since
            // interception.
            element.getClass();
            ((ContinuationInterceptor) element).releaseInterceptedContinuation(continuation);
        }
        this.intercepted = UndefinedMarker.INSTANCE;
    }
}
