/*
 * Holds team data and maps it to the app's Team, flattening its colors into a list. It also checks
 * membership in unique tournament 52, reading the primary unique tournament first and then the
 * tournament's nested one.
 */
package com.ixdalix.footballife.dto.ss.team

import com.ixdalix.footballife.dto.app.Team
import com.ixdalix.footballife.dto.ss.tournament.SSTournament

data class SSTeam(
    var name: String,
    var slug: String,
    var shortName: String,
    var gender: String,
    var nameCode: String,
    var national: Boolean,
    var type: Int,
    var id: Long,
    var teamColors: SSTeamColors?,
    var tournament: SSTournament?,
    var primaryUniqueTournament: SSTournament?
) {
    fun getTeam(): Team {
        val ksUrls: MutableList<String> = mutableListOf()
        teamColors?.let {
            // Colors go in as primary, secondary, text, then primary again; with no teamColors the
            // list stays empty.
            ksUrls.addAll(listOf(it.primary!!, it.secondary!!, it.text!!, it.primary!!))
        }
        return Team(name, nameCode, slug, id,ksUrls)
    }

    // 52 is the unique tournament id checked for the Süper Lig
    fun isSuperLigTeam(): Boolean {
        // When a primary unique tournament exists, its id alone decides, even if the nested
        // tournament would match.
        primaryUniqueTournament?.let {
            return it.id == 52
        }
        tournament?.let {
            it.uniqueTournament?.let { uniqueTournament ->
                if (uniqueTournament.id == 52) return true
            }
        }
        return false
    }
}
