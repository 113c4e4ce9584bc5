// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves.
// Written from this app's own calls (ui/MyTeamPerformanceView, ui/MyTeamNextEventView and the
// TeamPerformanceValue*Formatter classes): only the members they use.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Draws each entry as a bar BarData.BAR_WIDTH x units wide, centred on its x value; a stacked
 * entry is drawn part on part from zero (positive parts upwards, negative ones downwards), each
 * part in the series colour at its index. The y range always holds zero.
 */
public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float[] getDataRange() {
        float[] range = super.getDataRange();
        float half = BarData.BAR_WIDTH / 2;
        float yMin = 0f;
        float yMax = 0f;
        for (BarDataSet set : getData().getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                float positive = 0f;
                float negative = 0f;
                for (float v : entry.getYVals()) {
                    if (v >= 0) positive += v; else negative += v;
                }
                yMax = Math.max(yMax, positive);
                yMin = Math.min(yMin, negative);
            }
        }
        return new float[]{range[0] - half, range[1] + half, yMin, yMax};
    }

    /**
     * No value labels are drawn here, whatever the series asks; the library's bar chart draws them
     * when the series has values on.
     */
    @Override
    protected void drawData(Canvas canvas, RectF content) {
        float half = BarData.BAR_WIDTH / 2;
        mPaint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : getData().getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                float left = toPixelX(entry.getX() - half, content);
                float right = toPixelX(entry.getX() + half, content);
                float positive = 0f;
                float negative = 0f;
                float[] parts = entry.getYVals();
                for (int i = 0; i < parts.length; i++) {
                    float from = parts[i] >= 0 ? positive : negative;
                    float to = from + parts[i];
                    if (parts[i] >= 0) positive = to; else negative = to;
                    mPaint.setColor(set.getColor(i));
                    canvas.drawRect(left, toPixelY(Math.max(from, to), content), right,
                            toPixelY(Math.min(from, to), content), mPaint);
                }
            }
        }
    }
}
