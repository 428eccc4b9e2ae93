/*
 * Adapts a platform WindowInsets to the app's inset wrapper. Consume calls and the consumed flag
 * go straight to the platform object, while stable insets are read from it once into an EdgeInsets
 * cache.
 */
package unnamed;

import android.view.WindowInsets;

public class ConsumingWindowInsets extends WindowInsetsImpl {
    public EdgeInsets stableInsetsCache;

    public ConsumingWindowInsets(WindowInsetsWrapper windowInsetsWrapper, WindowInsets platformWindowInsets) {
        super(windowInsetsWrapper, platformWindowInsets);
        this.stableInsetsCache = null;
    }

    @Override
    public WindowInsetsWrapper consumeStableInsets() {
        // The platform call returns a new WindowInsets, which is wrapped with a null second
        // argument; this object's fields and cache are left as they were.
        return WindowInsetsWrapper.wrap(this.platformInsets.consumeStableInsets(), null);
    }

    @Override
    public WindowInsetsWrapper consumeSystemWindowInsets() {
        return WindowInsetsWrapper.wrap(this.platformInsets.consumeSystemWindowInsets(), null);
    }

    /**
     * Builds the stable insets from the platform insets on first use and caches them.
     * @return the cached stable insets
     */
    @Override
    public final EdgeInsets getStableInsets() {
        if (this.stableInsetsCache == null) {
            this.stableInsetsCache =
                    EdgeInsets.of(
                            this.platformInsets.getStableInsetLeft(),
                            this.platformInsets.getStableInsetTop(),
                            this.platformInsets.getStableInsetRight(),
                            this.platformInsets.getStableInsetBottom());
        }
        return this.stableInsetsCache;
    }

    @Override
    public boolean isConsumed() {
        return this.platformInsets.isConsumed();
    }

    @Override
    public void setStableInsets(EdgeInsets insets) {
        // This replaces the cache outright; passing null makes the next getStableInsets read the
        // platform values again.
        this.stableInsetsCache = insets;
    }
}
