/*
 * Holds one team's row in a standings table, with getters that recompute text and goal difference
 * from its counts on each read.
 */
package com.ixdalix.footballife.dto.ss.standings

import com.ixdalix.footballife.dto.ss.team.SSTeam

data class SSStandingRow(
    var team: SSTeam,
    var position: Int,
    var matches: Int,
    var wins: Int,
    var losses: Int,
    var draws: Int,
    var scoresFor: Int,
    var scoresAgainst: Int,
    var points: Int,
    var id: Int,
    var liveMatchWinnerCodeColumn: String?
) {
    val winDrawLoss: String
        get() = "$wins/$draws/$losses"

    /**
     * For 5, against 7 gives -2.
     */
    val average: Int
        get() = scoresFor - scoresAgainst

    val goalScores: String
        get() = "$scoresFor:$scoresAgainst"
}
