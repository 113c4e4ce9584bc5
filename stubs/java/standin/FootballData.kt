// Stand-in for the app's football-data server (repository/SSInterface, paths /api/v1/...), which
// cannot be reached here: every answer is computed from the dataset and the clock.
package standin

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sin

internal class FootballData(private val d: Dataset, private val t0: Long) {

    fun now() = System.currentTimeMillis() / 1000
    fun clock(e: EventData) = Clock(e, t0, now())

    // --- shapes ---------------------------------------------------------------------------------
    private fun category(tour: Tour) = d.categories.first { it.id == tour.cat }
    fun utJson(t: Tour) = mapOf("id" to t.ut, "name" to t.name, "slug" to t.slug, "category" to category(t))
    fun tournamentJson(t: Tour) = mapOf("id" to t.id, "name" to t.name, "slug" to t.slug, "category" to category(t),
        "uniqueTournament" to utJson(t))

    fun teamJson(t: TeamData, details: Boolean = false): Map<String, Any?> {
        val m = linkedMapOf<String, Any?>("id" to t.id, "name" to t.name, "slug" to t.slug, "shortName" to t.name,
            "nameCode" to t.nameCode, "gender" to "M", "national" to false, "type" to 0,
            "teamColors" to mapOf("primary" to t.colors[0], "secondary" to t.colors[1], "text" to t.colors[2]))
        if (details) d.tour(t.ut)?.let { m["primaryUniqueTournament"] = utJson(it); m["tournament"] = tournamentJson(it) }
        return m
    }

    fun playerId(team: TeamData, shirt: Int) = team.id * 100 + shirt
    fun playerJson(team: TeamData, shirt: Int): Map<String, Any?>? {
        val entry = team.players.getOrNull(shirt - 1) ?: return null
        val name = entry.substringAfter(':')
        return mapOf("id" to playerId(team, shirt), "name" to name, "firstName" to name.substringBefore(' '),
            "lastName" to name.substringAfter(' '), "slug" to name.lowercase().replace(' ', '-'),
            "shortName" to "${name[0]}. ${name.substringAfter(' ')}", "position" to entry.substringBefore(':'), "userCount" to 0)
    }

    fun customId(e: EventData) = (minOf(e.home, e.away) * 100000 + maxOf(e.home, e.away)).toString(36)
    private fun roundInfo(e: EventData) = mapOf("round" to e.round, "name" to e.rn, "slug" to e.rs, "prefix" to e.rp, "cupRoundType" to e.rc)

    fun eventJson(e: EventData): Map<String, Any?> {
        val c = clock(e)
        val tour = d.tour(e.ut)!!
        val (code, desc, type) = c.status
        fun score(h: Int) = if (!c.started) emptyMap() else mapOf("current" to c.goals(h), "display" to c.goals(h),
            "period1" to c.goals(h, 45), "period2" to if (c.now >= c.start2) c.goals(h) - c.goals(h, 45) else null,
            "normaltime" to if (c.now >= c.end2) c.goals(h) else null, "penalties" to if (c.pens.isEmpty()) null else c.penGoals(h))
        val time = when {
            !c.started -> emptyMap()
            code == 6 -> mapOf("initial" to 0, "max" to 5400, "extra" to 540, "currentPeriodStartTimestamp" to c.start)
            code == 31 -> mapOf("injuryTime1" to e.it[0], "initial" to 2700, "max" to 5400, "extra" to 540, "currentPeriodStartTimestamp" to c.start)
            else -> mapOf("injuryTime1" to e.it[0], "injuryTime2" to if (c.now >= c.end2) e.it[1] else null, "initial" to 2700,
                "max" to 5400, "extra" to 540, "currentPeriodStartTimestamp" to c.start2)
        }
        val season = tour.seasons.first { it.id == e.season }
        return mapOf("id" to e.id, "customId" to customId(e), "slug" to "${d.team(e.home)!!.slug}-${d.team(e.away)!!.slug}",
            "startTimestamp" to c.start, "status" to mapOf("code" to code, "description" to desc, "type" to type),
            "homeTeam" to teamJson(d.team(e.home)!!), "awayTeam" to teamJson(d.team(e.away)!!),
            "homeScore" to score(1), "awayScore" to score(0), "winnerCode" to c.winnerCode,
            "tournament" to tournamentJson(tour), "season" to season, "roundInfo" to roundInfo(e), "time" to time)
    }

