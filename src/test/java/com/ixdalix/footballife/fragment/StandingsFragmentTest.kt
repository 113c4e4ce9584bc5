/*
 * Robolectric test of StandingsFragment as MainActivity's standings page. It builds the total,
 * home and away tables from StandInServer as pairs of team name and matches played. It then clicks
 * the three toggle buttons in turn and waits each time until the laid-out rows match that table.
 */
package com.ixdalix.footballife.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixdalix.footballife.R
import com.ixdalix.footballife.activity.UiRestKit.loadConfig
import com.ixdalix.footballife.activity.UiRestKit.mainPage
import com.ixdalix.footballife.activity.UiRestKit.rows
import com.ixdalix.footballife.activity.UiRestKit.server
import com.ixdalix.footballife.activity.UiRestKit.waitUntil
import com.ixdalix.footballife.util.Prefs
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** The league standings (MainActivity's Standings page) switch total, home and away. */
@RunWith(RobolectricTestRunner::class)
class StandingsFragmentTest {

    @Test
    fun theTableSwitchesBetweenTotalHomeAndAway() {
        loadConfig()
        val main = mainPage(R.id.standingsFragment)
        val host = main.get()
        assertTrue(waitUntil { host.supportFragmentManager.fragments.any { it is StandingsFragment && it.view != null } })
        val view = host.supportFragmentManager.fragments.first { it is StandingsFragment }.view!!

        // Team names go through Prefs.getTeamName with the host context; matches is read as a
        // string, so that it compares with the played column's text.
        fun served(type: String) = server("api/v1/unique-tournament/52/season/${StandInServer.seasonId()}/standings/$type")["standings"]
            .asJsonArray[0].asJsonObject["rows"].asJsonArray.map { it.asJsonObject }.map { row ->
                val team = row["team"].asJsonObject
                Prefs.getTeamName(host, team["id"].asLong, team["name"].asString) to row["matches"].asString
            }
        fun shown() = rows(view.findViewById<RecyclerView>(R.id.rvStandings)).map {
            it.findViewById<TextView>(R.id.cstStandingsTeamName).text.toString() to it.findViewById<TextView>(R.id.cstStandingsPlayed).text.toString()
        }

        val (total, home, away) = listOf("total", "home", "away").map { served(it) }
        // Total and home must differ, or the switch to home would pass without anything changing.
        assertNotEquals(total, home)
        assertTrue(waitUntil { shown() == total })
        view.findViewById<View>(R.id.bStandingsHome).performClick()
        assertTrue(waitUntil { shown() == home })
        view.findViewById<View>(R.id.bStandingsAway).performClick()
        assertTrue(waitUntil { shown() == away })
        // Going back to total checks that the switch also works from another table, not only from
        // the first state.
        view.findViewById<View>(R.id.bStandingsTotal).performClick()
        assertTrue(waitUntil { shown() == total })
        // mainPage leaves the activity to its caller, so it is destroyed here.
        main.pause().stop().destroy()
    }
}
