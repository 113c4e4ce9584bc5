/*
 * Builds a substitution view of a general Incident, copying the incoming and outgoing players, the
 * injury flag and the shared base fields in init.
 */
package com.ixdalix.footballife.dto.ss.incident

import com.ixdalix.footballife.dto.ss.player.SSPlayer

/**
 * Unlike the other wrappers, this is not a data class, so equals compares identity.
 */
class SubstitutionIncident(
    var incident: Incident,
) : BaseIncident() {
    var playerIn: SSPlayer? = null
    var playerOut: SSPlayer? = null
    var injury: Boolean? = false

    init {
        playerIn = incident.playerIn
        playerOut = incident.playerOut
        injury = incident.injury
        incidentType = incident.incidentType
        incidentClass = incident.incidentClass
        id = incident.id
        time = incident.time
        addedTime = incident.addedTime
        isHome = incident.isHome
    }
}
