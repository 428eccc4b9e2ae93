/*
 * An instance factory whose kind picks which of two objects to build from two providers. Each
 * get() builds a new object.
 */
package unnamed;

import android.content.Context;

public final class ProviderFactory implements InstanceFactory {
    public final int kind;
    public final InstanceProvider primary;
    public final InstanceProvider secondary;

    public ProviderFactory(InstanceProvider primaryProvider, InstanceProvider secondaryProvider, int i) {
        this.kind = i;
        this.primary = primaryProvider;
        this.secondary = secondaryProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // Kind 0 reads primary's stored instance directly as the Context and resolves
                // secondary through get(). Both providers have to be InstanceHolder instances, or
                // the cast fails.
                return new ContextPlayerHelper((Context) ((InstanceHolder) this.primary).instance, (PlayerHelper) ((InstanceHolder) this.secondary).get());
            default:
                // Any other kind resolves only primary; secondary is passed on as a provider,
                // unresolved.
                return new ScheduledService(new TaskConfig(3), new MediaUtils(27), DefaultOptions.INSTANCE, (Scheduler) this.primary.get(), this.secondary);
        }
    }
}
