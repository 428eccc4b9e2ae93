// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the registry does not serve:
// only the members the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The data of a bar chart: its series and the bounds of their values. */
public class BarData {
    public float yMax = -Float.MAX_VALUE;
    public float yMin = Float.MAX_VALUE;
    public float xMax = -Float.MAX_VALUE;
    public float xMin = Float.MAX_VALUE;
    public float leftAxisMax = -Float.MAX_VALUE;
    public float leftAxisMin = Float.MAX_VALUE;
    public float rightAxisMax = -Float.MAX_VALUE;
    public float rightAxisMin = Float.MAX_VALUE;
    public float barWidth = 0.85f;
    private List<BarDataSet> dataSets = new ArrayList<>();

    public BarData() {
    }

    public BarData(BarDataSet... sets) {
        dataSets = new ArrayList<>();
        Collections.addAll(dataSets, sets);
        notifyDataChanged();
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }

    public void setDataSets(List<BarDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public int dataSetCount() {
        return dataSets.size();
    }

    public BarDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** Recomputes the bounds from the series. */
    public void notifyDataChanged() {
        yMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;
        for (BarDataSet set : dataSets) {
            set.calcMinMax();
            for (BarEntry entry : set.getEntries()) {
                yMax = Math.max(yMax, entry.getY());
                yMin = Math.min(yMin, entry.getY());
                xMax = Math.max(xMax, entry.getX());
                xMin = Math.min(xMin, entry.getX());
            }
        }
        // Both axes get the bounds of every series in this stub, which has no axis dependency,
        // unlike MPAndroidChart, which computes the left and right bounds separately from the
        // series bound to each axis.
        leftAxisMax = yMax;
        leftAxisMin = yMin;
        rightAxisMax = yMax;
        rightAxisMin = yMin;
    }

    public void setValueTextColor(int color) {
        for (BarDataSet set : dataSets) set.valueTextColor = color;
    }

    public void setValueTextSize(float size) {
        for (BarDataSet set : dataSets) set.valueTextSize = size;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        for (BarDataSet set : dataSets) set.valueFormatter = formatter;
    }

    public int getEntryCount() {
        int count = 0;
        for (BarDataSet set : dataSets) count += set.getEntryCount();
        return count;
    }
}
