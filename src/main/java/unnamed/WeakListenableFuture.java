/*
 * ListenableFuture that forwards results, waiting and listeners to a DelegateFuture while holding
 * its owner only through a weak reference, so the future does not keep the owner reachable.
 * Cancelling is the one step with extra work.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class WeakListenableFuture implements ListenableFuture {
    public final WeakReference ownerRef;
    public final DelegateFuture delegate = new DelegateFuture(this);

    public WeakListenableFuture(CompletionHandle owner) {
        this.ownerRef = new WeakReference<>(owner);
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        this.delegate.addListener(listener, executor);
    }

    @Override
    public final boolean cancel(boolean z) {
        // The owner is read before cancelling. Only a successful cancel with the owner still alive
        // clears the owner's tag and future and completes its cancellationFuture with null.
        CompletionHandle owner = (CompletionHandle) this.ownerRef.get();
        boolean cancel = this.delegate.cancel(z);
        if (cancel && owner != null) {
            owner.tag = null;
            owner.future = null;
            owner.cancellationFuture.set(null);
        }
        return cancel;
    }

    @Override
    public final Object get() throws InterruptedException {
        return this.delegate.get();
    }

    @Override
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        return this.delegate.get(timeout, unit);
    }
}
