package unnamed;

import android.content.Context;

/**
 * Holds the application context that the app component's bindings are built from.
 */
public final class ApplicationContextModule {
    public final Context context;

    /**
     * The context is stored exactly as given. It is not converted to the application context.
     */
    public ApplicationContextModule(Context context) {
        this.context = context;
    }
}
