package unnamed;

import com.torteren.junk.cleaner.appszone.presentation.activity.speed_test.main.SpeedStartFragment;

import kotlin.jvm.functions.Function0;

/**
 * The speed source of the speed-test start page: kind 0 the download speed, kind 1 the upload
 * speed of its view model.
 */
public final class LauncherProvider implements Function0<Object> {
    public final SpeedStartFragment fragment;
    public final int kind;

    public LauncherProvider(SpeedStartFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Any kind other than 0 returns the upload speed. The view model is fetched on every call.
        if (kind == 0) {
            return fragment.getViewModel().getDownloadSpeed();
        }
        return fragment.getViewModel().getUploadSpeed();
    }
}
