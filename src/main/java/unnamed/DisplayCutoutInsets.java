/*
 * Adds display-cutout handling to the legacy insets implementation by delegating to the wrapped
 * platform WindowInsets. Cutout queries wrap the platform DisplayCutout, consuming the cutout
 * re-wraps the platform's result, and equality compares platform insets, visible insets and bar
 * visibility.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public class DisplayCutoutInsets extends LegacyInsetsImpl {

    public DisplayCutoutInsets(InsetsCompatWrapper compat, WindowInsets windowInsets) {
        super(compat, windowInsets);
    }

    @Override
    public InsetsCompatWrapper consumeDisplayCutout() {
        // The platform returns new insets with the cutout consumed, so the result is a fresh
        // wrapper rather than this object.
        return InsetsCompatWrapper.fromWindowInsets(this.platformInsets.consumeDisplayCutout(), null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DisplayCutoutInsets)) {
            return false;
        }
        DisplayCutoutInsets displayCutoutInsets = (DisplayCutoutInsets) o;
        return Objects.equals(this.platformInsets, displayCutoutInsets.platformInsets)
                && Objects.equals(this.visibleInsets, displayCutoutInsets.visibleInsets)
                && BaseInsetsImpl.barVisibilityEquals(this.barVisibility, displayCutoutInsets.barVisibility);
    }

    @Override
    public CutoutWrapper getDisplayCutout() {
        DisplayCutout displayCutout = this.platformInsets.getDisplayCutout();
        // Returns null when the platform reports no cutout instead of wrapping an empty value.
        return displayCutout == null ? null : new CutoutWrapper(displayCutout);
    }

    @Override
    public int hashCode() {
        // Hashes only the platform insets; this agrees with equals because equal objects must have
        // equal platform insets.
        return this.platformInsets.hashCode();
    }
}
