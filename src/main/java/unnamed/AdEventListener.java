package unnamed;

/**
 * The full set of events of an ad request: besides the flow's onAdClosed and the loaded and
 * impression events of AdCallback, when the ad opens and when it fails to load.
 */
public interface AdEventListener extends AdCallback {
    /**
     * Both default to no-ops, so a listener overrides only the events it needs.
     */
    default void onAdOpened() {
    }

    default void onAdFailedToLoad() {
    }
}
