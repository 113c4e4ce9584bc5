/*
 * Builds an injury-time view of a general Incident. The init block copies length and the shared
 * base fields from the wrapped incident.
 */
package com.ixdalix.footballife.dto.ss.incident

data class InjuryTimeIncident(
    var incident: Incident,
) : BaseIncident() {
    var length: Int? = null

    init {
        length = incident.length
        incidentType = incident.incidentType
        incidentClass = incident.incidentClass
        id = incident.id
        time = incident.time
        addedTime = incident.addedTime
        isHome = incident.isHome
    }
}
