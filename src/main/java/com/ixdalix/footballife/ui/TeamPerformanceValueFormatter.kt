/*
 * Labels chart points from a list of nested maps: the entry's x, truncated to an index, picks an
 * element, and the label is the value of the first inner pair under that element's first key.
 */
package com.ixdalix.footballife.ui

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter

class TeamPerformanceValueFormatter(private val performance: List<Map<String, Map<String, String>>>) : ValueFormatter() {

    override fun getPointLabel(entry: Entry?): String {

        if (entry == null) {
            return ""
        }

        // For example, an x of 2.9 truncates to index 2, and a null entry or an index outside the
        // list gives an empty label.
        val index = entry.x.toInt()

        return when (index >= 0 && performance.isNotEmpty() && index < performance.size) {
            true -> {
                val performanceData = performance[index]
                val shortenedPerformanceMap = performanceData.getValue(performanceData.entries.first().key)

                shortenedPerformanceMap.entries.first().value
            }
            else -> ""
        }
    }
}
