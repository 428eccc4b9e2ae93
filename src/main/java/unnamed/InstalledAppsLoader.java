package unnamed;

import android.content.Context;

import com.bumptech.glide.RequestManager;

/**
 * An app-wide binding of the component (id 26): the application's Glide request manager and
 * context, for loading installed apps' icons; nothing in the app asks for it.
 */
public final class InstalledAppsLoader {
    public final RequestManager requestManager;
    public final Context context;

    /**
     * Both are stored exactly as passed, with no copy and no null check.
     */
    public InstalledAppsLoader(RequestManager requestManager, Context context) {
        this.requestManager = requestManager;
        this.context = context;
    }
}
