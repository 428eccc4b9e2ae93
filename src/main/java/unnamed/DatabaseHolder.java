package unnamed;

import android.content.Context;

/**
 * One per process (instance, created under lock by the component); keeps the application
 * context only, never an activity.
 */
public final class DatabaseHolder {
    public static final Object lock = new Object();
    public static DatabaseHolder instance;

    public final Context context;

    /**
     * Pass the application context. Whatever is passed here is kept for the life of the process.
     */
    public DatabaseHolder(Context context) {
        this.context = context;
    }
}
