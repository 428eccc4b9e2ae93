/*
 * Context contract: plus and minusKey return holders, get returns a ContextElement for a
 * ContextKey, and fold takes an Object and a SuspendFunction2.
 */
package unnamed;

public interface CoroutineContextHolder {
    CoroutineContextHolder plus(CoroutineContextHolder context);
    CoroutineContextHolder minusKey(ContextKey key);
    ContextElement get(ContextKey key);
    Object fold(Object op, SuspendFunction2 o);
}
