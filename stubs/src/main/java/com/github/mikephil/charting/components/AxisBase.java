// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the registry does not serve:
// only the members the app calls. The one-letter fields are the shrunk names the app's code uses.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Settings shared by the chart's axes. */
public class AxisBase {
    public boolean enabled = true;
    public int textColor = 0xFF000000;
    public boolean drawGridLines = true;
    public float granularity = 1f;
    public boolean granularityEnabled;
    public int labelCount = 6;
    public ValueFormatter valueFormatter;
    public boolean customAxisMin;
    public float axisMinimum;
    public float axisMaximum;
    public float axisRange;
    /** Draw the grid lines. */
    public boolean p = true;
    /** Draw the axis line. */
    public boolean q = true;
    /** Draw the labels. */
    public boolean s = true;
}
