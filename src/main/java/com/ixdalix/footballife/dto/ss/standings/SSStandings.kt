/*
 * Groups the standing rows for one tournament table.
 */
package com.ixdalix.footballife.dto.ss.standings

import com.ixdalix.footballife.dto.app.Team
import com.ixdalix.footballife.dto.ss.tournament.SSTournament

data class SSStandings(
    var tournament: SSTournament,
    var type: String,
    var name: String,
    var rows: List<SSStandingRow>,
    var id: Int,
    var updatedAtTimestamp: Int
) {
    /**
     * Teams are sorted by name, not by table position, each mapped through getTeam, and the list
     * is rebuilt on every access.
     */
    val teamList: List<Team>
        get() = this.rows.sortedBy { row -> row.team.name }.map { row -> row.team.getTeam() }
}
