/*
 * Robolectric test that the season statistics activity shows the same figures StandInServer serves
 * for the season. It reads statsMaxPlayerCount from the config and fetches the season info and the
 * overall top players. It then opens the activity and walks its bottom navigation: the info page
 * first, then goals, assists and cards, where a button switches the card list to red cards. Each
 * page is checked by polling its fragment's visible RecyclerView until the rows equal the served
 * lists.
 */
package com.ixdalix.footballife.activity

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.app.Config
import com.ixdalix.footballife.activity.UiRestKit.loadConfig
import com.ixdalix.footballife.activity.UiRestKit.rows
import com.ixdalix.footballife.activity.UiRestKit.server
import com.ixdalix.footballife.activity.UiRestKit.waitUntil
import com.ixdalix.footballife.fragment.statistics.SeasonInfoFragment
import com.ixdalix.footballife.fragment.statistics.TopPlayersAssistsFragment
import com.ixdalix.footballife.fragment.statistics.TopPlayersCardFragment
import com.ixdalix.footballife.fragment.statistics.TopPlayersGoalFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import java.text.DecimalFormat

/** Süper Lig season statistics: season info, then top scorers, assists and cards (at most statsMaxPlayerCount). */
@RunWith(RobolectricTestRunner::class)
class SeasonStatisticsActivityTest {

    @Test
    fun seasonInfoAndTopPlayersShowTheSeasonsFigures() {
        // loadConfig starts the server and clears prefs, so it runs before any server call; the !!
        // fails the test if the config entry has no value.
        val maxPlayers = loadConfig().filterIsInstance<Config.App>()
            .first { it.key == "statsMaxPlayerCount" }.value!!.toInt()
        val base = "api/v1/unique-tournament/52/season/${StandInServer.seasonId()}"
        val info = server("$base/info")["info"].asJsonObject
        val top = server("$base/top-players/overall")["topPlayers"].asJsonObject
        // served cuts each category to maxPlayers and pairs each player's name with the stat as a
        // string; with a limit of 3, only the first three served players are expected.
        fun served(key: String, stat: String) = top[key].asJsonArray.take(maxPlayers).map { it.asJsonObject }
            .map { it["player"].asJsonObject["name"].asString to it["statistics"].asJsonObject[stat].asString }
        val activity = Robolectric.buildActivity(SeasonStatisticsActivity::class.java).setup().get()
        val menu = activity.findViewById<BottomNavigationView>(R.id.bnbSeasonStatistics)
        // list gives null until a fragment of that type exists, has a view and shows its list, so
        // waitUntil keeps polling through the loading states.
        fun <T : Fragment> list(type: Class<T>, listId: Int = R.id.rvSeasonStatisticsList) =
            activity.supportFragmentManager.fragments.filterIsInstance(type).firstOrNull()?.view
                ?.findViewById<RecyclerView>(listId)?.takeIf { it.visibility == View.VISIBLE }?.let { rows(it) }
        fun players(rows: List<View>?) = rows?.map {
            it.findViewById<TextView>(R.id.tvStatisticsPlayerName).text.toString() to it.findViewById<TextView>(R.id.tvStatisticsPlayerValue).text.toString()
        }

        // Matches are counted as home wins plus away wins plus draws.
        val matches = listOf("homeTeamWins", "awayTeamWins", "draws").sumOf { info[it].asInt }
        // DecimalFormat("#.##") keeps at most two decimals and drops trailing zeros: 120 goals
        // over 40 + 25 + 35 = 100 matches gives "1.2".
        val goalsPerMatch = DecimalFormat("#.##").format(info["goals"].asDouble / matches)
        assertTrue(waitUntil {
            // The info page must show exactly six values, the first of which is goals per match.
            list(SeasonInfoFragment::class.java)?.map { it.findViewById<TextView>(R.id.tvStatisticsSeasonInfoValue).text.toString() }
                ?.let { it.size == 6 && it[0] == goalsPerMatch } == true
        })

        // Setting selectedItemId switches pages as a tap would, so each fragment is looked for
        // only after its item is chosen.
        menu.selectedItemId = R.id.goalStatsFragment
        assertTrue(waitUntil { players(list(TopPlayersGoalFragment::class.java)) == served("goals", "goals") })
        menu.selectedItemId = R.id.assistStatsFragment
        assertTrue(waitUntil { players(list(TopPlayersAssistsFragment::class.java)) == served("assists", "assists") })
        menu.selectedItemId = R.id.cardStatsFragment
        // The card page uses its own list id and is expected to start on yellow cards.
        assertTrue(waitUntil { players(list(TopPlayersCardFragment::class.java, R.id.rvSeasonStatisticsCardsList)) == served("yellowCards", "yellowCards") })
        // Clicking the red button switches the same card list to red cards.
        activity.supportFragmentManager.fragments.filterIsInstance<TopPlayersCardFragment>().first().view!!
            .findViewById<View>(R.id.bSeasonStatisticsCardsRed).performClick()
        val red = served("redCards", "redCards")
        // When no red cards are served, the list must be hidden or absent, which list reports as
        // null; hence ifEmpty { null }.
        assertTrue(waitUntil { players(list(TopPlayersCardFragment::class.java, R.id.rvSeasonStatisticsCardsList)) == red.ifEmpty { null } })
    }
}
