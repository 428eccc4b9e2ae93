package unnamed;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

/**
 * An app-wide object the screens receive (and do not keep); create gives an activity its in-app
 * update manager.
 */
public final class ComponentRegistry {

    /**
     * A new holder on each call; the registry itself keeps nothing.
     */
    public static AppUpdateManagerHolder create(Context context) {
        return new AppUpdateManagerHolder(AppUpdateManagerFactory.create(context));
    }
}