    private fun events(list: List<EventData>) = mapOf("events" to list.map { eventJson(it) }, "hasNextPage" to false)
    private fun localDate(sec: Long, offset: Int) = Instant.ofEpochSecond(sec + offset).atZone(ZoneOffset.UTC).toLocalDate()
    private fun teamEvents(team: Long) = d.events.filter { it.home == team || it.away == team }.sortedBy { it.k }

    // --- endpoints ------------------------------------------------------------------------------
    fun categories(date: String, tzOffset: Int): Any {
        val day = LocalDate.parse(date)
        val list = d.categories.mapNotNull { cat ->
            val evs = d.events.filter { d.tour(it.ut)!!.cat == cat.id && localDate(clock(it).start, tzOffset) == day }
            if (evs.isEmpty()) null
            else mapOf("category" to cat, "totalEvents" to evs.size, "uniqueTournamentIds" to evs.map { it.ut }.distinct())
        }
        // a day without matches is answered without "categories", as the live scores screen expects
        return if (list.isEmpty()) emptyMap<String, Any>() else mapOf("categories" to list)
    }

    fun scheduledEvents(catId: Int, date: String): Any? {
        if (d.categories.none { it.id == catId }) return null
        val day = LocalDate.parse(date)
        return events(d.events.filter { d.tour(it.ut)!!.cat == catId && abs(localDate(clock(it).start, 0).toEpochDay() - day.toEpochDay()) <= 1 }
            .sortedWith(compareBy({ d.tournaments.indexOf(d.tour(it.ut)) }, { it.k })))
    }

    fun event(id: Long) = d.event(id)?.let { mapOf("event" to eventJson(it)) }

    fun h2h(customId: String): Any? {
        val e = d.events.firstOrNull { customId(it) == customId } ?: return null
        return events(d.events.filter { customId(it) == customId && it.id != e.id }.sortedByDescending { it.k })
    }

    fun lineups(id: Long): Any? {
        val e = d.event(id) ?: return null
        fun side(team: TeamData) = mapOf("formation" to team.formation, "players" to team.players.indices.map { i ->
            mapOf("player" to playerJson(team, i + 1), "shirtNumber" to i + 1, "jerseyNumber" to "${i + 1}",
                "position" to team.players[i].substringBefore(':'), "substitute" to (i >= 11), "captain" to (i == 0))
        })
        return mapOf("confirmed" to clock(e).started, "home" to side(d.team(e.home)!!), "away" to side(d.team(e.away)!!))
    }

    /** Pressure per minute: possession, plus a swing towards the side of each goal, card or VAR around its minute. */
    fun graph(id: Long): Any? {
        val e = d.event(id) ?: return null
        val c = clock(e)
        if (!c.started) return null
        val possession = e.st?.get(0)?.get(0) ?: 50
        val points = (1..minOf(c.minute, 90)).map { m ->
            var v = (possession - 50) * 1.5 + 25 * sin(m * 0.7 + e.id % 7)
            c.visible.filter { it.t != "pen" && abs(it.m - m) < 5 }.forEach { v += (if (it.h == 1) 1 else -1) * (60 - 12 * abs(it.m - m)) }
            mapOf("minute" to m.toDouble(), "value" to v.roundToInt().coerceIn(-100, 100))
        }
        return mapOf("graphPoints" to points, "periodTime" to 45, "periodCount" to 2)
    }

