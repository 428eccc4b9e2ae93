/*
 * Holds what is needed to build system jobs: a JobHelper, a reschedule flag, and a ComponentName
 * pointing at WorkManager's SystemJobService in the app's package.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobConfig {
    public static final String TAG = LogTags.tagFor("SystemJobInfoConverter");
    public final boolean allowReschedule;
    public final JobHelper jobHelper;
    public final ComponentName jobServiceComponent;

    public SystemJobConfig(Context context, JobHelper jobHelper, boolean allowReschedule) {
        this.jobHelper = jobHelper;
        Context applicationContext = context.getApplicationContext();
        // Built from the application context, so the component uses the app's package whichever
        // context was passed in.
        this.jobServiceComponent = new ComponentName(applicationContext, SystemJobService.class);
        this.allowReschedule = allowReschedule;
    }
}
