/*
 * Builds a VAR-decision view of a general Incident. Init copies the confirmed flag, the player and
 * the shared base fields, and the companion names the decision strings.
 */
package com.ixdalix.footballife.dto.ss.incident

import com.ixdalix.footballife.dto.ss.player.SSPlayer

/**
 * As a data class, its equals and hashCode use only incident and ignore the body properties.
 */
data class VarDecisionIncident(
    var incident: Incident,
) : BaseIncident() {
    /**
     * The false default is always overwritten in init, so a null incident.confirmed yields null
     * here.
     */
    var confirmed: Boolean? = false
    var player: SSPlayer? = null

    companion object {
        const val PENALTY_AWARDED = "penaltyAwarded"
        const val PENALTY_NOT_AWARDED = "penaltyNotAwarded"
        const val GOAL_AWARDED = "goalAwarded"
        const val GOAL_NOT_AWARDED = "goalNotAwarded"
        const val CARD_UPGRADE = "cardUpgrade"
        const val RED_CARD_GIVEN = "redCardGiven"
    }

    init {
        confirmed = incident.confirmed
        player = incident.player
        incidentType = incident.incidentType
        incidentClass = incident.incidentClass
        id = incident.id
        time = incident.time
        addedTime = incident.addedTime
        isHome = incident.isHome
    }
}
