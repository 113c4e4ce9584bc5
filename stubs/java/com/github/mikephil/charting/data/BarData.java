// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves.
// Written from this app's own calls (ui/MyTeamPerformanceView, ui/MyTeamNextEventView and the
// TeamPerformanceValue*Formatter classes): only the members they use.
package com.github.mikephil.charting.data;

/** The series of a bar chart; each bar is 0.85 x units wide. */
public class BarData extends ChartData<BarDataSet> {

    /**
     * Fixed here; the library's BarData lets setBarWidth change this default.
     */
    public static final float BAR_WIDTH = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }
}