    fun incidents(id: Long): Any? {
        val e = d.event(id) ?: return null
        val c = clock(e)
        val home = d.team(e.home)!!
        val away = d.team(e.away)!!
        fun side(h: Int) = if (h == 1) home else away
        val timed = mutableListOf<Pair<Long, MutableMap<String, Any?>>>()
        c.visible.forEach { i ->
            val m = linkedMapOf<String, Any?>("time" to if (i.t == "pen") 121 else i.m, "addedTime" to i.x.takeIf { it > 0 },
                "isHome" to (i.h == 1), "incidentClass" to i.c)
            when (i.t) {
                "goal" -> { m["incidentType"] = "goal"; m["player"] = playerJson(side(if (i.c == "ownGoal") 1 - i.h else i.h), i.p)
                    if (i.a > 0) m["assist1"] = playerJson(side(i.h), i.a) }
                "card" -> { m["incidentType"] = "card"; m["player"] = playerJson(side(i.h), i.p)
                    m["playerName"] = side(i.h).players[i.p - 1].substringAfter(':'); m["reason"] = i.r; m["rescinded"] = false }
                "sub" -> { m["incidentType"] = "substitution"; m["playerIn"] = playerJson(side(i.h), i.pin)
                    m["playerOut"] = playerJson(side(i.h), i.out); m["injury"] = i.inj; m.remove("incidentClass") }
                "var" -> { m["incidentType"] = "varDecision"; m["player"] = playerJson(side(i.h), i.p); m["confirmed"] = i.ok }
                "pen" -> { m["incidentType"] = "penaltyShootout"; m["player"] = playerJson(side(i.h), i.p)
                    m["sequence"] = c.pens.indexOf(i) + 1 }
            }
            timed += c.at(i) to m
        }
        fun period(text: String, time: Int, h: Int, a: Int) = linkedMapOf<String, Any?>("incidentType" to "period", "text" to text,
            "homeScore" to h, "awayScore" to a, "isLive" to false, "time" to time, "addedTime" to 999)
        if (e.it[0] > 0 && c.now >= c.start + 45 * 60) timed += c.start + 45 * 60 to linkedMapOf("incidentType" to "injuryTime", "length" to e.it[0], "time" to 45, "addedTime" to 0)
        if (e.it[1] > 0 && c.now >= c.start2 + 45 * 60) timed += c.start2 + 45 * 60 to linkedMapOf("incidentType" to "injuryTime", "length" to e.it[1], "time" to 90, "addedTime" to 0)
        if (c.now >= c.end1) timed += c.end1 to period("HT", 45, c.goals(1, 45), c.goals(0, 45))
        if (c.now >= c.end2) timed += c.end2 to period("FT", 90, c.goals(1), c.goals(0))
        if (c.pens.isNotEmpty() && c.finished) timed += c.finish to period("PEN", 121, c.penGoals(1), c.penGoals(0))
        // running scores, in time order; SS lists the newest first
        var h = 0; var a = 0; var ph = 0; var pa = 0
        val sorted = timed.sortedBy { it.first }.map { it.second }
        sorted.forEachIndexed { n, m ->
            m["id"] = e.id * 100 + n
            when (m["incidentType"]) {
                "goal" -> { if (m["isHome"] == true) h++ else a++; m["homeScore"] = h; m["awayScore"] = a }
                "penaltyShootout" -> { if (m["incidentClass"] == "scored") { if (m["isHome"] == true) ph++ else pa++ }
                    m["homeScore"] = ph; m["awayScore"] = pa }
            }
        }
        return mapOf("incidents" to sorted.reversed())
    }

    fun statistics(id: Long): Any? {
        val e = d.event(id) ?: return null
        val c = clock(e)
        val st = e.st ?: return null
        if (!c.started) return null
        val played = minOf(c.minute, 90) / 90.0
        fun period(name: String, part: (Int) -> Int, cards: (Inc) -> Boolean) = mapOf("period" to name, "groups" to
            d.statGroups.map { (group, names) ->
                mapOf("groupName" to group, "statisticsItems" to names.map { n ->
                    val i = d.statNames.indexOf(n)
                    val (hv, av) = when {
                        i == 0 -> st[0][0] to st[0][1]
                        i > 0 -> part(st[i][0]) to part(st[i][1])
                        else -> {
                            val cls = if (n == "Yellow cards") setOf("yellow") else setOf("red", "yellowRed")
                            val cs = c.visible.filter { it.t == "card" && it.c in cls && cards(it) }
                            cs.count { it.h == 1 } to cs.count { it.h == 0 }
                        }
                    }
                    mapOf("name" to n, "home" to if (i == 0) "$hv%" else "$hv", "away" to if (i == 0) "$av%" else "$av",
                        "compareCode" to if (hv > av) 1 else if (av > hv) 2 else 3)
                })
            })
        val first = { v: Int -> (v * minOf(played, 0.5)).roundToInt() }
        val all = { v: Int -> (v * played).roundToInt() }
        val periods = mutableListOf(period("ALL", all) { true }, period("1ST", first) { it.m <= 45 })
        if (c.now >= c.start2) periods += period("2ND", { all(it) - first(it) }) { it.m > 45 }
        return mapOf("statistics" to periods)
    }

    private fun seasonEvents(ut: Int, season: Int) = d.events.filter { it.ut == ut && it.season == season }.sortedBy { it.k }
    private fun hasSeason(ut: Int, season: Int) = d.tour(ut)?.seasons?.any { it.id == season } == true

