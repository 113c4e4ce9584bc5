/*
 * Opens TeamDetailsActivity under Robolectric after loadConfig has cleared Prefs and loaded the
 * app's config from StandInServer. Each test waits for the team page's RecyclerView to fill, then
 * compares its MyTeamRecyclerViewAdapter items with the server's own answers, fetched through
 * server() and serverJson(). The tests expect SuperLigTeamDetailsFragment for a team reached from
 * the tournament 52 standings and OtherTeamDetailsFragment for a league 17 team. The error test
 * opens the activity twice: once with an unknown id, once with the SS base URL moved to a closed
 * port.
 */
package com.ixdalix.footballife.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixdalix.footballife.R
import com.ixdalix.footballife.activity.UiRestKit.loadConfig
import com.ixdalix.footballife.activity.UiRestKit.pull
import com.ixdalix.footballife.activity.UiRestKit.rows
import com.ixdalix.footballife.activity.UiRestKit.server
import com.ixdalix.footballife.activity.UiRestKit.serverJson
import com.ixdalix.footballife.activity.UiRestKit.waitUntil
import com.ixdalix.footballife.adapter.recycler.MyTeamRecyclerViewAdapter
import com.ixdalix.footballife.dto.app.MyTeamRecyclerViewItem.BestPlayerItem
import com.ixdalix.footballife.dto.app.MyTeamRecyclerViewItem.NewsSliderItem
import com.ixdalix.footballife.dto.app.MyTeamRecyclerViewItem.NextEventItem
import com.ixdalix.footballife.dto.app.MyTeamRecyclerViewItem.PerformanceItem
import com.ixdalix.footballife.dto.app.MyTeamRecyclerViewItem.StandingsItem
import com.ixdalix.footballife.fragment.OtherTeamDetailsFragment
import com.ixdalix.footballife.fragment.StandingsFragment
import com.ixdalix.footballife.fragment.SuperLigTeamDetailsFragment
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class TeamDetailsActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Runs before every test, so each one starts from fresh prefs plus the config the app
        // loads from the server.
        loadConfig()
    }

    private fun open(intent: Intent) = Robolectric.buildActivity(TeamDetailsActivity::class.java, intent).setup().get()

    /**
     * The team id travels as the "ss-team-id" extra, the same key the standings row's intent
     * carries.
     */
    private fun open(ssTeamId: Long) = open(Intent(app, TeamDetailsActivity::class.java).putExtra("ss-team-id", ssTeamId))

    /**
     * Empty while the adapter is unset or of another type, so callers can poll on it.
     */
    private fun items(rv: RecyclerView) = (rv.adapter as? MyTeamRecyclerViewAdapter)?.items.orEmpty()

    @Test
    fun standingsRowOpensTheMainLeagueTeamWithItsNewsNextMatchFormStandingsAndPlayers() {
        // A bare BaseActivity hosts the standings fragment, so the test reaches the standings
        // without MainActivity.
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val standings = StandingsFragment.getInstance()
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, standings).commitNow()
        val standingsRows = standings.view!!.findViewById<RecyclerView>(R.id.rvStandings)
        assertTrue(waitUntil { rows(standingsRows).isNotEmpty() })
        // rows() lays the list out tall enough for every row; view row 1 is clicked.
        rows(standingsRows)[1].findViewById<View>(R.id.svRowStandings).performClick()
        val intent = shadowOf(host).nextStartedActivity
        val teamId = intent.getLongExtra("ss-team-id", 0)
        // The opened team must be the team in row 1 of the first standings group for unique
        // tournament 52 and the server's current season.
        assertEquals(server("api/v1/unique-tournament/52/season/${StandInServer.seasonId()}/standings/total")["standings"]
            .asJsonArray[0].asJsonObject["rows"].asJsonArray[1].asJsonObject["team"].asJsonObject["id"].asLong, teamId)

        val activity = open(intent)
        val rv = activity.findViewById<RecyclerView>(R.id.rvSuperLigTeam)
        val myTeam = server("app/teams/$teamId/myteam")
        // The news ids in the server's order; the slider must show the same ids in the same order.
        val news = serverJson("app/news?t=$teamId").asJsonArray.map { it.asJsonObject["i"].asLong }
        // Both conditions sit in one wait, so it passes only once the news and the next match are
        // both bound.
        assertTrue(waitUntil {
            items(rv).filterIsInstance<NewsSliderItem>().singleOrNull()?.news?.map { it.id } == news &&
                items(rv).filterIsInstance<NextEventItem>().singleOrNull()?.ssEvent?.id == myTeam["ei"].asLong
        })
        assertTrue(activity.supportFragmentManager.fragments.single() is SuperLigTeamDetailsFragment)
        // The toolbar shows the "team-name" extra that the standings click put in the intent.
        assertEquals(intent.getStringExtra("team-name"), activity.findViewById<TextView>(R.id.tvTeamDetailsToolbarTeamName).text.toString())
        assertEquals(myTeam.getAsJsonArray("p").size(), items(rv).filterIsInstance<PerformanceItem>().single().performance!!.size)
        val slice = items(rv).filterIsInstance<StandingsItem>().single().myTeamStandings
        // The standings slice holds 3 rows, one of them this team.
        assertTrue(slice.size == 3 && slice.any { it.ssTeamId == teamId })
        assertEquals(myTeam.getAsJsonArray("tp").size(), items(rv).filterIsInstance<BestPlayerItem>().size)
    }

    @Test
    fun otherLeagueTeamShowsItsMatchFormAndStandingsAndReloadsOnPull() {
        // A team of league 17, so the activity is expected to use the other-team page.
        val teamId = StandInServer.teamIds(17).first()
        val activity = open(teamId)
        val rv = activity.findViewById<RecyclerView>(R.id.rvOtherTeam)
        assertTrue(waitUntil { items(rv).isNotEmpty() })
        assertTrue(activity.supportFragmentManager.fragments.single() is OtherTeamDetailsFragment)

        val event = items(rv).filterIsInstance<NextEventItem>().single().ssEvent!!
        assertTrue(teamId in listOf(event.homeTeam.id, event.awayTeam.id))
        // Takes the last 5 "finished" events of the performance answer, in the server's order.
        // When fewer than 5 are finished, all of them are kept.
        val lastFive = server("api/v1/team/$teamId/performance").getAsJsonArray("events").map { it.asJsonObject }
            .filter { it["status"].asJsonObject["type"].asString == "finished" }.takeLast(5)
        assertEquals(lastFive.size, items(rv).filterIsInstance<PerformanceItem>().single().performance!!.size)
        val slice = items(rv).filterIsInstance<StandingsItem>().single().myTeamStandings
        assertTrue(slice.size == 3 && slice.any { it.ssTeamId == teamId })

        // A reload is detected by a new adapter instance, not by changed contents.
        val shown = rv.adapter
        activity.findViewById<SwipeRefreshLayout>(R.id.srlOtherTeam).pull()
        assertTrue(waitUntil { rv.adapter !== shown && items(rv).isNotEmpty() })
    }

    @Test
    fun unknownTeamIdOrAnUnreachableServerShowsTheError() {
        // Adding 1000 to the largest team id of both leagues gives an id that none of them has;
        // for example, a maximum of 2800 gives 3800.
        val unknown = (StandInServer.teamIds(52) + StandInServer.teamIds(17)).max() + 1000
        // First pass: a reachable server with an unknown id. Second pass: a known id with the SS
        // base URL on a closed port.
        for (reachable in listOf(true, false)) {
            // a closed port of this machine: the request fails instead of being answered
            if (!reachable) Prefs.put(app, PrefsKey.SSApiBaseUrl, "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/")
            val activity = open(if (reachable) unknown else StandInServer.teamIds(52).first())
            assertTrue(waitUntil { activity.findViewById<View>(R.id.evTeamDetailsError).visibility == View.VISIBLE })
            assertEquals(activity.getString(R.string.takim_detaylari_yuklenemedi), activity.findViewById<TextView>(R.id.cstErrorMessage).text.toString())
            // In both passes the loading spinner must be hidden once the error shows.
            assertEquals(View.GONE, activity.findViewById<View>(R.id.pbTeamDetailsLoading).visibility)
        }
    }
}
