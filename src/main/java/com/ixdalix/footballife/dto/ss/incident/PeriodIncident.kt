/*
 * Builds a period-marker view of a general Incident by copying its text, scores, live flag and
 * shared base fields in init. If the wrapped incident changes later, these copies keep the values
 * read at construction.
 */
package com.ixdalix.footballife.dto.ss.incident

data class PeriodIncident(
    var incident: Incident,
) : BaseIncident() {
    var text: String? = null
    var homeScore: Int? = null
    var awayScore: Int? = null
    /**
     * The false default is replaced in init by incident.isLive, so the value can still end up
     * null.
     */
    var isLive: Boolean? = false

    companion object {
        const val FIRST_HALF = "First half"
        const val SECOND_HALF = "Second half"
        const val FINAL_TIME = "FT"
        const val HALF_TIME = "HT"
        const val MAX_ADDED_TIME = 45
    }

    init {
        text = incident.text
        homeScore = incident.homeScore
        awayScore = incident.awayScore
        isLive = incident.isLive
        incidentType = incident.incidentType
        incidentClass = incident.incidentClass
        id = incident.id
        time = incident.time
        addedTime = incident.addedTime
        isHome = incident.isHome
    }
}
