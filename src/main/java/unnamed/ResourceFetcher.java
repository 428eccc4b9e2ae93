/*
 * Opens one resource id through a ResourceOpener using the given theme and resources, and hands
 * the result to the callback. The opened data is kept so that cleanup can close it later.
 */
package unnamed;

import android.content.res.Resources;

import java.io.IOException;

public final class ResourceFetcher implements DataLoader {

    public Object data;
    public final Resources.Theme theme;
    public final Resources resources;
    public final ResourceOpener loader;
    public final int resId;

    public ResourceFetcher(Resources.Theme theme, Resources resources, ResourceOpener loader, int resId) {
        this.theme = theme;
        this.resources = resources;
        this.loader = loader;
        this.resId = resId;
    }

    @Override
    public final Class getDataClass() {
        return this.loader.getDataClass();
    }

    @Override
    public final void cleanup() {
        Object data = this.data;
        // There is nothing to close if loadData never succeeded; errors from close are swallowed.
        if(data != null) {
            try {
                this.loader.close(data);
            }
            catch(IOException ignored) {
            }
        }
    }

    /**
     * Loading completes inside loadData itself, so there is no pending work to stop.
     */
    @Override
    public final void cancel() {
    }

    @Override
    public final int getDataSource() {
        // Reports the same data source code, 1, for every load.
        return 1;
    }

    @Override
    public final void loadData(LoadPriority priority, LoadCallback callback) {
        try {
            // data is stored before the callback runs, so cleanup can still close it later.
            this.data = this.loader.open(this.resId, this.theme, this.resources);
            callback.onDataReady(this.data);
        }
        catch(Resources.NotFoundException error) {
            // Only a missing resource is reported as a failure; any other exception from open
            // propagates to the caller.
            callback.onLoadFailed(error);
        }
    }
}
