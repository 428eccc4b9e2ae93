// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the registry does not serve:
// only the members the app calls.
package com.github.mikephil.charting.components;

/** The horizontal axis; position 2 (and C) is the bottom. */
public class XAxis extends AxisBase {
    public int position = 2;
    /** Label position under its shrunk name. */
    public int C = 2;
}
