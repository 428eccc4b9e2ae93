/*
 * Holds a singleton that reacts to foreground changes. On each move from background to foreground
 * it records the current time in lastTime, provided that time is later than the stored one. When
 * the listener flag is set, it gives every TrackedSession's publisher its own copy of that time.
 * session keeps the last reported state, so repeated true reports do not record again.
 */
package unnamed;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

public final class ForegroundTracker
    implements ForegroundListener
{

    public static final ForegroundTracker INSTANCE;
    public DateProvider limiter;
    public Date lastTime;
    public boolean listener;
    public AppForegroundTracker notifyListeners;
    public boolean session;

    @Override
    public final void onForegroundChanged(boolean flag)
    {
        if (!session && flag)
        {
            // Fails with NullPointerException if limiter is null.
            limiter.getClass();
            Date date = new Date();
            Date date1 = lastTime;
            // A date equal to or earlier than lastTime is ignored, so two entries in the same
            // millisecond record once.
            if (date1 == null || date.after(date1))
            {
                lastTime = date;
                if (listener)
                {
                    SessionPublisher publisher;
                    // The loop's update step publishes after each body runs, so each publisher
                    // gets the clone made in that iteration. Date is mutable, so cloning keeps
                    // publishers from sharing one instance.
                    for (Iterator iterator = Collections.unmodifiableCollection(SessionRegistry.INSTANCE.sessions).iterator(); iterator.hasNext(); publisher.publishLastActivity(date1))
                    {
                        publisher = ((TrackedSession)iterator.next()).publisher;
                        date1 = lastTime;
                        if (date1 != null)
                        {
                            date1 = (Date)date1.clone();
                        } else
                        {
                            date1 = null;
                        }
                    }

                }
            }
        }
        // Runs on every call, including background reports, so the next true after a false counts
        // as a fresh entry.
        session = flag;
    }

    static 
    {
        AppForegroundTracker appforegroundtracker = new AppForegroundTracker();
        ForegroundTracker foregroundtracker = new ForegroundTracker();
        // listener starts false, so publishing stays off until that flag is set.
        foregroundtracker.limiter = new DateProvider(7);
        foregroundtracker.notifyListeners = appforegroundtracker;
        INSTANCE = foregroundtracker;
    }
}
