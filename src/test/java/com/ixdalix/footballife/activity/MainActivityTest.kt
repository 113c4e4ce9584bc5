/*
 * Runs the app's start screens and MainActivity under Robolectric against StandInServer, with
 * SharedPreferences cleared before each test. Every activity is started through start(), which
 * records its controller so tearDown can destroy them all in reverse order. idle() alternates
 * looper work with real sleeps, because network answers arrive on other threads. The tests walk
 * the intro and team selection with clicks and synthetic touches, then check what ends up in Prefs
 * and on the My Team list. The sync tests seed Prefs first and wait for MainActivity's sync to
 * write its results back.
 */
package com.ixdalix.footballife.activity

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixdalix.footballife.R
import com.ixdalix.footballife.adapter.recycler.MyTeamRecyclerViewAdapter
import com.ixdalix.footballife.dto.app.MyTeamRecyclerViewItem
import com.ixdalix.footballife.dto.app.Device
import com.ixdalix.footballife.dto.app.Team
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every controller a test starts, oldest first, kept so that tearDown can close them all.
     */
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun setUp() {
        StandInServer.start()
        // Prefs holds its SharedPreferences for the whole process (a fresh install has none).
        Prefs.getPrefs(app).edit().clear().commit()
    }

    @After
    fun tearDown() {
        // The My Team page is a single instance (getInstance), so every activity is destroyed before
        // the next test builds its own.
        controllers.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
    }

    @Test
    fun freshLaunchEndsOnTheChosenTeamsMyTeamPage() {
        val intro = start(IntroActivity::class.java)
        // The intro can need several Next taps before it starts anything, so the loop taps and
        // idles until a started intent appears.
        var started = shadowOf(intro.get()).nextStartedActivity
        while (started == null) {
            intro.get().findViewById<View>(R.id.bIntroNext).performClick()
            idle(100)
            started = shadowOf(intro.get()).nextStartedActivity
        }
        val selection = start(TeamSelectionActivity::class.java)
        val teams = selection.get().findViewById<RecyclerView>(R.id.rvTeamSelectionTeams)
        waitUntil { teams.childCount > 0 }
        // The team of the other tests: the My Team page is one instance for the whole process.
        val position = (0 until teams.adapter!!.itemCount).first { teams.adapter!!.getItemId(it) == team().id }
        // findViewHolderForAdapterPosition returns null for rows that are not laid out. Scrolling
        // to the row and idling first gives it a view holder.
        teams.scrollToPosition(position)
        idle(100)
        val row = teams.findViewHolderForAdapterPosition(position)!!.itemView
        // A real down/up touch through the window rather than performClick, so the row's own touch
        // handling runs.
        tap(row)
        selection.get().findViewById<View>(R.id.bTeamSelectionStart).performClick()
        idle(200)

        // Only the intent is checked here; MainActivity is built afresh below.
        val mainIntent = shadowOf(selection.get()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, mainIntent.component!!.className)
        assertEquals(team().id, Prefs.getObject(app, PrefsKey.SelectedTeam, Team::class.java)!!.id)
        // The start button must also have saved league 17 and tournament 96 among the user's
        // selections.
        assertTrue(Prefs.getUserSelectedLeagueIds(app).contains(17) && Prefs.getUserSelectedTournamentIds(app).contains(96))

        val main = start(MainActivity::class.java)
        val myTeam = main.get().findViewById<RecyclerView>(R.id.rvMyTeam)
        // The elvis treats a missing adapter or one of another type as zero rows, so the loop
        // keeps polling.
        waitUntil { (myTeam.adapter as? MyTeamRecyclerViewAdapter)?.itemCount ?: 0 > 0 }
        // The stand-in's my-team answer for the chosen team: its standings rows hold that team.
        val items = (myTeam.adapter as MyTeamRecyclerViewAdapter).items
        val standings = items.filterIsInstance<MyTeamRecyclerViewItem.StandingsItem>().single()
        assertTrue(standings.myTeamStandings.any { it.ssTeamId == team().id })
    }

    @Test
    fun startWithASavedTeamSkipsTheIntro() {
        Prefs.put(app, PrefsKey.SelectedTeam, team())
        // a returning user who follows one league of the defaults
        Prefs.addUserSelectedLeagueIdStr(app, 17)
        val intro = start(IntroActivity::class.java)
        // With a saved team, the intro goes straight to MainActivity and finishes itself.
        assertEquals(MainActivity::class.java.name, shadowOf(intro.get()).nextStartedActivity.component!!.className)
        assertTrue(intro.get().isFinishing)
        // The saved league list stays exactly as seeded, so this path adds no defaults.
        assertEquals(listOf(17), Prefs.getUserSelectedLeagueIds(app))
    }

    @Test
    fun bottomNavigationSwitchesThePageAndBack() {
        Prefs.put(app, PrefsKey.SelectedTeam, team())
        val main = start(MainActivity::class.java).get()
        // Clicking a bottom navigation item moves the pager; the standings item is page 1.
        main.findViewById<View>(R.id.standingsFragment).performClick()
        idle(100)
        assertEquals(1, main.binding.vpMain.currentItem)
        // The reverse direction: setting the pager to page 2 must check the fixture item in the
        // menu.
        main.binding.vpMain.currentItem = 2
        idle(100)
        assertTrue(main.binding.bnvMain.menu.findItem(R.id.fixtureFragment).isChecked)
        main.findViewById<View>(R.id.myTeamFragment).performClick()
        idle(100)
        assertEquals(0, main.binding.vpMain.currentItem)
    }

    @Test
    fun deviceSyncStoresTheTokenAndClearsIsSyncNeeded() {
        val device = Device("fcm-token-device-sync")
        Prefs.put(app, PrefsKey.NewDevice, device)
        Prefs.put(app, PrefsKey.IsSyncNeeded, true)
        start(MainActivity::class.java)
        // Polls until the sync started by MainActivity has cleared the flag.
        waitUntil { !Prefs.getBoolean(app, PrefsKey.IsSyncNeeded) }

        assertFalse(Prefs.getBoolean(app, PrefsKey.IsSyncNeeded))
        // After the sync, an app API token is stored, the pending NewDevice is now saved as
        // Device, and NewDevice is removed.
        assertNotNull(Prefs.getString(app, PrefsKey.AppApiToken))
        assertEquals(device, Prefs.getObject(app, PrefsKey.Device, Device::class.java))
        assertNull(Prefs.getObject(app, PrefsKey.NewDevice, Device::class.java))
    }

    @Test
    fun favoriteTeamSyncRecordsTheSyncedTeam() {
        // Registers directly with the app API, so that a valid token exists before MainActivity
        // starts.
        val token = registerDevice("fcm-token-favorite-team")
        val team = team()
        Prefs.put(app, PrefsKey.AppApiToken, token)
        Prefs.put(app, PrefsKey.SelectedTeam, team)
        start(MainActivity::class.java)
        waitUntil { Prefs.getLong(app, PrefsKey.LastSyncedFavoriteSSTeamId) == team.id }

        assertEquals(team.id, Prefs.getLong(app, PrefsKey.LastSyncedFavoriteSSTeamId))
        // The server must hold the same team for that token, not only the local pref.
        assertEquals(team.id, StandInServer.favoriteTeamOf(token))
    }

    /** A team of the stand-in's main league. */
    private fun team() = Team("Team", "TEA", "team", StandInServer.teamIds().last(), null)

    /** What a device registration answers: the token in the "t" header. */
    private fun registerDevice(fcmToken: String): String {
        // Posts the token as the "f" field of a JSON body to BuildConfig.APP_API_BASE_URL +
        // "devices".
        val request = Request.Builder()
            .url(com.ixdalix.footballife.BuildConfig.APP_API_BASE_URL + "devices")
            .post("""{"f":"$fcmToken"}""".toRequestBody("application/json".toMediaType()))
            .build()
        // execute() runs synchronously and use closes the response. A missing "t" header fails
        // with a NullPointerException.
        return OkHttpClient().newCall(request).execute().use { it.header("t")!! }
    }

    /**
     * setup() runs create, start, resume and visible. The controller is recorded for tearDown, and
     * 100 ms of idling lets the first requests start.
     */
    private fun <T : Activity> start(cls: Class<T>): ActivityController<T> =
        Robolectric.buildActivity(cls).setup().also { controllers += it; idle(100) }

    /**
     * Advances in 50 ms steps: it runs the looper work that falls due, then sleeps the same real
     * time so OkHttp's threads can answer. For example, 120 gives 3 steps and 150 ms in total.
     * Zero or less runs no step.
     */
    private fun idle(millis: Long) {
        var left = millis
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
            left -= 50
        }
    }

    private fun waitUntil(condition: () -> Boolean) = assertTrue(UiRestKit.waitUntil(condition))

    private fun tap(view: View) {
        // Takes the centre of the view in window coordinates. Dispatching there from the root view
        // reaches the row through normal hit testing.
        val location = IntArray(2).also { view.getLocationInWindow(it) }
        val x = location[0] + view.width / 2f
        val y = location[1] + view.height / 2f
        // Down and up share one timestamp, and each event is recycled after dispatch.
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(time, time, action, x, y, 0).also { view.rootView.dispatchTouchEvent(it); it.recycle() }
        }
        idle(100)
    }
}
