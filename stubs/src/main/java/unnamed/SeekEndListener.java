// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


/** Ends a seekable transition when its spring animation ends. */
public abstract class SeekEndListener {
    public Seeker seeker;

    public abstract static class Seeker {
        public Transition transition;
        public long currentPlayTime;
        public Runnable resetAction;
    }

    public abstract static class Transition {
        public long totalDuration;
        public Transition cloneParent;
        public java.util.ArrayList<Object> animators;

        public abstract Transition getChildAt(int index);

        public abstract void setCurrentPlayTime(long playTime, long lastPlayTime);

        public abstract void notifyListeners(Transition transition, TransitionEvent event, boolean reverse);
    }
}
