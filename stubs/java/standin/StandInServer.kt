// A local stand-in for the app's backend (repository/ApiInterface, under the path of
// BuildConfig.APP_API_BASE_URL), its football-data server (repository/SSInterface, /api/v1/... at the
// root) and its transfers server (repository/OFInterface, under the path of BuildConfig.OF_API_BASE_URL),
// which cannot be reached here. It serves them over HTTP on 127.0.0.1:BuildConfig.STANDIN_PORT with
// OkHttp's MockWebServer; the answers are computed from stubs/resources/standin/data.json, the clock
// and the request. Runs on the plain JVM (no android.* classes):
//   mvn -q compile exec:java -Dexec.mainClass=standin.StandInServer -Dexec.classpathScope=test
package standin

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixdalix.footballife.BuildConfig
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress

object StandInServer {

    private var server: MockWebServer? = null
    private val t0 = System.currentTimeMillis() / 60000 * 60
    private val data = Dataset.load()
    private val ss = FootballData(data, t0)
    private val app = AppBackend(data, ss, t0, baseUrl(), BuildConfig.APP_API_BASE_URL)
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    fun baseUrl(): String = "http://127.0.0.1:${BuildConfig.STANDIN_PORT}/"

    /**
     * Starts listening once; later calls do nothing. Robolectric loads this class again in each of
     * its sandboxes: a copy that starts closes the server of the copy before it, so the answers and
     * what tests read come from the same state.
     */
    @Synchronized
    fun start() {
        if (server != null) return
        (System.getProperties()[RUNNING] as? java.io.Closeable)?.close()
        val s = MockWebServer().apply { dispatcher = object : Dispatcher() { override fun dispatch(request: RecordedRequest) = answer(request) } }
        s.start(InetAddress.getByName("127.0.0.1"), BuildConfig.STANDIN_PORT)
        System.getProperties()[RUNNING] = s
        server = s
    }

    @JvmStatic
    fun main(args: Array<String>) {
        start()
        println("Stand-in server on ${baseUrl()} (app ${BuildConfig.APP_API_BASE_URL}, transfers ${BuildConfig.OF_API_BASE_URL})")
        Thread.currentThread().join()
    }

    // --- what tests may read ----------------------------------------------------------------------------
    /** Events of a unique tournament whose status type (notstarted, inprogress, finished) is [state] now. */
    fun eventIds(state: String, ut: Int = 52): List<Long> =
        data.events.filter { it.ut == ut && ss.clock(it).status.third == state }.sortedBy { it.k }.map { it.id }

    fun teamIds(ut: Int = 52): List<Long> = data.teams.filter { it.ut == ut }.map { it.id }
    fun seasonId(ut: Int = 52): Int = data.tour(ut)!!.seasons[0].id
    fun newsIds(withPictures: Boolean): List<Long> = data.news.filter { (it.p != null) == withPictures }.map { it.i }

    /** The favourite team that the device holding [token] synced last. */
    fun favoriteTeamOf(token: String): Long? = app.favoriteTeamOf(token)

    // --- routing ----------------------------------------------------------------------------------------
    private const val RUNNING = "standin.running"
    private val appPath = BuildConfig.APP_API_BASE_URL.toHttpUrl().encodedPath
    private val ofPath = BuildConfig.OF_API_BASE_URL.toHttpUrl().encodedPath
    private const val UT = "/api/v1/unique-tournament/(\\d+)/season/(\\d+)"

    private class Route(val method: String, pattern: String, val handle: (List<String>, RecordedRequest) -> Any?) {
        val regex = Regex(pattern)
    }

    private fun r(method: String, pattern: String, handle: (List<String>, RecordedRequest) -> Any?) = Route(method, pattern, handle)
    private fun body(req: RecordedRequest): JsonObject? =
        runCatching { JsonParser.parseString(req.body.readUtf8()).asJsonObject }.getOrNull()
    private fun status(code: Int) = MockResponse().setResponseCode(code)
    private fun withToken(device: AppBackend.Device?, answer: MockResponse = status(200)) =
        device?.let { answer.setHeader("t", it.token) } ?: status(401)

