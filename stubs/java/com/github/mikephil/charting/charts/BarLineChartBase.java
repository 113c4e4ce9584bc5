// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves.
// Written from this app's own calls (ui/MyTeamPerformanceView, ui/MyTeamNextEventView and the
// TeamPerformanceValue*Formatter classes): only the members they use.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

/**
 * A chart with an x axis and a left and right y axis. It keeps the data it is given and draws it
 * plainly in onDraw: the no-data text without data, else the axes (labels, axis lines, grid lines,
 * as switched on), the series (by the subclass) and the description. Touch, zoom and highlight
 * settings are kept only: this chart does not react to gestures.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends View {

    protected final float mDensity;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private T mData;
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = Color.GRAY;
    private Description mDescription = new Description();
    /**
     * The legend only holds its settings and is never drawn by this stub, unlike MPAndroidChart,
     * which draws an enabled legend (enabled by default) beside the chart.
     */
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    /**
     * The touch, zoom, highlight and auto-scale flags below are only stored and never read: this
     * stub has no touch or scroll handling, unlike MPAndroidChart, which uses them to zoom by
     * double tap and pinch, highlight tapped entries and rescale the y axis while scrolling.
     */
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mPinchZoom = false;
    private boolean mHighlightPerTapEnabled = true;
    private boolean mAutoScaleMinMaxEnabled = false;
    private boolean mScaleEnabled = true;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public T getData() {
        return mData;
    }

    /** Keeps the data and redraws the chart from it. */
    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /** Range of the data on the axes: {xMin, xMax, yMin, yMax}. */
    protected float[] getDataRange() {
        return mData.getBounds();
    }

    /** Draws the series inside the content area; x and y map through toPixelX and toPixelY. */
    protected abstract void drawData(Canvas canvas, RectF content);

    protected final float toPixelX(float x, RectF content) {
        float min = mXAxis.getAxisMinimum();
        return content.left + (x - min) / (mXAxis.getAxisMaximum() - min) * content.width();
    }

    /**
     * Every series maps through the left axis here, even when the right axis has its own fixed
     * ends, unlike MPAndroidChart, where a data set can depend on either axis.
     */
    protected final float toPixelY(float y, RectF content) {
        float min = mAxisLeft.getAxisMinimum();
        return content.bottom - (y - min) / (mAxisLeft.getAxisMaximum() - min) * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mTextPaint.setTextSize(10f * mDensity);
        if (mData == null || mData.getEntryCount() == 0) {
            mTextPaint.setColor(mNoDataTextColor);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        float[] range = getDataRange();
        mXAxis.calculate(range[0], range[1]);
        mAxisLeft.calculate(range[2], range[3]);
        mAxisRight.calculate(range[2], range[3]);

        float gap = 4f * mDensity;
        float textHeight = mTextPaint.getFontSpacing();
        RectF content = new RectF(getPaddingLeft() + gap, getPaddingTop() + gap,
                getWidth() - getPaddingRight() - gap, getHeight() - getPaddingBottom() - gap);
        if (drawsLabels(mAxisLeft)) content.left += maxLabelWidth(mAxisLeft) + gap;
        if (drawsLabels(mAxisRight)) content.right -= maxLabelWidth(mAxisRight) + gap;
        if (drawsLabels(mXAxis)) content.bottom -= textHeight + gap;
        boolean drawDescription = mDescription != null && mDescription.isEnabled()
                && mDescription.getText() != null && !mDescription.getText().isEmpty();
        if (drawDescription) content.bottom -= textHeight;

        drawYAxis(canvas, content, mAxisLeft, true);
        drawYAxis(canvas, content, mAxisRight, false);
        drawXAxis(canvas, content);
        drawData(canvas, content);

        if (drawDescription) {
            mTextPaint.setColor(mDescription.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - gap,
                    getHeight() - getPaddingBottom() - gap, mTextPaint);
        }
    }

    private boolean drawsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private float maxLabelWidth(AxisBase axis) {
        float width = 0f;
        for (float v : axis.getLabelValues()) {
            width = Math.max(width, mTextPaint.measureText(axis.getValueFormatter().getAxisLabel(v, axis)));
        }
        return width;
    }

    private void drawYAxis(Canvas canvas, RectF content, YAxis axis, boolean left) {
        if (!axis.isEnabled()) return;
        float x = left ? content.left : content.right;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDensity);
        mPaint.setColor(Color.GRAY);
        if (axis.isDrawAxisLineEnabled()) canvas.drawLine(x, content.top, x, content.bottom, mPaint);
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float labelX = left ? x - 4f * mDensity : x + 4f * mDensity;
        for (float v : axis.getLabelValues()) {
            float y = toPixelY(v, content);
            if (axis.isDrawGridLinesEnabled()) canvas.drawLine(content.left, y, content.right, y, mPaint);
            if (axis.isDrawLabelsEnabled()) {
                canvas.drawText(axis.getValueFormatter().getAxisLabel(v, axis), labelX,
                        y - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas, RectF content) {
        if (!mXAxis.isEnabled()) return;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDensity);
        mPaint.setColor(Color.GRAY);
        if (mXAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, mPaint);
        }
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float baseline = content.bottom + 4f * mDensity - mTextPaint.ascent();
        for (float v : mXAxis.getLabelValues()) {
            float x = toPixelX(v, content);
            if (mXAxis.isDrawGridLinesEnabled()) canvas.drawLine(x, content.top, x, content.bottom, mPaint);
            if (!mXAxis.isDrawLabelsEnabled()) continue;
            String label = mXAxis.getValueFormatter().getAxisLabel(v, mXAxis);
            float width = mTextPaint.measureText(label);
            float left = x - width / 2;
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                left = Math.max(0f, Math.min(left, getWidth() - width));
            }
            canvas.drawText(label, left, baseline, mTextPaint);
        }
    }
}
