// Stand-in for a library internal that the decompiled unnamed/DispatchRunnable names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import android.view.Surface;

public class SurfaceListener {
    public Player player;

    public interface Player {
        void setOutputSurface(Surface surface);
    }
}
