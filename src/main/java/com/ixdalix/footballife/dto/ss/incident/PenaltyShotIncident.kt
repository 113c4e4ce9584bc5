/*
 * Builds a penalty-shot view of a general Incident. The init block copies the player, the running
 * scores, the sequence and the shared base fields once, at construction.
 */
package com.ixdalix.footballife.dto.ss.incident

import com.ixdalix.footballife.dto.ss.player.SSPlayer

data class PenaltyShotIncident(
    var incident: Incident,
) : BaseIncident() {
    /**
     * The default 0 never survives, because init runs after property initializers and overwrites
     * it. A null incident.sequence leaves this null.
     */
    var sequence: Int? = 0
    var player: SSPlayer? = null
    var homeScore: Int? = null
    var awayScore: Int? = null

    companion object {
        const val PENALTY_SHOT_TAKER = "taker"
        const val PENALTY_SHOT_MISSED = "missed"
        const val PENALTY_SHOT_SCORED = "scored"
    }

    init {
        player = incident.player
        homeScore = incident.homeScore
        awayScore = incident.awayScore
        sequence = incident.sequence
        incidentType = incident.incidentType
        incidentClass = incident.incidentClass
        id = incident.id
        time = incident.time
        addedTime = incident.addedTime
        isHome = incident.isHome
    }
}
