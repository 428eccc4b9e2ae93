package unnamed;

import android.os.Vibrator;

/**
 * The device vibrator the speaker cleaner shakes during a clean.
 */
public final class VibratorController {
    public final Vibrator vibrator;

    /**
     * Holds the vibrator it is given. It neither starts nor stops it.
     */
    public VibratorController(Vibrator vibrator) {
        this.vibrator = vibrator;
    }
}
