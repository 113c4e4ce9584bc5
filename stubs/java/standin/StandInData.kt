// Stand-in for the app's backend, football-data and transfers servers (see StandInServer.kt): the
// dataset of stubs/resources/standin/data.json and the match clock that places its events in time.
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

// Every constructor parameter has a default, so Gson builds these through the no-arg constructor.
internal class Category(val id: Int = 0, val name: String = "", val slug: String = "", val flag: String = "", val alpha2: String = "")
internal class Season(val id: Int = 0, val name: String = "", val year: String = "")
internal class Org(val n: String = "", val oi: Int = 0, val osi: Int = 0, val it: Boolean = false, val me: Boolean = false,
                   val ce: Boolean = false, val pe: Boolean = false, val se: Boolean = false)
internal class Tour(val ut: Int = 0, val id: Int = 0, val name: String = "", val slug: String = "", val cat: Int = 0,
                    val seasons: List<Season> = emptyList(), val org: Org = Org())
internal class TeamData(val id: Long = 0, val name: String = "", val slug: String = "", val nameCode: String = "",
                        val colors: List<String> = emptyList(), val ut: Int = 0, val formation: String = "",
                        /** "P:Name", P = G/D/M/F; shirt number = index + 1; 11 starters in line order, then substitutes. */
                        val players: List<String> = emptyList())

/** t: goal/card/sub/var/pen; m(+x): minute; h: 1 home, 0 away; p, a, in, out: shirt numbers. */
internal class Inc(val t: String = "", val m: Int = 0, val x: Int = 0, val h: Int = 0, val p: Int = 0, val a: Int = 0,
                   val c: String? = null, val r: String? = null, @SerializedName("in") val pin: Int = 0, val out: Int = 0,
                   val inj: Boolean = false, val ok: Boolean = true)

/** k: kick-off in minutes from server start; it: injury time of both halves; st: statNames values [home, away]. */
internal class EventData(val id: Long = 0, val ut: Int = 0, val season: Int = 0, val round: Int = 0, val home: Long = 0,
                         val away: Long = 0, val k: Long = 0, val it: List<Int> = listOf(0, 0), val inc: List<Inc> = emptyList(),
                         val st: List<List<Int>>? = null, val rn: String? = null, val rs: String? = null, val rp: String? = null,
                         val rc: Int? = null)

internal class NewsData(val i: Long = 0, val t: String = "", val b: String? = null, val c: String? = null,
                        val teams: List<Long> = emptyList(), val e: Long? = null, val h: Long = 0,
                        val p: List<List<String>>? = null, val r: MutableMap<String, Int> = mutableMapOf())

internal class Dataset(
    val configTs: Long = 0, val ofCompetition: Int = 0, val categories: List<Category> = emptyList(),
    val tournaments: List<Tour> = emptyList(), val statGroups: Map<String, List<String>> = emptyMap(),
    val statNames: List<String> = emptyList(), val labels: List<List<String>> = emptyList(),
    val app: List<List<String>> = emptyList(), val appVersion: JsonObject = JsonObject(),
    val pages: Map<String, String> = emptyMap(), val teams: List<TeamData> = emptyList(),
    val events: List<EventData> = emptyList(), val news: List<NewsData> = emptyList(),
    val announcements: List<JsonObject> = emptyList(), val transfers: List<JsonObject> = emptyList(),
) {
    fun team(id: Long) = teams.firstOrNull { it.id == id }
    fun tour(ut: Int) = tournaments.firstOrNull { it.ut == ut }
    fun event(id: Long) = events.firstOrNull { it.id == id }

    companion object {
        fun load(): Dataset = Dataset::class.java.getResourceAsStream("/standin/data.json")!!.reader(Charsets.UTF_8)
            .use { Gson().fromJson(it, Dataset::class.java) }
    }
}

/** Where an event stands at [now] (epoch seconds), its kick-off being [t0] + k minutes. */
internal class Clock(val e: EventData, t0: Long, val now: Long) {
    val start = t0 + e.k * 60
    val end1 = start + (45 + e.it[0]) * 60
    val start2 = end1 + 15 * 60
    val end2 = start2 + (45 + e.it[1]) * 60
    val pens = e.inc.filter { it.t == "pen" }
    val finish = end2 + pens.size * 60

    fun at(i: Inc): Long = when {
        i.t == "pen" -> end2 + pens.indexOf(i) * 60 + 30
        i.m <= 45 -> start + (i.m - 1 + i.x) * 60 + 30
        else -> start2 + (i.m - 46 + i.x) * 60 + 30
    }

    val started get() = now >= start
    val finished get() = now >= finish
    val live get() = started && !finished
    fun seen(i: Inc) = now >= at(i)
    val visible get() = e.inc.filter { seen(it) }

    /** SS status: code, description, type. */
    val status: Triple<Int, String, String>
        get() = when {
            !started -> Triple(0, "Not started", "notstarted")
            now < end1 -> Triple(6, "1st half", "inprogress")
            now < start2 -> Triple(31, "Halftime", "inprogress")
            now < end2 -> Triple(7, "2nd half", "inprogress")
            !finished -> Triple(50, "Penalties", "inprogress")
            pens.isNotEmpty() -> Triple(120, "AP", "finished")
            else -> Triple(100, "Ended", "finished")
        }

    /** The match minute (0 before kick-off, 90 + injury time at most). */
    val minute: Int
        get() = when {
            !started -> 0
            now < end1 -> ((now - start) / 60 + 1).toInt()
            now < start2 -> 45
            now < end2 -> (45 + (now - start2) / 60 + 1).toInt()
            else -> 90
        }

    /** Goals of the home (1) or away (0) side seen so far, optionally up to a minute. */
    fun goals(h: Int, upTo: Int = 200) = visible.count { it.t == "goal" && it.h == h && it.m <= upTo }
    fun penGoals(h: Int) = visible.count { it.t == "pen" && it.h == h && it.c == "scored" }

    val winnerCode: Int?
        get() {
            if (!finished) return null
            val d = goals(1) - goals(0)
            val p = penGoals(1) - penGoals(0)
            return if (d > 0 || d == 0 && p > 0) 1 else if (d < 0 || d == 0 && p < 0) 2 else 3
        }
}
