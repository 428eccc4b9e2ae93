// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


import java.util.ArrayList;

/** A spring-driven animation of one property. */
public abstract class SpringAnimator {
    public static FrameAnimationScheduler scheduler;

    public long lastFrameTime;
    public float value;
    public float velocity;
    public float pendingPosition;
    public boolean endRequested;
    public Spring spring;
    public float minValue;
    public float maxValue;
    public ArrayList<Object> endListeners;
    public boolean running;
    public boolean startValueIsSet;

    public static FrameAnimationScheduler getScheduler() {
        return scheduler;
    }

    public abstract void setPropertyValue(float value);

    public abstract static class Spring {
        public double finalPosition;
        public double velocityThreshold;
        public double valueThreshold;

        public abstract MassState updateValues(float value, float velocity, long deltaT);
    }

    public static class MassState {
        public float position;
        public float speed;
    }
}
