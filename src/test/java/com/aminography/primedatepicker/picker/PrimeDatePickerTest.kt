package com.aminography.primedatepicker.picker

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Looper.getMainLooper
import android.util.SparseIntArray
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.aminography.primecalendar.PrimeCalendar
import com.aminography.primecalendar.civil.CivilCalendar
import com.aminography.primedatepicker.picker.callback.SingleDayPickCallback
import com.aminography.primedatepicker.picker.theme.LightThemeFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** The picker as LiveScoresActivity builds and shows it returns the picked day to its callback. */
@RunWith(RobolectricTestRunner::class)
class PrimeDatePickerTest {

    @Test
    fun pickedDayReachesTheCallbackWithinTheLimits() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, -2)
        val min = CivilCalendar().apply { time = calendar.time }
        calendar.add(Calendar.YEAR, 3)
        val max = CivilCalendar().apply { time = calendar.time }
        val selected = CivilCalendar()
        val theme = object : LightThemeFactory() {
            override fun getTypefacePath(): String = "fonts/roboto_regular.ttf"
            override fun getGotoViewBackgroundColor(): Int = Color.WHITE
            override fun getGotoViewTextColor(): Int = Color.GRAY
            override fun getActionBarNegativeTextColor(): Int = Color.GRAY
            override fun getActionBarTodayTextColor(): Int = Color.BLACK
            override fun getActionBarPositiveTextColor(): Int = Color.BLUE
            override fun getCalendarViewWeekLabelTextColors(): SparseIntArray = SparseIntArray(7)
            override fun getCalendarViewTodayLabelTextColor(): Int = Color.BLUE
            override fun getCalendarViewPickedDayBackgroundColor(): Int = Color.RED
            override fun getCalendarViewShowAdjacentMonthDays(): Boolean = true
        }
        val datePicker = PrimeDatePicker.bottomSheetWith(selected)
            .pickSingleDay()
            .initiallyPickedSingleDay(selected)
            .minPossibleDate(min)
            .maxPossibleDate(max)
            .firstDayOfWeek(Calendar.MONDAY)
            .applyTheme(theme)
            .build()
        var picked: PrimeCalendar? = null
        datePicker.setDayPickCallback(object : SingleDayPickCallback {
            override fun onSingleDayPicked(singleDay: PrimeCalendar?) {
                picked = singleDay
            }
        })

        datePicker.show(activity.supportFragmentManager, "live_scores_date_selection")
        shadowOf(getMainLooper()).idle()

        val dialog = (activity.supportFragmentManager.findFragmentByTag("live_scores_date_selection")
            as DialogFragment).dialog as DatePickerDialog
        val today = Calendar.getInstance()
        assertEquals(today.get(Calendar.DAY_OF_MONTH), dialog.datePicker.dayOfMonth)
        assertEquals(min.timeInMillis, dialog.datePicker.minDate)
        assertEquals(max.timeInMillis, dialog.datePicker.maxDate)
        assertEquals(Calendar.MONDAY, dialog.datePicker.firstDayOfWeek)

        dialog.datePicker.updateDate(today.get(Calendar.YEAR) - 1, Calendar.MARCH, 15)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(getMainLooper()).idle()

        val day = Calendar.getInstance().apply { timeInMillis = picked!!.timeInMillis }
        assertEquals(listOf(today.get(Calendar.YEAR) - 1, Calendar.MARCH, 15),
            listOf(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)))
    }
}
