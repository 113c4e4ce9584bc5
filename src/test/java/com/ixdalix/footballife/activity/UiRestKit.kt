package com.ixdalix.footballife.activity

import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.app.Config
import com.ixdalix.footballife.dto.app.Team
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandInServer
import java.time.Duration

/** What the tests of the live scores, fixture, standings, statistics and settings screens share. */
object UiRestKit {

    /** Idles the main looper until [done] holds, for up to 10 s (OkHttp answers on its own threads). */
    fun waitUntil(done: () -> Boolean): Boolean {
        repeat(200) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(30)
        }
        return false
    }

    /** A pull-to-refresh as the swipe ends it: the spinner shows, then the page's listener runs. */
    fun SwipeRefreshLayout.pull() {
        isRefreshing = true
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** Fresh prefs, then the app's own config load from the stand-in (labels, SS base url, seasons). */
    fun loadConfig(): List<Config> {
        StandInServer.start()
        Prefs.getPrefs(RuntimeEnvironment.getApplication()).edit().clear().commit()
        val configList = Robolectric.buildActivity(BaseActivity::class.java).setup().get().configViewModel.configList
        // the saved local config comes first (empty on a fresh install), then the stand-in's
        check(waitUntil { configList.value?.data?.any { it is Config.Organization } == true }) { "no config" }
        return configList.value!!.data!!
    }

    /** A team of the stand-in as the app stores it. */
    fun team(id: Long): Team = server("api/v1/team/$id")["team"].asJsonObject
        .let { Team(it["name"].asString, it["nameCode"].asString, it["slug"].asString, id, null) }

    /**
     * MainActivity (the league pages' host) with a favourite team saved, on the bottom navigation
     * page [itemId]; the caller destroys it, as the My Team page is a single instance.
     */
    fun mainPage(itemId: Int): ActivityController<MainActivity> {
        Prefs.put(RuntimeEnvironment.getApplication(), PrefsKey.SelectedTeam, team(StandInServer.teamIds().first()))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<BottomNavigationView>(R.id.bnvMain).selectedItemId = itemId
        return main
    }

    /** The stand-in's own answer for [path], to compare a screen with. */
    fun serverJson(path: String): JsonElement = OkHttpClient().newCall(Request.Builder().url(StandInServer.baseUrl() + path).build())
        .execute().use { JsonParser.parseString(it.body!!.string()) }

    fun server(path: String): JsonObject = serverJson(path).asJsonObject

    /** Lays out [rv] tall enough for every row and returns the row views. */
    fun rows(rv: RecyclerView): List<View> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /** The texts of the shown text views under [view], depth first. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is android.widget.TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
