/*
 * Checks the getReadableAgoDate extension on dates a given number of hours before now against the
 * app's hour and day strings.
 */
package com.ixdalix.footballife.util.extension

import com.ixdalix.footballife.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ExtensionsKtTest {

    @Test
    fun aDateOfTheLastDayReadsAsHoursAgoAndAnOlderOneAsDaysAgo() {
        val app = RuntimeEnvironment.getApplication()
        fun ago(hours: Long) = Date(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(hours)).getReadableAgoDate(app)

        // Three hours reads in hours, 20 hours already reads as one day, and 75 hours reads as
        // three days.
        assertEquals(app.getString(R.string.__saat_once, 3), ago(3))
        assertEquals(app.getString(R.string.__gun_once, 1), ago(20))
        assertEquals(app.getString(R.string.__gun_once, 3), ago(75))
    }
}
