// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


import java.util.ArrayList;
import java.util.HashMap;

/** Steps the running spring animations once per frame. */
public abstract class FrameAnimationScheduler {
    public FrameDispatcher frameDispatcher;
    public ArrayList<Object> callbacks;
    public HashMap<Object, Long> delayedStartTimes;
    public boolean listDirty;
    public float durationScale;
    public HeldRef durationScaleHolder;
    public HeldRef frameCallbackProvider;
    public Object frameTask;

    public abstract static class FrameDispatcher {
        public Object owner;
    }
}
