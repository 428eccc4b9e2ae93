package unnamed;

import android.view.Window;

/** System bar appearance controller for API 30 and up (and the fallback below API 26). */
public class ControllerApi30 extends ControllerApi26 {
    /**
     * Adds no behaviour; it differs from the API 26 controller only by type.
     */
    public ControllerApi30(Window window, DecorViewWrapper decorView, int flag) {
        super(window, decorView, flag);
    }
}
