/*
 * Builds a line chart from a list of per-match maps. Each match becomes one point whose height is
 * the first key of its map scaled by 4. That point's value label is coloured red, green or
 * blue-grey by the sign of that height. The layout is inflated once at construction and the chart
 * is kept in a holder. setPerformance stores the list and at once reconfigures and redraws the
 * chart through setValues, passing the same list to the value and X-axis formatters so points,
 * labels and colours stay index-aligned.
 */
package com.ixdalix.footballife.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.ixdalix.footballife.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

/**
 * Line chart of the team's match performance.
 */
class MyTeamPerformanceView(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    val TAG : String = MyTeamPerformanceView::class.java.simpleName

    /**
     * Each element is one match, and only the first key of its outer map is read, which must parse
     * as a float; null and empty lists are both treated as no data.
     */
    private var mPerformance : List<Map<String, Map<String, String>>>? = null

    private lateinit var holder: ViewHolder

    init {
        initializeView()
    }

    private fun initializeView() {

        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val mainView = inflater.inflate(R.layout.custom_myteam_performance_view, this)

        holder = ViewHolder()

        // In the layout editor the chart reference stays unassigned, so calling setPerformance
        // there would throw UninitializedPropertyAccessException from the lateinit property.
        if(!isInEditMode) {
            holder.cstMyTeamPerformance = mainView.findViewById(R.id.cstMyTeamPerformance)
        }
    }

    fun setPerformance(value: List<Map<String, Map<String, String>>>?) {
        this.mPerformance = value
        setValues()
    }

    private fun setValues() {

        // The no-data text and colour are set on every call, before the data check, so they are in
        // place whenever the chart has nothing to draw.
        holder.cstMyTeamPerformance.setNoDataText(holder.cstMyTeamPerformance.context.getString(R.string.henuz_gosterilecek_mac_verisi_yok))
        holder.cstMyTeamPerformance.setNoDataTextColor(ContextCompat.getColor(holder.cstMyTeamPerformance.context, R.color.textColor))

        // Null or empty input skips all data and axis setup; only the final invalidate runs.
        if(null != mPerformance && !mPerformance!!.isEmpty()) {

            val entries: ArrayList<Entry> = ArrayList()
            val performanceColors: ArrayList<Int> = ArrayList()

            val performanceCount = mPerformance!!.size
            // Points use the list index as x, so match i sits at x = i; first() throws on a match
            // whose map is empty, and toFloat throws on a non-numeric key.
            for (i in 0 until performanceCount) {
                // value is the first key of each match entry, scaled by 4
                val value = mPerformance!![i].entries.first().key.toFloat() * 4
                // Example: key "0.5" gives 2.0 and a green label, "-1" gives -4.0 and red, "0"
                // gives 0.0 and blue grey.
                val matchResultColor = when {
                    value < 0.0f -> {
                        R.color.md_red_600
                    }
                    value > 0.0f -> {
                        R.color.md_green_600
                    }
                    else -> {
                        R.color.md_blue_grey_500
                    }
                }

                // Colours are appended in the same order as entries, so colour i belongs to point
                // i.
                performanceColors.add(context.resources.getColor(matchResultColor))
                entries.add(Entry(i.toFloat(), value))
            }

            val dataSet: LineDataSet = LineDataSet(entries, "")
            dataSet.setValueTextColors(performanceColors)
            dataSet.setDrawValues(true)
            dataSet.setHighlightEnabled(true)
            dataSet.setCircleColor(context.resources.getColor(R.color.primarySoftColor))
            dataSet.setDrawCircleHole(false)
            dataSet.lineWidth = 2f
            dataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            dataSet.setDrawHighlightIndicators(false)
            dataSet.highlightLineWidth = 0f
            dataSet.valueFormatter = TeamPerformanceValueFormatter(mPerformance!!)

            val lineData: LineData = LineData(dataSet)
            lineData.setValueTextSize(10f)
            // Applies the same per-point colour list across all data sets, of which there is only
            // this one.
            lineData.setValueTextColors(performanceColors)

            holder.cstMyTeamPerformance.setData(lineData)

            //description del
            val description = Description()
            description.text = ""
            holder.cstMyTeamPerformance.description = description

            //right axis del
            val rightAxis = holder.cstMyTeamPerformance.axisRight
            rightAxis.setEnabled(false)


            val xAxis: XAxis = holder.cstMyTeamPerformance.getXAxis()
            xAxis.isEnabled = true
            xAxis.valueFormatter = TeamPerformanceValueXAxisFormatter(mPerformance!!)
            xAxis.setDrawAxisLine(false)
            xAxis.setDrawGridLines(false)
            xAxis.isCenterAxisLabels = false
            xAxis.setDrawLabels(true)
            xAxis.setAvoidFirstLastClipping(false)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            // Granularity 1 keeps x labels on whole indices, one per match, with none between
            // points.
            xAxis.granularity = 1f
            xAxis.isGranularityEnabled = true
            xAxis.textColor = ContextCompat.getColor(holder.cstMyTeamPerformance.context, R.color.cardTitleColor)

            //yaxis settings
            val leftAxis: YAxis = holder.cstMyTeamPerformance.getAxisLeft()
            leftAxis.isEnabled = true
            leftAxis.valueFormatter = TeamPerformanceValueYAxisFormatter()
            leftAxis.setDrawGridLines(false)
            leftAxis.setDrawAxisLine(false)

            // The left axis is fixed to -6..5, and auto min/max scaling is disabled below, so a
            // given scaled value always sits at the same height regardless of the other points.
            leftAxis.setAxisMaximum(5f)
            leftAxis.setAxisMinimum(-6f)
            leftAxis.granularity = 1f
            leftAxis.isGranularityEnabled = true
            leftAxis.textColor = ContextCompat.getColor(holder.cstMyTeamPerformance.context, R.color.cardTitleColor)


            //disable legend
            val legend = holder.cstMyTeamPerformance.legend
            legend.isEnabled = false

            //disable double tap zoom
            holder.cstMyTeamPerformance.setDoubleTapToZoomEnabled(false)
            //enable highlight per tap
            holder.cstMyTeamPerformance.setHighlightPerTapEnabled(true)
            //disable pinch zoom
            holder.cstMyTeamPerformance.setPinchZoom(false)
            holder.cstMyTeamPerformance.setAutoScaleMinMaxEnabled(false)
            //disable scale
            holder.cstMyTeamPerformance.setScaleEnabled(false)
        }

        // Runs whether or not data was set, so the chart redraws after every setPerformance call.
        holder.cstMyTeamPerformance.invalidate()
    }

    private class ViewHolder {
        lateinit var cstMyTeamPerformance: LineChart
    }
}
