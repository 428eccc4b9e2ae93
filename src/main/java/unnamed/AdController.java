package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * A screen's native ad slot as its ad events see it: whether a request is running, the container
 * the ad goes in, the ad it holds, and drawing that ad.
 */
public abstract class AdController {
    /**
     * True while an ad request for this slot is running.
     */
    public boolean isLoading;
    public LinearLayout adContainer;
    public Object currentAd;

    /**
     * The activity the ad is requested for and drawn in.
     */
    public abstract Activity getActivity();

    /** Draws the loaded ad into adContainer. */
    public abstract void displayAd();
}
