// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the registry does not serve:
// only the members the app calls.
package com.github.mikephil.charting.components;

/** The chart's legend; shown only when enabled. */
public class Legend {
    /**
     * This stub's chart never draws it, enabled or not, unlike MPAndroidChart.
     */
    public boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
