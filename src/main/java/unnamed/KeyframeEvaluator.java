/*
 * Single-method contract that yields a value for a keyframe at a given animation fraction.
 */
package unnamed;

public interface KeyframeEvaluator {
    Object evaluate(AnimationKeyframe keyframe, float fraction);
}
