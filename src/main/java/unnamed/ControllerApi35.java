package unnamed;

import android.view.Window;

/** System bar appearance controller for API 35 and up. */
public class ControllerApi35 extends ControllerApi30 {
    /**
     * Adds no behaviour; it differs from the API 30 controller only by type.
     */
    public ControllerApi35(Window window, DecorViewWrapper decorView, int flag) {
        super(window, decorView, flag);
    }
}
