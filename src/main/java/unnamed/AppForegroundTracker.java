/*
 * Tracks whether the app is in the foreground from activity lifecycle callbacks and keeps the last
 * known state in session. A start moves session to true. A stop asks ActivityManager for this
 * process's importance and sets session to whether the process is still foreground or
 * isForegroundSuppressed says so. Each change goes first to the overridable onForegroundChanged
 * hook and then to the optional listener, but only while pendingNotify is set; session still
 * changes when it is clear.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

public class AppForegroundTracker
    implements Application.ActivityLifecycleCallbacks
{

    public ForegroundListener listener;
    public boolean pendingNotify;
    public boolean session;

    public AppForegroundTracker()
    {
    }

    /**
     * Subclasses may override this to keep the app counted as foreground after a stop; the base
     * class always answers false.
     */
    public boolean isForegroundSuppressed()
    {
        return false;
    }

    public void onForegroundChanged(boolean flag)
    {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle)
    {
    }

    @Override
    public final void onActivityDestroyed(Activity activity)
    {
    }

    @Override
    public final void onActivityPaused(Activity activity)
    {
    }

    @Override
    public final void onActivityResumed(Activity activity)
    {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle)
    {
    }

    @Override
    public final void onActivityStarted(Activity activity)
    {
        // Only a move from background to foreground acts here, so starting a second activity while
        // session is already true does nothing.
        if (!session)
        {
            session = true;
            if (pendingNotify)
            {
                onForegroundChanged(true);
                if (listener != null)
                {
                    listener.onForegroundChanged(true);
                }
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity)
    {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        boolean flag;
        // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND, so stopping one activity while the
        // process still ranks as foreground leaves session true.
        if (info.importance == 100 || isForegroundSuppressed())
        {
            flag = true;
        } else
        {
            flag = false;
        }
        // Listeners hear only real transitions; a stop that leaves the state unchanged stays
        // silent.
        if (session != flag)
        {
            session = flag;
            if (pendingNotify)
            {
                onForegroundChanged(flag);
                if (listener != null)
                {
                    listener.onForegroundChanged(flag);
                }
            }
        }
    }
}
