/*
 * Supplies one fixed value through the animation framework. The keyframe list is empty and the
 * duration is fixed at 1. Each lookup asks the value callback to resolve the stored value against
 * itself at the current progress.
 */
package unnamed;

import java.util.Collections;

public final class ConstantValueAnimation extends BaseAnimation {
    public final Object value;

    public ConstantValueAnimation(ValueCallback valueCallback, Object value) {
        super(Collections.EMPTY_LIST);
        setValueCallback(valueCallback);
        this.value = value;
    }

    @Override
    public float getDuration() {
        return 1.0f;
    }

    @Override
    public Object getValue() {
        ValueCallback callback = this.valueCallback;
        Object obj = this.value;
        float progress = this.progress;
        return callback.resolveValue(0.0f, 0.0f, obj, obj, progress, progress, progress);
    }

    @Override
    public Object getValueAt(Keyframe keyframe, float keyframeProgress) {
        return getValue();
    }

    @Override
    public void release() {
        // Without a callback, release skips the base class cleanup entirely.
        if (this.valueCallback != null) {
            super.release();
        }
    }

    @Override
    public void setProgress(float progress) {
        this.progress = progress;
    }
}