    fun seasonEventList(ut: Int, season: Int, round: Int?, slug: String?, prefix: String?): Any? {
        if (!hasSeason(ut, season)) return null
        return events(seasonEvents(ut, season).filter {
            (round == null || it.round == round) && (slug == null || it.rs == slug) && (prefix == null || it.rp == prefix)
        })
    }

    fun seasons(ut: Int) = d.tour(ut)?.let { mapOf("seasons" to it.seasons) }

    fun rounds(ut: Int, season: Int): Any? {
        if (!hasSeason(ut, season)) return null
        val evs = seasonEvents(ut, season)
        val rounds = evs.sortedBy { it.round }.map { roundInfo(it) }.distinct()
        val current = evs.firstOrNull { !clock(it).finished } ?: evs.lastOrNull()
        return mapOf("currentRound" to current?.let { roundInfo(it) }, "rounds" to rounds)
    }

    fun seasonInfo(ut: Int, season: Int): Any? {
        if (!hasSeason(ut, season)) return null
        val done = seasonEvents(ut, season).map { clock(it) }.filter { it.finished }
        val cards = done.flatMap { c -> c.visible.filter { it.t == "card" } }
        return mapOf("info" to mapOf("id" to season, "goals" to done.sumOf { it.goals(1) + it.goals(0) },
            "homeTeamWins" to done.count { it.winnerCode == 1 }, "awayTeamWins" to done.count { it.winnerCode == 2 },
            "draws" to done.count { it.winnerCode == 3 }, "yellowCards" to cards.count { it.c == "yellow" },
            "redCards" to cards.count { it.c != "yellow" }))
    }

    class Row(val team: TeamData) { var p = 0; var w = 0; var dr = 0; var l = 0; var sf = 0; var sa = 0; var live: String? = null
        val pts get() = 3 * w + dr }

    /** Rows by points, goal difference, goals for; only finished events count, live ones mark liveMatchWinnerCodeColumn. */
    fun table(ut: Int, season: Int, type: String): List<Row> {
        val evs = seasonEvents(ut, season)
        val rows = evs.flatMap { listOf(it.home, it.away) }.distinct().associateWith { Row(d.team(it)!!) }
        evs.forEach { e ->
            val c = clock(e)
            listOf(1, 0).forEach { h ->
                if (type == "home" && h == 0 || type == "away" && h == 1) return@forEach
                val row = rows.getValue(if (h == 1) e.home else e.away)
                val (f, a) = c.goals(h) to c.goals(1 - h)
                val result = if (f > a) "wins" else if (f < a) "losses" else "draws"
                if (c.live) row.live = result
                if (!c.finished) return@forEach
                row.p++; row.sf += f; row.sa += a
                when (result) { "wins" -> row.w++; "losses" -> row.l++; else -> row.dr++ }
            }
        }
        return rows.values.sortedWith(compareByDescending<Row> { it.pts }.thenByDescending { it.sf - it.sa }
            .thenByDescending { it.sf }.thenBy { it.team.name })
    }

    fun standings(ut: Int, season: Int, type: String): Any? {
        val tour = d.tour(ut)
        if (!hasSeason(ut, season) || tour?.org?.se != true || type !in listOf("total", "home", "away")) return null
        val rows = table(ut, season, type).mapIndexed { i, r ->
            mapOf("id" to r.team.id, "position" to i + 1, "team" to teamJson(r.team), "matches" to r.p, "wins" to r.w,
                "draws" to r.dr, "losses" to r.l, "scoresFor" to r.sf, "scoresAgainst" to r.sa, "points" to r.pts,
                "liveMatchWinnerCodeColumn" to r.live)
        }
        return mapOf("standings" to listOf(mapOf("id" to ut * 10 + listOf("total", "home", "away").indexOf(type),
            "name" to tour.name, "type" to type, "updatedAtTimestamp" to now(), "tournament" to tournamentJson(tour), "rows" to rows)))
    }

    class PlayerStats(val team: TeamData, val shirt: Int) { var apps = 0; var goals = 0; var assists = 0; var yellow = 0; var red = 0
        var passes = 0.0; var accurate = 0.0 }

