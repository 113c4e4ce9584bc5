/*
 * Robolectric tests that the news list activity fills its RecyclerView with the same titles
 * StandInServer serves at app/news. Each test opens the activity with an intent and waits with
 * waitUntil until the adapter has rows. It then compares the titles in the laid-out rows with the
 * server's own list, which is filtered by team when the intent carries a team id.
 */
package com.ixdalix.footballife.activity

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixdalix.footballife.R
import com.ixdalix.footballife.activity.UiRestKit.serverJson
import com.ixdalix.footballife.activity.UiRestKit.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class NewsListActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * StandInServer is started before each test, so the activity's requests have a server to
     * answer them.
     */
    @Before
    fun setUp() = StandInServer.start()

    private fun open(intent: Intent) = Robolectric.buildActivity(NewsListActivity::class.java, intent).setup().get()

    private fun titles(rv: RecyclerView) = UiRestKit.rows(rv).map { it.findViewById<TextView>(R.id.cstEventMediaTitle).text.toString() }

    /**
     * The query text is appended after limit=100, so a filter must begin with an ampersand, as in
     * "&t=42"; field t of each news object is what the rows are compared against.
     */
    private fun serverTitles(query: String) = serverJson("app/news?limit=100$query").asJsonArray.map { it.asJsonObject["t"].asString }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        val activity = open(Intent(app, NewsListActivity::class.java))
        val rv = activity.findViewById<RecyclerView>(R.id.rvNewsList)
        assertTrue(waitUntil { (rv.adapter?.itemCount ?: 0) > 0 })
        val firstPage = rv.adapter!!.itemCount

        // Bringing the last loaded row into view is what the next wait relies on, since it needs
        // the count to grow past the first page.
        rv.scrollToPosition(firstPage - 1)
        assertTrue(waitUntil { rv.adapter!!.itemCount > firstPage })
        val all = serverTitles("")
        // Only as many server titles as rows are loaded get compared, so the check holds after any
        // number of pages, provided the order matches the unfiltered server list.
        assertEquals(all.take(rv.adapter!!.itemCount), titles(rv).take(rv.adapter!!.itemCount))
    }

    @Test
    fun teamListHoldsOnlyThatTeamsNews() {
        val teamId = StandInServer.teamIds().first()
        val activity = open(Intent(app, NewsListActivity::class.java).putExtra(NewsListActivity.SS_TEAM_ID, teamId))
        val rv = activity.findViewById<RecyclerView>(R.id.rvNewsList)
        assertTrue(waitUntil { (rv.adapter?.itemCount ?: 0) > 0 })

        val teamNews = serverTitles("&t=$teamId")
        // The team's list must be strictly shorter than the whole list, or the containment check
        // below could pass with no filtering at all.
        assertTrue(teamNews.size < serverTitles("").size)
        // The non-empty guard matters because containsAll of an empty list is always true.
        assertTrue(titles(rv).isNotEmpty() && teamNews.containsAll(titles(rv)))
    }
}
