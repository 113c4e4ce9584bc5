/*
 * Drives EventDetailsActivity under Robolectric against StandInServer, whose base URL setUp writes
 * into Prefs before any test opens the activity with an "ssEventId" extra. OkHttp answers on its
 * own threads, so every test polls with waitUntil, which idles the main looper in short steps
 * until the screen reaches the expected state. Each test then compares what the adapters and views
 * hold with the data file or the server's answers. Tabs are picked by their title string, settle()
 * runs the looper work that follows a click, and layOut() gives the window a phone-sized frame so
 * RecyclerView view holders exist before they are read. Two tests read LiveData's private observer
 * map by reflection to check that a refresh leaves one observer.
 */
package com.ixdalix.footballife.activity

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper.getMainLooper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.arch.core.internal.SafeIterableMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonParser
import com.ixdalix.footballife.R
import com.ixdalix.footballife.activity.UiRestKit.pull
import com.ixdalix.footballife.adapter.recycler.BaseIncidentRecyclerAdapter
import com.ixdalix.footballife.adapter.recycler.EventH2HItemAdapter
import com.ixdalix.footballife.dto.ss.incident.BaseIncidentRecyclerViewItem.CardIncidentItem
import com.ixdalix.footballife.dto.ss.incident.BaseIncidentRecyclerViewItem.EventIncidentContainerItem
import com.ixdalix.footballife.dto.ss.incident.BaseIncidentRecyclerViewItem.EventItem
import com.ixdalix.footballife.dto.ss.incident.BaseIncidentRecyclerViewItem.GoalIncidentItem
import com.ixdalix.footballife.dto.ss.incident.BaseIncidentRecyclerViewItem.PeriodIncidentItem
import com.ixdalix.footballife.dto.ss.incident.BaseIncidentRecyclerViewItem.SubstitutionIncidentItem
import com.ixdalix.footballife.fragment.eventdetails.EventH2HFragment
import com.ixdalix.footballife.fragment.eventdetails.EventMediaFragment
import com.ixdalix.footballife.ui.lineup.LineupPlayerLineView
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import com.ixdalix.footballife.util.enums.EventH2HItemType
import com.ixdalix.footballife.viewmodel.eventh2h.EventH2HViewModel
import com.ixdalix.footballife.viewmodel.news.NewsListViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class EventDetailsActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so it is read after setUp has started StandInServer; JUnit makes a new instance per
     * test, so it is read once per test.
     */
    private val liveEventId by lazy { StandInServer.eventIds("inprogress").first() }

    @Before
    fun setUp() {
        StandInServer.start()
        // Prefs keeps its instance across tests: start each from empty prefs, so the config is fetched
        Prefs.getPrefs(app).edit().clear().commit()
        // Written after the clear, which would otherwise remove it, so the app's SS requests go to
        // StandInServer.
        Prefs.put(app, PrefsKey.SSApiBaseUrl, StandInServer.baseUrl())
    }

    /**
     * setup() takes the activity through create, start and resume, but the event data arrives
     * later, so callers still have to wait for it.
     */
    private fun open(ssEventId: Long): EventDetailsActivity {
        val intent = Intent(app, EventDetailsActivity::class.java).putExtra("ssEventId", ssEventId)
        return Robolectric.buildActivity(EventDetailsActivity::class.java, intent).setup().get()
    }

    /**
     * Fails the test when UiRestKit.waitUntil gives up, so an unmet condition cannot slip through
     * as a false return value.
     */
    private fun waitUntil(condition: () -> Boolean) = assertTrue(UiRestKit.waitUntil(condition))

    /** Runs the main looper's work that falls due within the next 50 ms. */
    private fun settle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /**
     * Tabs exist only once the event has loaded. This waits for a tab with the wanted title,
     * selects the first such tab, and lets the looper carry out the selection.
     */
    private fun EventDetailsActivity.openTab(titleResId: Int) {
        waitUntil { (0 until binding.tlEventDetails.tabCount).any { binding.tlEventDetails.getTabAt(it)!!.text == getString(titleResId) } }
        (0 until binding.tlEventDetails.tabCount).map { binding.tlEventDetails.getTabAt(it)!! }
            .first { it.text == getString(titleResId) }.select()
        settle()
    }

    /** Lays the window out at phone size (no frame is drawn between the looper's tasks here). */
    private fun EventDetailsActivity.layOut() {
        // EXACTLY specs force the decor view to 1080×1920 px whatever its content wants.
        // RecyclerViews then bind their visible rows, which findViewHolderForAdapterPosition needs
        // before it can return a holder.
        window.decorView.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        window.decorView.layout(0, 0, 1080, 1920)
    }

    /**
     * Returns null while the id is not in the current view tree, for example before a tab's page
     * has been created, so callers can poll on it.
     */
    private fun <T : View> EventDetailsActivity.view(id: Int): T? = findViewById(id)

    @Test
    fun liveEventShowsItsIncidentsNewestFirstAroundThePeriodRows() {
        val activity = open(liveEventId)
        val rv = { activity.view<RecyclerView>(R.id.rvEventIncidents) }
        // Waits for an incident container row rather than for any row, so the incidents have been
        // added and not only the match row.
        waitUntil { (rv()?.adapter as? BaseIncidentRecyclerAdapter)?.items?.any { it is EventIncidentContainerItem } == true }

        val rows = (rv()!!.adapter as BaseIncidentRecyclerAdapter).items
        // Row 0 is the match itself and carries the opened event's id.
        assertEquals(liveEventId, (rows[0] as EventItem).ssEvent!!.id)
        // second half first, then the half-time row, then the first half
        assertEquals(listOf(EventItem::class, EventIncidentContainerItem::class, PeriodIncidentItem::class,
            EventIncidentContainerItem::class), rows.map { it::class })
        assertEquals("HT", (rows[2] as PeriodIncidentItem).periodIncident.text)
        // The incidents sit inside the container rows. Flattening them checks that goals, cards
        // and substitutions all reached the list, whichever half they fall in.
        val incidents = rows.filterIsInstance<EventIncidentContainerItem>().flatMap { it.incidents }
        assertTrue(incidents.any { it is GoalIncidentItem } && incidents.any { it is CardIncidentItem } &&
            incidents.any { it is SubstitutionIncidentItem })
        assertTrue(activity.binding.mtEventDetails.title.contains(" - "))
    }

    @Test
    fun recreatedIncidentsPageKeepsTheMatchRowAboveTheIncidents() {
        val intent = Intent(app, EventDetailsActivity::class.java).putExtra("ssEventId", liveEventId)
        // Keeps the controller, not only the activity, so the same activity can be recreated
        // below.
        val controller = Robolectric.buildActivity(EventDetailsActivity::class.java, intent).setup()
        // A lambda that re-reads the views on each call, because recreate() replaces the activity
        // and its view tree.
        val rows = { (controller.get().view<RecyclerView>(R.id.rvEventIncidents)?.adapter as? BaseIncidentRecyclerAdapter)?.items.orEmpty() }
        waitUntil { rows().any { it is EventIncidentContainerItem } }
        // Only the row classes are kept, so the later comparison checks the order of match,
        // incident and period rows, not their contents.
        val shown = rows().map { it::class }

        // as on a rotation: the page's kept incidents come back before the match is fetched again
        controller.recreate()
        // Waits for the match row to lead the list again, then compares the class list with the
        // one taken before recreation.
        waitUntil { (rows().firstOrNull() as? EventItem)?.ssEvent?.id == liveEventId }
        assertEquals(shown, rows().map { it::class })
        // The message view must stay hidden, so no empty or error state has replaced the rows.
        assertEquals(View.GONE, controller.get().view<View>(R.id.tvEventIncidentsMessage)!!.visibility)
    }

    @Test
    fun lineupsTabDrawsBothFormationsInTheirShirtColoursAndTheSubstitutes() {
        val activity = open(liveEventId)
        activity.openTab(R.string.kadrolar)
        val home = { activity.view<LinearLayout>(R.id.llEventLineupsHome) }
        // The lines are filled only once the lineup has been bound, so this polls for the first
        // child.
        waitUntil { (home()?.childCount ?: 0) > 0 }

        val away = activity.view<LinearLayout>(R.id.llEventLineupsAway)!!
        // Counts only LineupPlayerLineView children; other children of the line layout are
        // ignored.
        fun players(line: LinearLayout) = (0 until line.childCount).map { line.getChildAt(it) }
            .filterIsInstance<LineupPlayerLineView>().size
        assertTrue(players(home()!!) >= 4 && players(away) >= 4)
        val formation = activity.view<TextView>(R.id.tvEventLineupsHomeTeamFormation)!!.text.toString()
        // A formation text such as "(4-3-3)" loses its brackets and splits into 3 numbers. Adding
        // 1 gives 4, which must equal the number of drawn lines on the home side.
        assertEquals(formation.trim('(', ')').split("-").size + 1, players(home()!!))
        // the home and away shirts are told apart by their colour
        val shirt = { line: LinearLayout -> line.findViewById<ImageView>(R.id.cstLineupPlayerShirt).colorFilter }
        // A null filter on both sides would compare equal, and a null on one side only would
        // compare unequal, so the home filter must also be non-null.
        assertTrue(shirt(home()!!) != null && shirt(home()!!) != shirt(away))
        val substitutes = activity.view<View>(R.id.lsvEventLineupsSubstitutes)!!
        assertEquals(View.VISIBLE, substitutes.visibility)
        // the two team rows plus the substitutes of both sides
        assertTrue(substitutes.findViewById<RecyclerView>(R.id.cstLineupSubstitutesItems).adapter!!.itemCount > 2)
    }

    @Test
    fun statisticsTabSwitchesBetweenPeriods() {
        val activity = open(liveEventId)
        activity.openTab(R.string.istatistikler)
        val list = { activity.view<RecyclerView>(R.id.rvEventStatistics) }
        // Waits for the list to be both visible and non-empty; in the not-started case it stays
        // gone while a message shows.
        waitUntil { list()?.visibility == View.VISIBLE && (list()!!.adapter?.itemCount ?: 0) > 0 }
        fun shotsHome(): String {
            // Lays the window out again before each read, so the view holders are bound to the
            // current data.
            activity.layOut()
            // Reads the home value from the first inner row of the group at outer position 1.
            val attack = list()!!.findViewHolderForAdapterPosition(1)!!.itemView
            val items = attack.findViewById<RecyclerView>(R.id.cstEventStatisticsGroupItems)
            return items.findViewHolderForAdapterPosition(0)!!.itemView
                .findViewById<TextView>(R.id.cstEventStatisticsHomeValue).text.toString()
        }

        val all = shotsHome()
        activity.view<View>(R.id.bEventStatisticsFirstHalf)!!.performClick()
        settle()
        val firstHalf = shotsHome()
        // Switching to the first half must change the figure, which shows that the button rebinds
        // the rows.
        assertNotEquals(all, firstHalf)
        activity.view<View>(R.id.bEventStatisticsAll)!!.performClick()
        settle()
        // Back on all periods, the first figure must return exactly.
        assertEquals(all, shotsHome())
    }

    @Test
    fun statisticsTabOfANotStartedEventSaysNotStarted() {
        // The first event the server lists under "notstarted".
        val activity = open(StandInServer.eventIds("notstarted").first())
        activity.openTab(R.string.istatistikler)
        val message = { activity.view<TextView>(R.id.tvEventStatisticsMessage) }
        waitUntil { message()?.text == activity.getString(R.string.mac_henuz_baslamadi) }
        // The statistics list stays gone while the message is shown.
        assertEquals(View.GONE, activity.view<View>(R.id.rvEventStatistics)!!.visibility)
    }

    @Test
    fun headToHeadListsThePastMeetingsOfTheTwoTeams() {
        val activity = open(liveEventId)
        activity.openTab(R.string.gecmis_karsilasmalar)
        val list = { activity.view<RecyclerView>(R.id.rvEventH2HEvents) }
        // The adapter is of this type only once results are set, so its type serves as the signal
        // that loading has finished.
        waitUntil { list()?.adapter is EventH2HItemAdapter }

        // Only EVENT rows are compared; other item types in the adapter are skipped.
        val shown = (list()!!.adapter as EventH2HItemAdapter).items
            .filter { it.eventH2HItemType == EventH2HItemType.EVENT }.map { it.ssEvent!!.id }
        // earlier meetings of the same pair in the dataset that have been played
        val events = dataset().getAsJsonArray("events").map { it.asJsonObject }
        val live = events.first { it["id"].asLong == liveEventId }
        val pair = setOf(live["home"].asLong, live["away"].asLong)
        // Keeps the events whose home and away ids form the same set as the live event's, in
        // either order, with a lower "k". They are then sorted by "k" descending. For example,
        // with the live event at k 30 and meetings at k 10, 20 and 40, the expected ids are those
        // at k 20 and then k 10.
        val expected = events.filter { setOf(it["home"].asLong, it["away"].asLong) == pair && it["k"].asInt < live["k"].asInt }
            .sortedByDescending { it["k"].asInt }.map { it["id"].asLong }
        assertEquals(expected, shown)

        // a pull-to-refresh asks again: offline, that ends on the connection message
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        // pull() shows the spinner and calls the page's refresh listener directly, as the end of a
        // swipe would.
        activity.view<SwipeRefreshLayout>(R.id.srlEventH2HEvents)!!.pull()
        val message = activity.view<TextView>(R.id.tvEventH2HEventsMessage)!!
        waitUntil { message.text == activity.getString(R.string.internet_baglantisi_yok_tekrar_deneyin) }
        // single() also fails the test unless exactly one EventH2HFragment is attached.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<EventH2HFragment>().single()
        // After the refresh the list's LiveData must still have exactly one observer, so
        // refreshing does not register another.
        assertEquals(1, ViewModelProvider(page)[EventH2HViewModel::class.java].eventH2HItemList.observerCount())
    }

    @Test
    fun mediaTabListsTheEventNewsAndOpensOne() {
        val activity = open(liveEventId)
        activity.openTab(R.string.medya)
        val list = { activity.view<RecyclerView>(R.id.rvEventMedia) }
        // Keeps the news whose "e" is present, not JSON null, and equal to the live event id.
        // Entries with a missing or null "e" drop out.
        val expected = dataset().getAsJsonArray("news").map { it.asJsonObject }
            .filter { it["e"]?.takeIf { e -> !e.isJsonNull }?.asLong == liveEventId }
        // Waits for the count to match the expected count, not merely for a non-empty list.
        waitUntil { list()?.adapter?.itemCount == expected.size }
        // two pulls to refresh reload the list into the page's one observer
        val page = activity.supportFragmentManager.fragments.filterIsInstance<EventMediaFragment>().single()
        val news = ViewModelProvider(page)[NewsListViewModel::class.java].newsList
        repeat(2) {
            val shown = list()!!.adapter
            activity.view<SwipeRefreshLayout>(R.id.srlEventMedia)!!.pull()
            // Each pull must install a new adapter instance ("!==" against the previous one) with
            // the same count, so the reload is detected even when the contents are unchanged.
            waitUntil { list()!!.adapter !== shown && list()!!.adapter!!.itemCount == expected.size }
        }
        assertEquals(1, news.observerCount())
        // The layout gives position 0 a view holder that can be clicked.
        activity.layOut()

        list()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(NewsDetailsActivity::class.java.name, next.component!!.className)
        // The started intent must carry the first expected news entry's "i" as "news_id". The
        // default of 0 applies only when the extra is missing.
        assertEquals(expected[0]["i"].asLong, next.getLongExtra("news_id", 0))
    }

    @Test
    fun notificationOpensTheMatchThroughIntroOnTheGivenPage() {
        // All extras are strings, the event id included, in the form a push intent delivers them.
        val push = Intent(app, IntroActivity::class.java).putExtra("type", "event")
            .putExtra("ssEventId", liveEventId.toString()).putExtra("page", "statistics")
        // Only create() is run, because IntroActivity has started the next activity by the end of
        // it.
        val intro = Robolectric.buildActivity(IntroActivity::class.java, push).create().get()
        val next = shadowOf(intro).nextStartedActivity
        assertEquals(EventDetailsActivity::class.java.name, next.component!!.className)

        // The intent IntroActivity built is used unchanged, so its extras decide which page opens
        // first.
        val activity = Robolectric.buildActivity(EventDetailsActivity::class.java, next).setup().get()
        waitUntil { activity.binding.tlEventDetails.tabCount > 0 }
        // Reads the tab at the pager's current item, so the check covers the page actually shown.
        val selected = activity.binding.tlEventDetails.getTabAt(activity.binding.vpEventDetails.currentItem)!!
        assertEquals(activity.getString(R.string.istatistikler), selected.text)
    }

    @Test
    fun unknownEventIdShowsTheErrorAndCloses() {
        // Opens an event id that the test expects the server not to know.
        val activity = open(1L)
        // The activity finishes by itself after the failed load, and the latest toast is then
        // checked.
        waitUntil { activity.isFinishing }
        assertEquals(activity.getString(R.string.siradaki_mac_bilgisi_yuklenemedi), ShadowToast.getTextOfLatestToast())
    }

    /**
     * LiveData offers hasObservers() but no count, so this reads the private mObservers map by
     * reflection.
     */
    private fun LiveData<*>.observerCount() =
        (LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }.get(this) as SafeIterableMap<*, *>).size()

    /**
     * Parses the test resource /standin/data.json so that expected values are computed from the
     * data file instead of from the screens.
     */
    private fun dataset() = JsonParser.parseReader(
        javaClass.getResourceAsStream("/standin/data.json")!!.reader(Charsets.UTF_8)
    ).asJsonObject
}
