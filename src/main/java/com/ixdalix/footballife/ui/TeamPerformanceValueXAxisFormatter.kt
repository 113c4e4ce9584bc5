/*
 * Produces x-axis labels from the same nested-map list, using the first inner key of the element
 * at the truncated axis value. A negative or out-of-range value gives an empty label, and any
 * exception during the lookup, such as an empty map, is printed and also gives an empty label.
 */
package com.ixdalix.footballife.ui

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class TeamPerformanceValueXAxisFormatter(private val performance: List<Map<String, Map<String, String>>>) : ValueFormatter() {

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {

        return when (value >= 0 && performance.isNotEmpty() && value.toInt() >= 0) {
            true -> {
                try {
                    if (value.toInt() < performance.size) {

                        val performanceData = performance[value.toInt()]
                        val shortenedPerformanceMap = performanceData.getValue(performanceData.entries.first().key)

                        // Only a value equal to the axis maximum gets the padded suffix; a null
                        // axis never compares equal, so it gets no suffix.
                        if (value == axis?.axisMaximum) {
                            shortenedPerformanceMap.entries.first().key + "        ."
                        } else {
                            shortenedPerformanceMap.entries.first().key
                        }

                    } else {
                        ""
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }
            else -> ""
        }
    }
}
