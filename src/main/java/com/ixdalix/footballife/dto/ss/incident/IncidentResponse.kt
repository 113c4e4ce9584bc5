/*
 * Holds a nullable list of incidents, so null and empty lists differ.
 */
package com.ixdalix.footballife.dto.ss.incident

data class IncidentResponse(
    var incidents: List<Incident>?
)
