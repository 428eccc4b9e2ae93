package unnamed;

import com.torteren.junk.cleaner.appszone.presentation.activity.device_info_screen.DeviceInformationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A screen's answer to the shared screen events: kind 8, the device information screen, closes on
 * a true value.
 */
public final class ObserverCallback implements Function1<Object, Unit> {
    public final Object target;
    public final int kind;

    public ObserverCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        // Only TRUE closes the screen; false, null and other values are ignored. kind is not read,
        // and target must be a DeviceInformationActivity.
        if (Boolean.TRUE.equals(value)) {
            ((DeviceInformationActivity) target).finish();
        }
        return Unit.INSTANCE;
    }
}
