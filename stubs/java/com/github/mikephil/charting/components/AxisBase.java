// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves.
// Written from this app's own calls (ui/MyTeamPerformanceView, ui/MyTeamNextEventView and the
// TeamPerformanceValue*Formatter classes): only the members they use.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Range, labels and lines of one chart axis. */
public abstract class AxisBase extends ComponentBase {

    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() { };

    private ValueFormatter mValueFormatter;
    private boolean mDrawAxisLine = true;
    private boolean mDrawGridLines = true;
    private boolean mDrawLabels = true;
    private boolean mCenterAxisLabels = false;
    private float mGranularity = 1f;
    private boolean mGranularityEnabled = false;
    private Float mCustomMaximum;
    private Float mCustomMinimum;
    private float mAxisMaximum;
    private float mAxisMinimum;

    public ValueFormatter getValueFormatter() {
        return mValueFormatter == null ? DEFAULT_FORMATTER : mValueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isCenterAxisLabels() {
        return mCenterAxisLabels;
    }

    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public boolean isGranularityEnabled() {
        return mGranularityEnabled;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    /** Upper end of the axis range: the fixed maximum if one was set, else the data's. */
    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    /** Fixes the upper end of the range, whatever the data. */
    public void setAxisMaximum(float max) {
        mCustomMaximum = max;
        mAxisMaximum = max;
    }

    /** Fixes the lower end of the range, whatever the data. */
    public void setAxisMinimum(float min) {
        mCustomMinimum = min;
        mAxisMinimum = min;
    }

    /** Sets the range from the data, keeping the fixed ends; an empty range is widened by one. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomMinimum != null ? mCustomMinimum : dataMin;
        float max = mCustomMaximum != null ? mCustomMaximum : dataMax;
        // One end moves by one here; the library moves both ends by one and gives a y axis 10%
        // extra space above and below by default.
        if (max == min) {
            if (mCustomMaximum == null) max += 1f; else min -= 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
    }

    /**
     * Values that get a label: about six steps over the range, rounded to a plain number and never
     * finer than the granularity when that is on; half a step further on with centred labels.
     */
    public float[] getLabelValues() {
        float range = mAxisMaximum - mAxisMinimum;
        double raw = range / 5.0;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = Math.round(raw / magnitude) * magnitude;
        if (mGranularityEnabled && step < mGranularity) step = mGranularity;
        double offset = mCenterAxisLabels ? step / 2 : 0;
        double first = Math.ceil(mAxisMinimum / step) * step + offset;
        int count = 0;
        for (double v = first; v <= mAxisMaximum + step * 1e-4; v += step) count++;
        float[] values = new float[count];
        for (int i = 0; i < count; i++) values[i] = (float) (first + i * step);
        return values;
    }
}
