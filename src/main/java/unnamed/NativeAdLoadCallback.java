package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/**
 * What the native ad repository reports to a BaseActivity2's ad slot (kind 12): a loaded ad is
 * drawn into the slot at once; a failed or skipped load ends the request, and the slot is hidden
 * unless the screen retries.
 */
public final class NativeAdLoadCallback implements AdCallback {
    public final BaseActivity2 activity;
    public final int kind;

    public NativeAdLoadCallback(BaseActivity2 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded() {
        activity.adLoading = false;
        activity.loadAd();
    }

    @Override
    public void onFailed() {
        activity.adLoading = false;
        // With retryOnFail the slot stays visible, with its contents, for the retry.
        if (!activity.retryOnFail) {
            hideSlot();
        }
    }

    @Override
    public void onAdSkipped() {
        // A skip hides the slot even when retryOnFail is set.
        activity.adLoading = false;
        hideSlot();
    }

    @Override
    public void onAdClosed() {
    }

    private void hideSlot() {
        LinearLayout container = activity.adContainer;
        if (container != null) {
            container.setVisibility(View.GONE);
            // The views are removed too, so no old ad stays in the hidden slot.
            container.removeAllViews();
        }
    }
}
