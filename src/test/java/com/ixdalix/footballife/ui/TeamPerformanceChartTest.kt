/*
 * Renders MPAndroidChart line and bar charts into 400×200 bitmaps under Robolectric's native
 * graphics, then checks pixels and the axis range. The line test passes three match results
 * through the app's performance formatters. The bar test draws one stacked bar in two colours.
 * Each test configures its chart, calls render and then reads the returned bitmap.
 */
package com.ixdalix.footballife.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The team form chart and the live graph, set up the way MyTeamPerformanceView and
 * MyTeamNextEventView set them up, draw the data they are given.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TeamPerformanceChartTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Measures with exact 400×200 specs and lays out at that size before drawing, so the chart
     * works out its content area for a view of that size.
     */
    private fun render(view: View): Bitmap {
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 400, 200)
        val bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    @Test
    fun formChartDrawsTheMatchesWithTheAppsFormatters() {
        val performance = listOf(
            mapOf("1" to mapOf("GS" to "G")),
            mapOf("0" to mapOf("BJK" to "B")),
            mapOf("-1" to mapOf("FB" to "M"))
        )
        val chart = LineChart(context, null)
        // Each match's only key is read as a number and multiplied by 4. Keys "1", "0" and "-1"
        // give the points (0, 4), (1, 0) and (2, -4), which lie inside the left axis range of -6
        // to 5 set below.
        val entries = performance.mapIndexed { i, match -> Entry(i.toFloat(), match.keys.first().toFloat() * 4) }
        val dataSet = LineDataSet(entries, "")
        dataSet.setValueTextColors(listOf(Color.GREEN, Color.GRAY, Color.RED))
        dataSet.setCircleColor(Color.BLUE)
        // Without a hole, each circle is filled solid with the circle colour, and the count of
        // blue pixels below relies on that.
        dataSet.setDrawCircleHole(false)
        dataSet.lineWidth = 2f
        dataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        dataSet.valueFormatter = TeamPerformanceValueFormatter(performance)
        chart.setData(LineData(dataSet))
        chart.description = Description().apply { text = "" }
        chart.axisRight.setEnabled(false)
        chart.xAxis.valueFormatter = TeamPerformanceValueXAxisFormatter(performance)
        chart.xAxis.granularity = 1f
        chart.xAxis.isGranularityEnabled = true
        chart.axisLeft.valueFormatter = TeamPerformanceValueYAxisFormatter()
        chart.axisLeft.setAxisMaximum(5f)
        chart.axisLeft.setAxisMinimum(-6f)

        val bitmap = render(chart)

        val pixels = IntArray(400 * 200).also { bitmap.getPixels(it, 0, 400, 0, 0, 400, 200) }
        // More than 20 pixels of exactly Color.BLUE must come from the circles. The x axis maximum
        // follows the data: it is 2, the index of the last match.
        assertTrue(pixels.count { it == Color.BLUE } > 20)
        assertEquals(2f, chart.xAxis.axisMaximum)
    }

    @Test
    fun liveGraphStacksBothTeamsInTheirColours() {
        val chart = BarChart(context, null)
        // One entry at x 1 stacks 40 and 60. The first value is drawn at the bottom of the bar in
        // the first colour and the second above it in the second colour.
        val dataSet = BarDataSet(arrayListOf(BarEntry(1f, floatArrayOf(40f, 60f))), "")
        // The colours are resource ids, and passing the context lets the set resolve them to
        // colour values; the assertions compare against context.getColor for the same ids.
        dataSet.setColors(intArrayOf(android.R.color.holo_red_dark, android.R.color.holo_blue_dark), context)
        dataSet.setDrawValues(false)
        chart.data = BarData(dataSet)
        chart.xAxis.isEnabled = false
        chart.axisLeft.isEnabled = false
        chart.axisRight.isEnabled = false

        val bitmap = render(chart)

        // With every axis off, the single bar lies across the middle column. Pixel row 170 falls
        // in the lower, red part of the stack and row 30 in the upper, blue part.
        assertEquals(context.getColor(android.R.color.holo_red_dark), bitmap.getPixel(200, 170))
        assertEquals(context.getColor(android.R.color.holo_blue_dark), bitmap.getPixel(200, 30))
    }
}
