/*
 * Collects the executors, coroutine dispatcher and fixed limits for background work into one
 * immutable object. Only the error handler comes from the builder; everything else is created or
 * fixed here. Each new instance creates its own two executors.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class ExecutorConfig {
    public final ExecutorService ioExecutor;
    public final CoroutineDispatcher defaultDispatcher;
    public final ExecutorService backgroundExecutor;
    public final TaggedTask taskQueue;
    public final ErrorHandler errorHandler;
    public final ContinuationKeys logger;
    public final TaggedCallback retryPolicy;
    public final int minThreads;
    public final int maxThreads;
    public final int queueCapacity;
    public final int keepAliveSeconds;
    public final boolean enabled;
    public final TaggedProvider cacheConfig;

    public ExecutorConfig(ExecutorConfigBuilder builder) {
        this.ioExecutor = ExecutorFactory.createExecutor(false);
        this.defaultDispatcher = Dispatchers.getDefault();
        this.backgroundExecutor = ExecutorFactory.createExecutor(true);
        this.taskQueue = new TaggedTask(23);
        DefaultErrorHandler handler = (DefaultErrorHandler) builder.errorHandler;
        // A builder with no handler gets the shared DefaultErrorHandler.INSTANCE. A handler of any
        // other class fails the cast above with a ClassCastException.
        this.errorHandler = handler == null ? DefaultErrorHandler.INSTANCE : handler;
        this.logger = ContinuationKeys.DEFAULT;
        this.retryPolicy = new TaggedCallback(19);
        this.minThreads = 4;
        this.maxThreads = Integer.MAX_VALUE;
        this.queueCapacity = 20;
        this.keepAliveSeconds = 8;
        this.enabled = true;
        this.cacheConfig = new TaggedProvider(2);
    }
}
