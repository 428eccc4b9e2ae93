/*
 * Hands out Glide request managers by scope. Off the main thread, or for an Application context,
 * one application-wide manager is created lazily and reused. On the main thread a FragmentActivity
 * gets its own manager, cached by its Lifecycle, and other ContextWrappers are unwrapped to their
 * base context. Connectivity monitoring is real only when both manifest permission checks pass;
 * otherwise a no-op factory is used.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import java.util.HashMap;

public final class RequestManagerRetriever implements Handler.Callback {
    public static final MediaUtils managerFactory = new MediaUtils(14);
    public volatile ApplicationHolder applicationManager;
    public final EmptyLayoutBinding requestManagerMap;
    public final ConnectivityMonitorFactory connectivityMonitorFactory;

    public RequestManagerRetriever() {
        this.requestManagerMap = new EmptyLayoutBinding(managerFactory);
        this.connectivityMonitorFactory = ManifestChecks.hasNetworkStatePermission && ManifestChecks.hasWakeLockPermission ? (ConnectivityMonitorFactory)(new RealConnectivityMonitorFactory()) : (ConnectivityMonitorFactory)(new NoOpConnectivityMonitorFactory(12));
    }

    /**
     * Called on a background thread, this falls back to the application manager, because
     * per-activity lifecycle tracking is done only on the main thread.
     */
    public final ApplicationHolder getFragmentRequestManager(FragmentActivity activity) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return this.getRequestManager(activity.getApplicationContext());
        } else if (activity.isDestroyed()) {
            // A destroyed activity gets no manager; the caller receives null.
            ErrorLogger.log("You cannot start a load for a destroyed activity");
            return null;
        } else {
            this.connectivityMonitorFactory.register((Context)activity);
            Activity foundActivity = findActivity((Context)activity);
            boolean visible;

            // Counts as visible when no Activity is found in the context chain or that activity is
            // not finishing.
            visible = foundActivity == null || !foundActivity.isFinishing();
            Glide glide = Glide.get(activity.getApplicationContext());
            EventSource lifecycle = activity.getLifecycle();
            FragmentManagerHolder fragmentManager = activity.h();
            EmptyLayoutBinding managerMap = this.requestManagerMap;

            HashMap managers = (HashMap)managerMap.map;
            AnalyticsHolder.assertMainThread();
            AnalyticsHolder.assertMainThread();
            // One manager per Lifecycle: a later call for the same activity returns the cached
            // manager unchanged.
            ApplicationHolder manager = (ApplicationHolder)managers.get(lifecycle);

            ApplicationHolder result;
            if (manager == null) {
                LifecycleTracker tracker = new LifecycleTracker(lifecycle);
                MediaUtils factory = (MediaUtils)managerMap.factory;
                factory.getClass();

                manager = new ApplicationHolder(
                        glide,
                        tracker,
                        new FragmentRequestListener(managerMap, fragmentManager),
                        activity
                );
                managers.put(lifecycle, manager);
                // The listener receives the map and the lifecycle key it is stored under.
                tracker.addListener(new LifecycleListenerAdapter(managerMap, lifecycle));
                result = manager;
                // Only a manager created for a non-finishing activity is started right away.
                if (visible) {
                    manager.onStart();
                    result = manager;
                }
            } else {
                result = manager;
            }

            return result;
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Returning false reports every message as not handled.
        return false;
    }

    /**
     * Walks the chain of base contexts and returns the first Activity, or null when the chain ends
     * without one.
     */
    public static Activity findActivity(Context context) {
        if (context instanceof Activity) return (Activity) context;
        else return context instanceof ContextWrapper ? findActivity(((ContextWrapper) context).getBaseContext()) : null;
    }

    public final ApplicationHolder getRequestManager(Context context) {
        if (context == null) {
            ErrorLogger.log("You cannot start a load on a null Context");
            return null;
        } else if (Looper.myLooper() == Looper.getMainLooper() && !(context instanceof Application)) {
            if (context instanceof FragmentActivity) {
                return this.getFragmentRequestManager((FragmentActivity) context);
            }

            // Unwraps one level and retries, but only when the base context can supply an
            // application context.
            if (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext().getApplicationContext() != null) {
                return this.getRequestManager(((ContextWrapper) context).getBaseContext());
            }
        }

        // Double-checked locking on a volatile field, so concurrent callers build at most one
        // application manager.
        if (this.applicationManager == null) {
            synchronized (this) {
                if (this.applicationManager == null) this.applicationManager = new ApplicationHolder(Glide.get(context.getApplicationContext()), new ContinuationKeys(19), new FactoryFn(14), context.getApplicationContext());
            }
        }

        return this.applicationManager;
    }
}
