/*
 * Team dashboard data read from short JSON keys: announcements, next event id, performance,
 * standings, top players, colors and a timestamp. Colors are picked by list position, and the
 * performance and top-player lists are wrapped in helper views.
 */
package com.ixdalix.footballife.dto.app

import com.ixdalix.footballife.dto.ss.event.SSEvent
import com.google.gson.annotations.SerializedName

data class MyTeam(
    @SerializedName("a")
    var announcements: List<Announcement>? = null,

    @SerializedName("ei")
    var nextSSEventId: Long? = null,

    @SerializedName("p")
    var performance: List<Map<String, Map<String, String>>>? = null,

    @SerializedName("s")
    var standings: List<MyTeamStandings>? = null,

    @SerializedName("tp")
    var topPlayers: List<Map<String, MyTeamTopPlayer>>? = null,

    @SerializedName("c")
    var teamColors: List<String>? = null,

    @SerializedName("t")
    var timestamp: Long? = null,

    var nextSSEvent: SSEvent? = null,

    var uniqueTournamentName: String? = null
) {
    /**
     * Index 0–3 pick the color; a null list gives "", but a list shorter than the index makes get
     * throw.
     */
    fun primaryColor(): String = teamColors?.get(0) ?: ""
    fun secondaryColor(): String = teamColors?.get(1) ?: ""
    fun textColor(): String = teamColors?.get(2) ?: ""
    fun dominantColor(): String = teamColors?.get(3) ?: ""

    /**
     * Each read builds a fresh wrapper over the current list.
     */
    val myTeamPerformance get() = MyTeamPerformance(this.performance)
    val myTeamTopPlayers get() = MyTeamTopPlayers(this.topPlayers)
}
