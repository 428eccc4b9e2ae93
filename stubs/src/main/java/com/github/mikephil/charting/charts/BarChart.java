// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the registry does not serve:
// only the members the app calls. The one-letter methods are the shrunk names the app's code uses.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * A view that draws one bar per entry of its data: heights relative to the largest value, each
 * bar in its series colour, the value above the bar and the x axis label under it.
 */
public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private BarData data;
    /**
     * These flags are only stored and nothing here reads them. In MPAndroidChart, pinch zoom,
     * double-tap zoom, borders, bar shadows, grid background, fit bars and touch all take effect.
     */
    private boolean pinchZoom;
    private boolean drawBarShadow;
    private boolean drawGridBackground;
    private boolean drawValueAboveBar = true;
    private boolean fitBars;
    private boolean touchEnabled = true;
    private boolean drawBorders;
    private boolean doubleTapToZoomEnabled = true;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    /** Clears the data. */
    public void d() {
        data = null;
        invalidate();
    }

    /** Recomputes the data's bounds after a change. */
    public void a() {
        if (data != null) data.notifyDataChanged();
    }

    /** Animates the bars in over the given milliseconds; here the bars are drawn at once. */
    public void b(int durationMillis) {
        invalidate();
    }

    /** Tells the chart its data changed. */
    public void g() {
        a();
        invalidate();
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    /** Number of bars the chart draws. */
    public int getBarCount() {
        if (data == null || data.dataSetCount() == 0) return 0;
        return data.getDataSetByIndex(0).getEntryCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.dataSetCount() == 0) return;
        // Only the first data set is drawn, whereas MPAndroidChart draws every data set of the
        // BarData.
        BarDataSet set = data.getDataSetByIndex(0);
        List<BarEntry> entries = set.getEntries();
        int count = entries.size();
        if (count == 0) return;
        float density = getResources().getDisplayMetrics().density;
        float labelSpace = 16f * density;
        float valueSpace = set.drawValues ? 14f * density : 0f;
        float chartHeight = getHeight() - getPaddingTop() - getPaddingBottom() - labelSpace - valueSpace;
        float chartWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (chartHeight <= 0 || chartWidth <= 0) return;
        float max = 0f;
        for (BarEntry entry : entries) max = Math.max(max, entry.getY());
        if (max <= 0f) max = 1f;
        float slot = chartWidth / count;
        float barWidth = slot * data.barWidth;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10f * density);
        float baseline = getPaddingTop() + valueSpace + chartHeight;
        for (int i = 0; i < count; i++) {
            BarEntry entry = entries.get(i);
            float left = getPaddingLeft() + slot * i + (slot - barWidth) / 2f;
            // Heights are scaled to the largest entry from a zero base. MPAndroidChart scales to
            // the y axis range and also draws axis lines, grid lines, the legend and the
            // description, none of which this view draws.
            float top = baseline - chartHeight * (entry.getY() / max);
            barPaint.setColor(set.getColor(i));
            canvas.drawRect(left, top, left + barWidth, baseline, barPaint);
            float centre = left + barWidth / 2f;
            if (set.drawValues) {
                textPaint.setColor(set.valueTextColor);
                String value = set.valueFormatter != null
                        ? set.valueFormatter.getFormattedValue(entry.getY())
                        : String.valueOf(entry.getY());
                canvas.drawText(value, centre, top - 4f * density, textPaint);
            }
            textPaint.setColor(xAxis.textColor);
            String label = xAxis.valueFormatter != null
                    ? xAxis.valueFormatter.getAxisLabel(entry.getX(), xAxis)
                    : String.valueOf((int) entry.getX());
            canvas.drawText(label, centre, baseline + 12f * density, textPaint);
        }
    }
}