    /** Per player of the season's started events, from the line-ups, the incidents seen and the team's pass statistics. */
    fun playerStats(ut: Int, season: Int, type: String, teamId: Long? = null): List<PlayerStats> {
        val stats = linkedMapOf<Long, PlayerStats>()
        val weight = mapOf("G" to 0.04, "D" to 0.1, "M" to 0.13, "F" to 0.06)
        seasonEvents(ut, season).map { clock(it) }.filter { it.started }.forEach { c ->
            listOf(1, 0).forEach { h ->
                val team = d.team(if (h == 1) c.e.home else c.e.away)!!
                if (type == "home" && h == 0 || type == "away" && h == 1 || teamId != null && team.id != teamId) return@forEach
                fun ps(shirt: Int) = stats.getOrPut(team.id * 100 + shirt) { PlayerStats(team, shirt) }
                val played = minOf(c.minute, 90) / 90.0
                (1..11).forEach { n -> ps(n).apps++
                    val w = weight[team.players[n - 1].substringBefore(':')] ?: 0.0
                    c.e.st?.let { st -> ps(n).passes += st[11][1 - h] * w * played; ps(n).accurate += st[12][1 - h] * w * played }
                }
                c.visible.filter { it.h == h }.forEach { i ->
                    when {
                        i.t == "sub" -> ps(i.pin).apps++
                        i.t == "goal" && i.c != "ownGoal" -> { ps(i.p).goals++; if (i.a > 0) ps(i.a).assists++ }
                        i.t == "card" && i.c == "yellow" -> ps(i.p).yellow++
                        i.t == "card" -> ps(i.p).red++
                    }
                }
            }
        }
        return stats.values.toList()
    }

    fun topPlayers(ut: Int, season: Int, type: String, teamId: Long? = null): Any? {
        if (!hasSeason(ut, season) || type !in listOf("overall", "home", "away")) return null
        val all = playerStats(ut, season, type, teamId)
        fun tp(p: PlayerStats) = mapOf("player" to playerJson(p.team, p.shirt), "team" to teamJson(p.team), "playedEnough" to (p.apps > 0),
            "statistics" to mapOf("appearances" to p.apps, "type" to type, "goals" to p.goals, "assists" to p.assists,
                "yellowCards" to p.yellow, "redCards" to p.red, "scoringFrequency" to if (p.goals > 0) p.apps * 90.0 / p.goals else null,
                "accuratePasses" to p.accurate.roundToInt(),
                "accuratePassesPercentage" to if (p.passes > 0) (p.accurate * 1000 / p.passes).roundToInt() / 10.0 else null))
        fun list(sel: (PlayerStats) -> Double) = all.filter { sel(it) > 0 }.sortedByDescending(sel).take(20).map { tp(it) }
        return mapOf("topPlayers" to mapOf("goals" to list { it.goals.toDouble() }, "assists" to list { it.assists.toDouble() },
            "yellowCards" to list { it.yellow.toDouble() }, "redCards" to list { it.red.toDouble() },
            "scoringFrequency" to all.filter { it.goals > 0 }.sortedBy { it.apps * 90.0 / it.goals }.take(20).map { tp(it) },
            "accuratePasses" to list { it.accurate.roundToInt().toDouble() }))
    }

    fun team(id: Long) = d.team(id)?.let { mapOf("team" to teamJson(it, details = true)) }

    fun teamEventPage(id: Long, nextLast: String, page: Int): Any? {
        if (d.team(id) == null || nextLast !in listOf("next", "last")) return null
        val evs = teamEvents(id).filter { clock(it).started == (nextLast == "last") }
        val size = 10
        val chunk = if (nextLast == "next") evs.drop(page * size).take(size) else evs.dropLast(page * size).takeLast(size)
        return mapOf("events" to chunk.map { eventJson(it) }, "hasNextPage" to (evs.size > (page + 1) * size))
    }

    fun nearEvents(id: Long): Any? {
        if (d.team(id) == null) return null
        val evs = teamEvents(id)
        return mapOf("previousEvent" to evs.lastOrNull { clock(it).started }?.let { eventJson(it) },
            "nextEvent" to evs.firstOrNull { !clock(it).started }?.let { eventJson(it) })
    }

    fun performance(id: Long): Any? {
        if (d.team(id) == null) return null
        val evs = teamEvents(id).filter { clock(it).finished }.takeLast(5)
        return mapOf("events" to evs.map { eventJson(it) }, "points" to evs.associate { e ->
            val w = clock(e).winnerCode
            e.id.toString() to if (w == 3) 1.0 else if ((w == 1) == (e.home == id)) 3.0 else 0.0
        })
    }
}
