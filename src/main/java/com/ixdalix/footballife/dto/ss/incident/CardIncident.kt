/*
 * Wraps an Incident as a card-specific BaseIncident by copying the incident's card fields and its
 * shared base fields when the object is constructed.
 */
package com.ixdalix.footballife.dto.ss.incident

import com.ixdalix.footballife.dto.ss.manager.SSManager
import com.ixdalix.footballife.dto.ss.player.SSPlayer

/**
 * IncidentType -> Card
 * Wraps a single card incident.
 */
data class CardIncident(
    var incident: Incident
) : BaseIncident() {

    /**
     * These values are read from incident once, at construction, so later reassigning incident
     * does not update them.
     */
    var player: SSPlayer? = incident.player
    var manager: SSManager? = incident.manager
    var playerName: String? = incident.playerName
    var reason: String? = incident.reason
    var rescinded: Boolean? = incident.rescinded

    /**
     * Fills BaseIncident's fields, which the data class constructor does not set, so equality and
     * hashing still depend only on incident.
     */
    init {
        incidentType = incident.incidentType
        incidentClass = incident.incidentClass
        id = incident.id
        time = incident.time
        addedTime = incident.addedTime
        isHome = incident.isHome
    }

    companion object {
        const val CARD_YELLOW = "yellow"
        const val CARD_RED = "red"
        const val CARD_YELLOW_RED = "yellowRed"
    }
}
