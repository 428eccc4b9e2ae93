package unnamed;

import com.torteren.junk.cleaner.appszone.presentation.activity.device_info_screen.DeviceInformationActivity;

import kotlin.jvm.functions.Function0;

/**
 * What the device information screen's view model is built from: kind 0 the view model factory,
 * kind 1 the view model store, kind 2 the creation extras, all of the screen.
 */
public final class DeviceInfoFactory implements Function0<Object> {
    public final DeviceInformationActivity activity;
    public final int kind;

    public DeviceInfoFactory(DeviceInformationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Every kind above 1 gives the creation extras. Each caller casts the result to the type
        // its kind returns.
        switch (kind) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
