/*
 * Saves LoadingSource.load's locals, label and latest result between resumptions so load can
 * continue where it stopped.
 */
package unnamed;

public final class LoadContinuation extends ContinuationWrapper
{

    public LoadingSource savedStateA;
    public Object savedValue;
    public Object savedRef;
    public LoadToken savedToken;
    public Object result;
    public int label;
    public final LoadingSource owner;

    public LoadContinuation(LoadingSource source, ContinuationWrapper continuationwrapper)
    {
        super(continuationwrapper);
        owner = source;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // The sign bit on label tells load it is being resumed with this continuation rather than
        // called fresh.
        label = label | 0x80000000;
        return owner.load(null, this);
    }
}
