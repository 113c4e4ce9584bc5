/*
 * Robolectric tests of TournamentLeagueActivity, which takes its organisation as JSON in the
 * intent. The first test picks the config organisation with tournament id 17 and builds from
 * StandInServer the standings team names and the event ids of the current round. It then polls the
 * standings fragment, and the fixture fragment after a switch of bottom navigation. The second
 * test opens the activity with no extra and expects an error toast and a finishing activity.
 */
package com.ixdalix.footballife.activity

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixdalix.footballife.R
import com.ixdalix.footballife.activity.UiRestKit.loadConfig
import com.ixdalix.footballife.activity.UiRestKit.rows
import com.ixdalix.footballife.activity.UiRestKit.server
import com.ixdalix.footballife.activity.UiRestKit.waitUntil
import com.ixdalix.footballife.adapter.recycler.FixtureRecyclerAdapter2
import com.ixdalix.footballife.dto.app.Config
import com.ixdalix.footballife.dto.ss.event.SSEventRecyclerViewItem
import com.ixdalix.footballife.fragment.TournamentLeageStandingsFragment
import com.ixdalix.footballife.fragment.TournamentLeagueFixtureFragment
import com.ixdalix.footballife.util.GsonUtil
import com.ixdalix.footballife.util.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** A league from the drawer: the organisation from the config, as JSON in the intent, with its standings and fixture. */
@RunWith(RobolectricTestRunner::class)
class TournamentLeagueActivityTest {

    @Test
    fun aLeagueFromTheDrawerShowsItsStandingsAndFixture() {
        // first throws if the config has no organisation with that tournament id, so the test
        // fails before any screen opens.
        val org = loadConfig().filterIsInstance<Config.Organization>().first { it.ssUniqueTournamentId == 17 }
        val base = "api/v1/unique-tournament/17/season/${org.ssSeasonId}"
        // Only the first standings table's rows are used; names go through Prefs.getTeamName so
        // that they read as the screen should show them.
        val teams = server("$base/standings/total")["standings"].asJsonArray[0].asJsonObject["rows"].asJsonArray
            .map { it.asJsonObject["team"].asJsonObject }
            .map { Prefs.getTeamName(RuntimeEnvironment.getApplication(), it["id"].asLong, it["name"].asString) }
        // The current round from the rounds endpoint decides which round's events the fixture is
        // expected to show.
        val round = server("$base/rounds")["currentRound"].asJsonObject["round"].asInt
        val events = server("$base/events/round/$round")["events"].asJsonArray.map { it.asJsonObject["id"].asLong }
        val intent = Intent(RuntimeEnvironment.getApplication(), TournamentLeagueActivity::class.java)
            .putExtra(TournamentLeagueActivity.ORGANIZATION_CONFIG_KEY, GsonUtil.get().toJson(org))
        val activity = Robolectric.buildActivity(TournamentLeagueActivity::class.java, intent).setup().get()
        // The action bar title must be the organisation's name.
        assertEquals(org.name, activity.supportActionBar!!.title)

        // Returns the first attached fragment of the given type, or null while none is attached.
        fun <T> fragment(type: Class<T>) = activity.supportFragmentManager.fragments.filterIsInstance(type).firstOrNull()
        assertTrue(waitUntil {
            fragment(TournamentLeageStandingsFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.rvStandings)
                ?.let { rv -> rows(rv).map { it.findViewById<TextView>(R.id.cstStandingsTeamName).text.toString() } } == teams
        })

        activity.findViewById<BottomNavigationView>(R.id.bnbTournamentLeague).selectedItemId = R.id.tournamentFixtureFragment
        // The fixture check reads the adapter's items and casts each one to EventItem, so any
        // other item type fails with a cast error; ids must match in the served order.
        assertTrue(waitUntil {
            (fragment(TournamentLeagueFixtureFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.rvFixture)?.adapter
                as? FixtureRecyclerAdapter2)?.items?.map { (it as SSEventRecyclerViewItem.EventItem).ssEvent.id } == events
        })
    }

    @Test
    fun withoutTheOrganisationTheScreenSaysSoAndCloses() {
        // Only create runs, with no extra, so the activity must already be finishing by the end of
        // onCreate.
        val activity = Robolectric.buildActivity(TournamentLeagueActivity::class.java).create().get()

        assertTrue(activity.isFinishing)
        // The latest toast must carry the generic error string.
        assertEquals(activity.getString(R.string.bir_hata_olustu), ShadowToast.getTextOfLatestToast())
    }
}
