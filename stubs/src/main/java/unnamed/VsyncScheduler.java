// Stand-in for a library internal that the decompiled unnamed/DispatchRunnable names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import android.view.Choreographer;

public abstract class VsyncScheduler implements Choreographer.VsyncCallback {
    public Choreographer choreographer;
}
