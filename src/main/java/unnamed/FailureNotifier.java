/*
 * Listener callback that reports a failed load. accept treats its argument as a PlaybackEvent and
 * passes it the window index and media period id from the dispatcher, plus the stored load info,
 * load data, IOException and boolean flag.
 */
package unnamed;

import java.io.IOException;

public final class FailureNotifier implements ListenerCallback {
    public final LoadEventDispatcher request;
    public final LoadInfo connection;
    public final LoadData route;
    public final IOException failure;
    public final boolean retryable;

    public FailureNotifier(LoadEventDispatcher request, LoadInfo connection, LoadData route, IOException failure, boolean retryable) {
        this.request = request;
        this.connection = connection;
        this.route = route;
        this.failure = failure;
        this.retryable = retryable;
    }

    @Override
    public final void accept(Object obj) {
        ((PlaybackEvent) obj).onLoadError(this.request.windowIndex, this.request.mediaPeriodId, this.connection, this.route, this.failure, this.retryable);
    }
}
