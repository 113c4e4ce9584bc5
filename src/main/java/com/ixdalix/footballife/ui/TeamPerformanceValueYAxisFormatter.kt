/*
 * Labels only the y values 4, -4 and 0 with fixed padded letters and leaves every other gridline
 * unlabelled.
 */
package com.ixdalix.footballife.ui

import com.github.mikephil.charting.formatter.ValueFormatter

class TeamPerformanceValueYAxisFormatter : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        return when {
            value == 4F -> "G   "
            value == -4F -> "M   "
            value == 0F -> "B   "
            else -> ""
        }
    }
}
