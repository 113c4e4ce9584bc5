// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves.
// Written from this app's own calls (ui/MyTeamPerformanceView, ui/MyTeamNextEventView and the
// TeamPerformanceValue*Formatter classes): only the members they use.
package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The entries of one series with how they are drawn. */
public abstract class DataSet<T extends Entry> {

    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() { };

    private final List<T> mEntries;
    private final String mLabel;
    private List<Integer> mColors = Collections.singletonList(Color.rgb(140, 234, 255));
    private List<Integer> mValueTextColors = Collections.singletonList(Color.BLACK);
    private float mValueTextSize = 10f;
    private boolean mDrawValues = true;
    private boolean mHighlightEnabled = true;
    private ValueFormatter mValueFormatter;

    public DataSet(List<T> entries, String label) {
        // Null entries stay null here; MPAndroidChart swaps in an empty list.
        mEntries = entries;
        mLabel = label;
    }

    public List<T> getEntries() {
        return mEntries;
    }

    /** Colour of the i-th part (stack part or series), repeating the list. */
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    /** Colours given as colour resource ids, resolved with the context. */
    public void setColors(int[] colorIds, Context context) {
        List<Integer> colors = new ArrayList<>();
        for (int id : colorIds) colors.add(context.getColor(id));
        mColors = colors;
    }

    public int getValueTextColor() {
        return mValueTextColors.get(0);
    }

    /** Text colour of the value of the entry at the index, repeating the list. */
    public int getValueTextColor(int index) {
        return mValueTextColors.get(index % mValueTextColors.size());
    }

    public void setValueTextColor(int color) {
        mValueTextColors = Collections.singletonList(color);
    }

    public void setValueTextColors(List<Integer> colors) {
        mValueTextColors = colors;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    /** Text size of the values, in dp. */
    public void setValueTextSize(float size) {
        // Kept in dp; MPAndroidChart converts to pixels, so the getter differs.
        mValueTextSize = size;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter == null ? DEFAULT_FORMATTER : mValueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }
}
