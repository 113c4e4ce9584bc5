// Stand-in for the app's own backend (repository/ApiInterface) and its transfers server
// (repository/OFInterface), which cannot be reached here. Answers are computed from the dataset and
// the request; reactions, devices and favourite teams live in memory while the server runs.
package standin

import com.google.gson.JsonObject
import java.time.Instant
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

internal class AppBackend(private val d: Dataset, private val ss: FootballData, private val t0: Long,
                          private val baseUrl: String, private val appUrl: String) {

    class Device(val userId: Int, val deviceId: Int, var body: JsonObject, val token: String) { var favoriteTeam: Long? = null }

    private val devices = mutableListOf<Device>()
    private val secret = SecretKeySpec(java.util.UUID.randomUUID().toString().toByteArray(), "HmacSHA256")

    // --- config, teams, my team -------------------------------------------------------------------
    fun config(t: Long): Any? {
        if (t >= d.configTs) return null
        return mapOf("ts" to d.configTs,
            "a" to d.app.map { (k, v) -> mapOf("o" to "and", "k" to k, "v" to v.replace("{base}", baseUrl).replace("{app}", appUrl)) },
            "o" to d.tournaments.map { it.org.let { o -> mapOf("n" to o.n, "si" to it.ut, "ssi" to it.seasons[0].id, "oi" to o.oi,
                "osi" to o.osi, "it" to o.it, "me" to o.me, "ce" to o.ce, "pe" to o.pe, "se" to o.se) } },
            "l" to d.labels.map { (l, tr) -> mapOf("s" to "ss", "l" to l, "tr" to tr) },
            "t" to d.teams.map { mapOf("s" to "ss", "i" to it.id, "n" to it.name) },
            "u" to d.appVersion)
    }

    private fun colors(t: TeamData) = t.colors + t.colors[0]

    fun teams(ut: Int): Any? = d.teams.filter { it.ut == ut }.sortedBy { it.name }
        .map { mapOf("i" to it.id, "n" to it.name, "nc" to it.nameCode, "s" to it.slug, "tc" to colors(it)) }.ifEmpty { null }

    fun myTeam(id: Long, t: Long): Any? {
        val team = d.team(id)?.takeIf { it.ut == 52 } ?: return null
        val tour = d.tour(52)!!
        val season = tour.seasons[0].id
        val evs = d.events.filter { (it.home == id || it.away == id) && it.ut == 52 && it.season == season }.map { ss.clock(it) }
        // content changes when one of the season's events ends
        val contentTs = (evs.filter { it.finished }.map { it.finish } + t0).max()
        if (t >= contentTs) return mapOf("t" to contentTs)
        val next = evs.firstOrNull { it.live } ?: evs.firstOrNull { !it.started }
        val perf = evs.filter { it.finished }.takeLast(5).map { c ->
            val home = c.e.home == id
            val (f, a) = if (home) c.goals(1) to c.goals(0) else c.goals(0) to c.goals(1)
            val name = "${d.team(c.e.home)!!.nameCode}-${d.team(c.e.away)!!.nameCode}"
            mapOf((if (f > a) "1" else if (f < a) "-1" else "0") to mapOf(name to if (home) "[$f]:$a" else "$a:[$f]"))
        }
        val table = ss.table(52, season, "total")
        val pos = table.indexOfFirst { it.team.id == id }
        val from = (pos - 1).coerceIn(0, maxOf(table.size - 3, 0))
        val standings = table.subList(from, minOf(from + 3, table.size)).mapIndexed { i, r ->
            mapOf("tid" to r.team.id, "ps" to from + i + 1, "n" to r.team.name, "p" to r.p, "w" to r.w, "d" to r.dr, "l" to r.l,
                "pt" to r.pts, "sf" to r.sf, "sa" to r.sa)
        }
        val players = ss.playerStats(52, season, "overall", id)
        val top = listOf<Pair<String, (FootballData.PlayerStats) -> Number>>("g" to { it.goals }, "a" to { it.assists },
            "ap" to { it.accurate.toInt() }, "yc" to { it.yellow }, "rc" to { it.red }).mapNotNull { (type, value) ->
            players.filter { value(it).toDouble() > 0 }.maxByOrNull { value(it).toDouble() }?.let { p ->
                mapOf("${ss.playerId(team, p.shirt)}" to mapOf("n" to team.players[p.shirt - 1].substringAfter(':'), "t" to type, "v" to "${value(p)}"))
            }
        }
        val announcements = d.announcements.map { a ->
            a.deepCopy().apply { addProperty("ad", t0 + remove("adH").asLong * 3600) }
        }
        return mapOf("t" to contentTs, "ei" to next?.e?.id, "c" to colors(team), "a" to announcements, "p" to perf,
            "s" to standings, "tp" to top)
    }

    // --- news ---------------------------------------------------------------------------------------
    private fun newsJson(n: NewsData, details: Boolean, subtitle: Boolean): Map<String, Any?> {
        val m = linkedMapOf<String, Any?>("i" to n.i, "t" to n.t, "iu" to "${baseUrl}static/news/${n.i}.jpg",
            "b" to if (subtitle || details) n.b else null, "nt" to t0 + n.h * 3600)
        n.e?.let { d.event(it) }?.let { m["ei"] = mapOf("h" to it.home, "a" to it.away, "sid" to it.id) }
        if (details) synchronized(this) {
            m += mapOf("c" to n.c, "ma" to false, "lt" to t0 + n.h * 3600, "r" to HashMap(n.r),
                "p" to n.p?.map { (path, desc) -> mapOf("iu" to baseUrl + path, "d" to desc) })
        }
        return m
    }

    fun news(team: Long?, subtitle: Boolean, limit: Int?, offset: Int?, event: Long? = null): Any? {
        if (event != null && d.event(event) == null) return null
        val list = d.news.filter { if (event != null) it.e == event else team == null || team in it.teams }.sortedByDescending { it.h }
        return list.drop(offset ?: 0).take(limit ?: NEWS_PAGE_SIZE).map { newsJson(it, false, subtitle) }
    }

    fun newsDetails(id: Long) = d.news.firstOrNull { it.i == id }?.let { newsJson(it, true, true) }

    /** Adds one to the reaction's count; 400 for an unknown reaction code. */
    fun react(id: Long, body: JsonObject?): Int {
        val n = d.news.firstOrNull { it.i == id } ?: return 404
        val code = body?.get("r")?.asString?.takeIf { it in REACTIONS } ?: return 400
        synchronized(this) { n.r[code] = (n.r[code] ?: 0) + 1 }
        return 200
    }

    // --- devices ------------------------------------------------------------------------------------
    private fun b64(s: ByteArray) = Base64.getEncoder().encodeToString(s)

    /** Registers the device (the same FCM token keeps its ids); null for a body without a token. */
    fun register(body: JsonObject?): Device? = synchronized(this) {
        val fcm = body?.get("f")?.asString?.takeIf { it.isNotBlank() } ?: return null
        devices.firstOrNull { it.body.get("f")?.asString == fcm }?.also { it.body = body }
            ?: (devices.size + 1).let { n ->
                val head = b64("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
                val payload = b64("""{"userId":"$n","deviceId":"$n","iat":${System.currentTimeMillis() / 1000}}""".toByteArray())
                val sig = b64(Mac.getInstance("HmacSHA256").apply { init(secret) }.doFinal("$head.$payload".toByteArray()))
                Device(n, n, body, "$head.$payload.$sig").also { devices += it }
            }
    }

    /** The device whose token the Authorization header holds ("Bearer <token>" or the bare token). */
    fun device(authorization: String?): Device? = synchronized(this) {
        val token = authorization?.removePrefix("Bearer ")?.trim() ?: return null
        devices.firstOrNull { it.token == token }
    }

    fun favoriteTeamOf(token: String) = device(token)?.favoriteTeam

    fun login(body: JsonObject?): Pair<Device, Any>? {
        val email = body?.get("e")?.asString?.takeIf { it.contains('@') } ?: return null
        val device = register(body.getAsJsonObject("d")) ?: return null
        return device to mapOf("u" to email.substringBefore('@'), "bd" to null)
    }

    // --- transfers ----------------------------------------------------------------------------------
    fun transfers(competition: Int, beforeId: String?): Any? {
        if (competition != d.ofCompetition) return null
        val all = d.transfers.sortedByDescending { it["h"].asLong }
        val from = if (beforeId == null) 0 else all.indexOfFirst { it["id"].asString == beforeId }.takeIf { it >= 0 }?.plus(1) ?: return null
        return all.drop(from).take(TRANSFER_PAGE_SIZE).map { t ->
            val published = Instant.ofEpochSecond(t0 + t["h"].asLong * 3600)
            t.deepCopy().apply {
                remove("h")
                addProperty("feed_item_id", "feed-${t["id"].asString}")
                addProperty("publish_time", published.toString())
                remove("until")?.let { until ->
                    add("contract_period", JsonObject().apply {
                        addProperty("start_time", published.toString()); addProperty("end_time", "${until.asString}T00:00:00Z")
                    })
                }
            }
        }
    }

    companion object {
        const val NEWS_PAGE_SIZE = 5
        const val TRANSFER_PAGE_SIZE = 5
        val REACTIONS = setOf("k", "c", "h", "w", "s", "a")
    }
}
