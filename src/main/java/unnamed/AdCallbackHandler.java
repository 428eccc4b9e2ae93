package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/**
 * What the native ad repository reports for a BaseActivity2's exit ad (kind 16): a loaded ad is
 * drawn into the exit slot; without one the slot is hidden.
 */
public final class AdCallbackHandler implements AdCallback {
    public final int kind;
    public final BaseActivity2 activity;
    public final LinearLayout container;

    public AdCallbackHandler(int kind, BaseActivity2 activity, LinearLayout container) {
        this.kind = kind;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onAdLoaded() {
        // The exit ad uses listener kind 1 and follows the activity's fullScreen flag.
        activity.getNativeAdController().showAd(0, AdPlacements.shimmerFull, "exit_native", AdPlacements.shimmerEnabled,
                activity, true, container, false, activity.fullScreen, new NativeAdListener(activity, 1));
    }

    @Override
    public void onFailed() {
        hide();
    }

    @Override
    public void onAdSkipped() {
        hide();
    }

    /**
     * Empty: this flow acts only on load results.
     */
    @Override
    public void onAdClosed() {
    }

    /**
     * Removing the views as well as hiding the slot leaves nothing in it.
     */
    private void hide() {
        container.setVisibility(View.GONE);
        container.removeAllViews();
    }
}