    private val routes = listOf(
        // football data
        r("GET", "/api/v1/sport/football/([\\d-]+)/(-?\\d+)/categories") { g, _ -> ss.categories(g[0], g[1].toInt()) },
        r("GET", "/api/v1/event/(\\d+)") { g, _ -> ss.event(g[0].toLong()) },
        r("GET", "/api/v1/event/(\\d+)/lineups") { g, _ -> ss.lineups(g[0].toLong()) },
        r("GET", "/api/v1/event/(\\d+)/graph") { g, _ -> ss.graph(g[0].toLong()) },
        r("GET", "/api/v1/event/(\\d+)/incidents") { g, _ -> ss.incidents(g[0].toLong()) },
        r("GET", "/api/v1/event/(\\d+)/statistics") { g, _ -> ss.statistics(g[0].toLong()) },
        r("GET", "/api/v1/event/(\\w+)/h2h/events") { g, _ -> ss.h2h(g[0]) },
        r("GET", "$UT/events(?:/round/(\\d+))?(?:/slug/([^/]+))?(?:/prefix/([^/]+))?") { g, _ ->
            ss.seasonEventList(g[0].toInt(), g[1].toInt(), g[2].toIntOrNull(), g[3].ifEmpty { null }, g[4].ifEmpty { null })
        },
        r("GET", "/api/v1/category/(\\d+)/scheduled-events/([\\d-]+)") { g, _ -> ss.scheduledEvents(g[0].toInt(), g[1]) },
        r("GET", "$UT/info") { g, _ -> ss.seasonInfo(g[0].toInt(), g[1].toInt()) },
        r("GET", "/api/v1/unique-tournament/(\\d+)/seasons") { g, _ -> ss.seasons(g[0].toInt()) },
        r("GET", "$UT/rounds") { g, _ -> ss.rounds(g[0].toInt(), g[1].toInt()) },
        r("GET", "$UT/standings/(\\w+)") { g, _ -> ss.standings(g[0].toInt(), g[1].toInt(), g[2]) },
        r("GET", "$UT/top-players/(\\w+)") { g, _ -> ss.topPlayers(g[0].toInt(), g[1].toInt(), g[2]) },
        r("GET", "/api/v1/team/(\\d+)") { g, _ -> ss.team(g[0].toLong()) },
        r("GET", "/api/v1/team/(\\d+)/events/(\\w+)/(\\d+)") { g, _ -> ss.teamEventPage(g[0].toLong(), g[1], g[2].toInt()) },
        r("GET", "/api/v1/team/(\\d+)/near-events") { g, _ -> ss.nearEvents(g[0].toLong()) },
        r("GET", "/api/v1/team/(\\d+)/performance") { g, _ -> ss.performance(g[0].toLong()) },
        r("GET", "/api/v1/team/(\\d+)${UT.removePrefix("/api/v1")}/top-players/(\\w+)") { g, _ ->
            ss.topPlayers(g[1].toInt(), g[2].toInt(), g[3], g[0].toLong())
        },
        // app backend
        r("GET", "${appPath}teams") { _, q -> q.query("t")?.toIntOrNull()?.let { app.teams(it) } },
        r("GET", "${appPath}news") { _, q ->
            app.news(q.query("t")?.toLong(), q.query("b") == "true", q.query("limit")?.toInt(), q.query("offset")?.toInt())
        },
        r("GET", "${appPath}news/(\\d+)") { g, _ -> app.newsDetails(g[0].toLong()) },
        r("GET", "${appPath}event/(\\d+)/news") { g, q ->
            app.news(null, q.query("b") == "true", q.query("limit")?.toInt(), q.query("offset")?.toInt(), g[0].toLong())
        },
        r("POST", "${appPath}news/(\\d+)/reaction") { g, q -> status(app.react(g[0].toLong(), body(q))) },
        r("GET", "${appPath}config") { _, q -> app.config(q.query("t")?.toLongOrNull() ?: 0) },
        r("GET", "${appPath}teams/(\\d+)/myteam") { g, q -> app.myTeam(g[0].toLong(), q.query("t")?.toLongOrNull() ?: 0) },
        r("POST", "${appPath}devices") { _, q -> app.register(body(q))?.let { withToken(it) } ?: status(400) },
        r("PATCH", "${appPath}devices") { _, q ->
            val device = app.device(q.getHeader("Authorization"))
            val b = body(q)
            if (device != null && b?.get("f") != null) device.body = b
            withToken(device)
        },
        r("PATCH", "${appPath}devices/favorite-team") { _, q ->
            val device = app.device(q.getHeader("Authorization"))
            val team = body(q)?.get("t")?.asLong?.takeIf { data.team(it) != null }
            if (device != null && team == null) status(400) else withToken(device?.apply { favoriteTeam = team })
        },
        r("POST", "${appPath}auth/login") { _, q ->
            app.login(body(q))?.let { (device, answer) -> withToken(device, json(answer)) } ?: status(400)
        },
        r("GET", "${appPath}pages/(\\w+)") { g, _ ->
            data.pages[g[0]]?.let { MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(it) }
        },
        // transfers
        r("GET", "${ofPath}v3/\\w+/transfers/competitions/(\\d+)") { g, q -> app.transfers(g[0].toInt(), q.query("before_id")) },
    )

    private fun RecordedRequest.query(name: String) = requestUrl?.queryParameter(name)
    private fun json(body: Any) = MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))

    private fun answer(req: RecordedRequest): MockResponse {
        val path = req.requestUrl?.encodedPath ?: return status(400)
        for (route in routes) {
            val match = route.regex.matchEntire(path) ?: continue
            if (route.method != req.method) continue
            val result = try {
                route.handle(match.groupValues.drop(1), req)
            } catch (e: RuntimeException) {
                // unreadable numbers or dates in the request are the client's fault; anything else is ours
                if (e is NumberFormatException || e is java.time.DateTimeException) return status(400)
                e.printStackTrace()
                return status(500)
            }
            return when (result) {
                null -> status(404)
                is MockResponse -> result
                else -> json(result)
            }
        }
        return status(404)
    }
}
