// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves.
// Written from this app's own calls (ui/MyTeamPerformanceView, ui/MyTeamNextEventView and the
// TeamPerformanceValue*Formatter classes): only the members they use.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;

/** Turns chart values into the text drawn for axis labels and point values. */
public abstract class ValueFormatter {

    /** Whole numbers without a decimal part, others as they are. */
    public String getFormattedValue(float value) {
        // MPAndroidChart gives String.valueOf(value): 3f is "3.0" there, "3" here.
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** Label of an axis value; formats the value unless overridden. */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    /** Label drawn at a line chart point; formats the entry's y value unless overridden. */
    public String getPointLabel(Entry entry) {
        return getFormattedValue(entry.getY());
    }
}
