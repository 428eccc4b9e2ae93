// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the registry does not serve:
// only the members the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** The bars of one series with their colours and value labels. */
public class BarDataSet {
    private List<BarEntry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    public boolean drawValues = true;
    public float valueTextSize = 17f;
    public int valueTextColor = 0xFF000000;
    public ValueFormatter valueFormatter;
    public float yMin;
    public float yMax;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<>();
        this.label = label;
        colors.add(0xFF8CEAFF);
        calcMinMax();
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<BarEntry> entries) {
        this.entries = entries != null ? entries : new ArrayList<>();
    }

    public String getLabel() {
        return label;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    /** Colour of the bar at index, cycling through the colours. */
    public int getColor(int index) {
        // A null or empty list gives the default colour here, where MPAndroidChart throws.
        if (colors == null || colors.isEmpty()) return 0xFF8CEAFF;
        return colors.get(index % colors.size());
    }

    public void calcMinMax() {
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (BarEntry entry : entries) {
            yMin = Math.min(yMin, entry.getY());
            yMax = Math.max(yMax, entry.getY());
        }
        if (entries.isEmpty()) {
            yMin = 0f;
            yMax = 0f;
        }
    }

    public int getEntryCount() {
        return entries.size();
    }
}
