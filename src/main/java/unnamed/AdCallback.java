package unnamed;

/**
 * What an ad manager tells the screen that asked for an ad. onAdClosed is the one every flow
 * waits for: it comes when the ad was shown and dismissed, and equally when no ad could be shown,
 * so the screen always goes on from there. The other events are optional.
 */
public interface AdCallback {
    /**
     * The only method without a default, so a lambda can implement this interface.
     */
    void onAdClosed();

    /** The splash's ad request has finished (loaded or failed). */
    default void onAdLoad() {
    }

    /** Same as onAdLoad, as the splash ad callbacks report it. */
    default void onAdFinished() {
        onAdLoad();
    }

    /**
     * Both this and onAdFinished forward to onAdLoad, so overriding onAdLoad alone covers all
     * three.
     */
    default void onLoadFinished() {
        onAdLoad();
    }

    default void onAdLoaded() {
    }

    default void onAdSkipped() {
    }

    default void onFailed() {
    }

    default void onClicked() {
    }

    default void onAdImpression() {
    }

    /** The callback is being replaced; drop what it holds. */
    default void release() {
    }
}
