// Stand-in for a library internal that the decompiled unnamed/DispatchRunnable names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

public class VideoSurfaceHolder {
    public Surface surface;
    public SurfaceTexture surfaceTexture;
    public CopyOnWriteArrayList<SurfaceListener> surfaceListeners;
}
