/*
 * Robolectric tests of FixtureFragment as MainActivity's fixture page. The first test reads the
 * current round from StandInServer and opens the page. It checks the shown event ids and the round
 * label while stepping next and previous, then while picking round 1 from the bottom sheet. The
 * second test adds the fragment for a season without rounds to a bare BaseActivity and checks that
 * RoundsViewModel ends with an empty round list.
 */
package com.ixdalix.footballife.fragment

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ixdalix.footballife.R
import com.ixdalix.footballife.activity.BaseActivity
import com.ixdalix.footballife.activity.UiRestKit.loadConfig
import com.ixdalix.footballife.activity.UiRestKit.mainPage
import com.ixdalix.footballife.activity.UiRestKit.rows
import com.ixdalix.footballife.activity.UiRestKit.server
import com.ixdalix.footballife.activity.UiRestKit.waitUntil
import com.ixdalix.footballife.adapter.recycler.FixtureRecyclerAdapter2
import com.ixdalix.footballife.dto.ss.event.SSEventRecyclerViewItem
import com.ixdalix.footballife.dto.ss.event.SSRoundInfo
import com.ixdalix.footballife.util.Resource
import com.ixdalix.footballife.viewmodel.rounds.RoundsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** The league fixture (MainActivity's Fixture page) by round. */
@RunWith(RobolectricTestRunner::class)
class FixtureFragmentTest {

    /**
     * Event ids of one round, in the server's order, which is the order the fixture rows must
     * match.
     */
    private fun served(round: Int): List<Long> =
        server("api/v1/unique-tournament/52/season/${StandInServer.seasonId()}/events/round/$round")["events"].asJsonArray
            .map { it.asJsonObject["id"].asLong }

    /**
     * Gives null until the adapter is a FixtureRecyclerAdapter2; view!! assumes that the fragment
     * already has a view.
     */
    private fun FixtureFragment.shown(): List<Long>? =
        (view!!.findViewById<RecyclerView>(R.id.rvFixture).adapter as? FixtureRecyclerAdapter2)?.items
            ?.map { (it as SSEventRecyclerViewItem.EventItem).ssEvent.id }

    @Test
    fun theCurrentRoundShowsAndRoundsStepAndComeFromTheRoundSheet() {
        // loadConfig starts the server and clears prefs, and it runs before mainPage saves the
        // favourite team.
        loadConfig()
        val current = server("api/v1/unique-tournament/52/season/${StandInServer.seasonId()}/rounds")["currentRound"]
            .asJsonObject["round"].asInt
        val main = mainPage(R.id.fixtureFragment)
        val host = main.get()
        // The fragment is looked up only after it exists with a view, so the findViewById calls
        // below do not fail.
        assertTrue(waitUntil { host.supportFragmentManager.fragments.any { it is FixtureFragment && it.view != null } })
        val fragment = host.supportFragmentManager.fragments.first { it is FixtureFragment } as FixtureFragment
        val roundButton = fragment.view!!.findViewById<TextView>(R.id.bFixtureRoundInfo)

        // Expected ids for round 1, the current round and the round after, fetched before any
        // click; with current round 5, these are rounds 1, 5 and 6.
        val (first, now, next) = listOf(1, current, current + 1).map { served(it) }
        assertTrue(waitUntil { fragment.shown() == now })
        // The round button's label is round_info_hafta__ formatted with the round number.
        assertEquals(host.getString(R.string.round_info_hafta__, current), roundButton.text)

        fragment.view!!.findViewById<TextView>(R.id.bFixtureNext).performClick()
        assertTrue(waitUntil { fragment.shown() == next })
        assertEquals(host.getString(R.string.round_info_hafta__, current + 1), roundButton.text)
        fragment.view!!.findViewById<TextView>(R.id.bFixturePrevious).performClick()
        assertTrue(waitUntil { fragment.shown() == now })

        roundButton.performClick()
        // The sheet must be showing right after the click, without a wait.
        assertTrue(fragment.bottomSheetDialog!!.isShowing)
        val sheetRows = rows(fragment.bottomSheetView!!.findViewById(R.id.rvBottomSheetDialogContent))
        // The sheet rows are TextViews; the one labelled with round 1 is clicked, which must also
        // close the sheet.
        sheetRows.first { (it as TextView).text == host.getString(R.string.round_info_hafta__, 1) }.performClick()
        assertFalse(fragment.bottomSheetDialog!!.isShowing)
        assertTrue(waitUntil { fragment.shown() == first })
        // On round 1 the previous button must be disabled.
        assertFalse(fragment.view!!.findViewById<TextView>(R.id.bFixturePrevious).isEnabled)
        // mainPage leaves the activity to its caller, so it is taken through pause, stop and
        // destroy here.
        main.pause().stop().destroy()
    }

    @Test
    fun aSeasonWithoutRoundsLoadsWithoutARound() {
        loadConfig()
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // the dataset's season 41001 has no matches, so the stand-in lists no round and no current one
        val fragment = FixtureFragment.getInstance(52, 41001)
        // commitNow attaches the fragment at once, so it can serve as the ViewModel owner on the
        // next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // A ViewModelProvider on the same owner returns the fragment's own RoundsViewModel
        // instance.
        val rounds = ViewModelProvider(fragment)[RoundsViewModel::class.java].roundsList
        assertTrue(waitUntil { rounds.value is Resource.Success })
        // The load must end in Success with an empty list of rounds, not in an error.
        assertEquals(emptyList<SSRoundInfo>(), rounds.value!!.data!!.rounds)
    }
}
