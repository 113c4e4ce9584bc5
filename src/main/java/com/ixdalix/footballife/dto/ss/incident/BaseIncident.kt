package com.ixdalix.footballife.dto.ss.incident

import com.ixdalix.footballife.util.enums.IncidentType

/**
 * Base incident item
 */
open class BaseIncident(
    var incidentType: IncidentType? = null,
    var incidentClass: String? = null,
    var id: Long? = null,
    var time: Int? = null,
    var addedTime: Int? = null,
    var isHome: Boolean? = null
)
