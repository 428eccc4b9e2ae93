/*
 * Saves ResultProducer.produce's label and the latest resumed value, then re-enters produce with
 * itself on each resumption.
 */
package unnamed;

public final class SuspendResultContinuation extends ContinuationWrapper
{

    public Object result;
    public int label;
    public final ResultProducer owner;

    public SuspendResultContinuation(ResultProducer producer, ContinuationWrapper continuationwrapper)
    {
        super(continuationwrapper);
        owner = producer;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // Setting the sign bit marks this call as a resumption, so produce continues from its
        // saved label rather than starting fresh.
        label = label | 0x80000000;
        return ResultProducer.produce(owner, this);
    }
}
