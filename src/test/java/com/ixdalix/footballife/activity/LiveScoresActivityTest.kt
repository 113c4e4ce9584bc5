/*
 * Drives the live-scores screen through its date picker and day buttons. It compares what the
 * screen lists with the server's own JSON for the same date and device time zone. The match day
 * comes from event 801703's start time, so these tests follow whatever date the server data gives.
 * Category lists load asynchronously and are read from the expandable list's adapter, so every
 * check waits for them with waitUntil before asserting.
 */
package com.ixdalix.footballife.activity

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ixdalix.footballife.R
import com.ixdalix.footballife.adapter.expandable.LiveEventsExpandableAdapter2
import com.ixdalix.footballife.activity.UiRestKit.loadConfig
import com.ixdalix.footballife.activity.UiRestKit.server
import com.ixdalix.footballife.activity.UiRestKit.waitUntil
import com.ixdalix.footballife.dto.ss.category.SSLiveEventCategory
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.extension.deviceTimezoneInSeconds
import com.ixdalix.footballife.util.extension.getFormattedDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.Date

/** Live scores by date: categories with a label, a day without matches, a category's matches, day steps and the date picker. */
@RunWith(RobolectricTestRunner::class)
class LiveScoresActivityTest {

    /** The day the live match of the second category (dataset id 801703, England) kicks off. */
    private fun matchDay(): Date =
        Date(server("api/v1/event/801703")["event"].asJsonObject["startTimestamp"].asLong * 1000)

    /**
     * Opens the date dialog through the date button, sets the given day on its DatePicker and
     * confirms it; idling the main looper after each step lets the dialog fragment show and the
     * selection be handled before the caller goes on.
     */
    private fun LiveScoresActivity.pickDate(date: Date) {
        dateButton().performClick()
        shadowOf(getMainLooper()).idle()
        // The dialog is found by the tag the screen uses when it shows the date selection
        // fragment.
        val dialog = (supportFragmentManager.findFragmentByTag("live_scores_date_selection") as DialogFragment).dialog as DatePickerDialog
        val day = Calendar.getInstance().apply { time = date }
        // Calendar.MONTH and DatePicker.updateDate both count months from zero, so the month is
        // passed through unchanged.
        dialog.datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(getMainLooper()).idle()
    }

    private fun LiveScoresActivity.dateButton() = findViewById<TextView>(R.id.bLiveScoresDateSelect)

    /**
     * Returns null while the list has no adapter of this type yet, and otherwise the categories
     * that the adapter currently holds.
     */
    private fun LiveScoresActivity.categories(): List<SSLiveEventCategory>? =
        (findViewById<ExpandableListView>(R.id.elvLiveScoresEvents)
            .expandableListAdapter as? LiveEventsExpandableAdapter2)?.categoryItems

    @Test
    fun aPickedDateListsOnlyTheCategoriesWithALabel() {
        loadConfig()
        val app = RuntimeEnvironment.getApplication()
        // Removing the saved "England" entry takes away that category's label, and the test
        // expects the screen to drop it.
        Prefs.getPrefs(app).edit().remove("England").commit()
        val day = matchDay()
        val activity = Robolectric.buildActivity(LiveScoresActivity::class.java).setup().get()

        activity.pickDate(day)
        assertEquals(day.getFormattedDate(), activity.dateButton().text)
        // The date button text changes at once, but the categories arrive from the network, so the
        // test waits for them.
        assertTrue(waitUntil { activity.categories()?.isNotEmpty() == true })

        // This is the same endpoint path the screen uses: the formatted day, then the device time
        // zone offset in seconds.
        val served = server("api/v1/sport/football/${day.getFormattedDate()}/${deviceTimezoneInSeconds()}/categories")["categories"]
            .asJsonArray.map { it.asJsonObject["category"].asJsonObject["name"].asString }
        assertTrue("England" in served)
        // The expected list is the served names without England, each passed through the label
        // translations, in the server's order.
        assertEquals(served.filter { it != "England" }.map { Prefs.getLabelTranslation(app, it) },
            activity.categories()!!.map { it.category.name })
    }

    @Test
    fun aDayWithoutMatchesShowsTheMessage() {
        loadConfig()
        // the dataset's matches lie within two weeks of the server's start
        val day = Calendar.getInstance().apply { add(Calendar.DATE, 30) }.time
        val activity = Robolectric.buildActivity(LiveScoresActivity::class.java).setup().get()
        activity.pickDate(day)

        val message = activity.findViewById<TextView>(R.id.tvLiveScoresMessage)
        assertTrue(waitUntil { message.visibility == View.VISIBLE })
        // The message text is the Turkish sentence that names the chosen day.
        assertEquals("${day.getFormattedDate()} tarihi için maç bulunamadı", message.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.elvLiveScoresEvents).visibility)
    }

    @Test
    fun aCategoryExpandsToItsMatchesAndTheDayStepsForthAndBack() {
        loadConfig()
        val day = matchDay()
        val activity = Robolectric.buildActivity(LiveScoresActivity::class.java).setup().get()
        activity.pickDate(day)
        // This waits for the category with id 1, whose matches must include event 801703 once it
        // is expanded.
        assertTrue(waitUntil { activity.categories()?.any { it.category.id == 1 } == true })

        val position = activity.categories()!!.indexOfFirst { it.category.id == 1 }
        activity.findViewById<ExpandableListView>(R.id.elvLiveScoresEvents).expandGroup(position)
        // A category's events stay null until its group is expanded and they have loaded, so the
        // test waits for them.
        assertTrue(waitUntil { activity.categories()!![position].events != null })
        assertTrue(activity.categories()!![position].events!!.any { it.id == 801703L })
        assertTrue(activity.findViewById<ExpandableListView>(R.id.elvLiveScoresEvents).isGroupExpanded(position))

        val next = Calendar.getInstance().apply { time = day; add(Calendar.DATE, 1) }.time
        // Next moves one day forward. Previous is then pressed twice, ending one day before the
        // match day: day+1, then day, then day-1.
        activity.findViewById<View>(R.id.bLiveScoresDateNext).performClick()
        assertEquals(next.getFormattedDate(), activity.dateButton().text)
        activity.findViewById<View>(R.id.bLiveScoresDatePrevious).performClick()
        activity.findViewById<View>(R.id.bLiveScoresDatePrevious).performClick()
        val previous = Calendar.getInstance().apply { time = day; add(Calendar.DATE, -1) }.time
        assertEquals(previous.getFormattedDate(), activity.dateButton().text)
    }
}
