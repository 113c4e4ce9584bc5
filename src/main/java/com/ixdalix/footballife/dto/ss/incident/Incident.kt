/*
 * Holds every field a match incident of any kind may carry in one mutable data class. Only
 * incidentType is required, and GoalIncident reads its shared and goal-related fields.
 */
package com.ixdalix.footballife.dto.ss.incident

import com.ixdalix.footballife.dto.ss.manager.SSManager
import com.ixdalix.footballife.dto.ss.player.SSPlayer
import com.ixdalix.footballife.util.enums.IncidentType

/**
 * Four flags (rescinded, isLive, injury, confirmed) default to false, but they are nullable, so
 * null can still be assigned. Every other optional field defaults to null. The generated equality
 * compares every field.
 */
data class Incident(
        var incidentType: IncidentType,
        var incidentClass: String? = null,
        var id: Long? = null,
        var time: Int? = null,
        var addedTime: Int? = null,
        var isHome: Boolean? = null,
        var player: SSPlayer? = null,
        var manager: SSManager? = null,
        var playerName: String? = null,
        var reason: String? = null,

        var rescinded: Boolean? = false,
        var homeScore: Int? = null,
        var awayScore: Int? = null,
        var assist1: SSPlayer? = null,
        var assist1Name: String? = null,
        var length: Int? = null,
        var sequence: Int? = null,
        var text: String? = null,

        var isLive: Boolean? = false,

        var playerIn: SSPlayer? = null,
        var playerOut: SSPlayer? = null,
        var injury: Boolean? = false,
        var confirmed: Boolean? = false

)
