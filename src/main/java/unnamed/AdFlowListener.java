package unnamed;

/**
 * A screen that takes part in an ad flow; it needs none of the events, so all of them are
 * optional. AdFlowListener(activity, kind) in Kotlin (AdCallbacks.kt) makes the flow callback
 * of a kind.
 */
public interface AdFlowListener extends AdCallback {
    /**
     * A no-op here, so a screen with nothing to do on close needs no override.
     */
    @Override
    default void onAdClosed() {
    }
}
