/*
 * Runs one fixed static call picked by the constructor's kind; kind 3 does nothing, and any kind
 * outside 0–3 takes the default branch.
 */
package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.vungle.ads.internal.AnalyticsClient;

public final class InitRunnable implements Runnable {
    public final int kind;

    public InitRunnable(int kind) {
        this.kind = kind;
    }

    private final void noop() {
    }


    @Override
    public final void run() {
        switch (this.kind) {
             case 1:
                AnalyticsClient.a();
                break;
            case 2:

                CrashlyticsWorker.c();

                break;

            case 3:
                break;

            case 0:
                // Kind 0 only reads a static field and discards the value.
                final int i = AlarmManagerSchedulerBroadcastReceiver.a;

                break;

            default:
                com.mbridge.msdk.config.component.common.util.d.d();
        }
    }
}
