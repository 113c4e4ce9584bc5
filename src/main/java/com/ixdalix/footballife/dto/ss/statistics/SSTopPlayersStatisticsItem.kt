/*
 * Holds one player's entry in a top-players statistics list, pairing a required appearance count
 * and SSPlayerStatisticsType with nullable metrics.
 */
package com.ixdalix.footballife.dto.ss.statistics

import com.ixdalix.footballife.util.enums.SSPlayerStatisticsType

/**
 * Equality, hashCode and copy cover every constructor property, which are all mutable vars; a null
 * metric means no value was supplied, unlike zero, so read these with null checks.
 */
data class SSTopPlayersStatisticsItem(
    var appearances: Int,
    var type: SSPlayerStatisticsType,

    var accurateLongBalls: Int?,
    var accuratePasses: Int?,
    var accuratePassesPercentage: Double?,
    var assists: Int?,
    var bigChancesCreated: Int?,
    var bigChancesMissed: Int?,
    var cleanSheet: Int?,
    var clearances: Int?,
    var freeKickGoal: Int?,
    var goals: Int?,
    var goalsAssistsSum: Int?,
    var goalsConceded: Int?,
    var interceptions: Int?,
    var keyPasses: Int?,
    var penaltiesTaken: Int?,
    var penaltyGoals: Int?,
    var penaltyWon: Int?,
    var possessionLost: Int?,
    var rating: Double?,
    var redCards: Int?,
    var saves: Int?,
    var scoringFrequency: Double?,
    var shotFromSetPiece: Int?,
    var shotsOnTarget: Int?,
    var successfulDribbles: Int?,
    var successfulDribblesPercentage: Double?,
    var tackles: Int?,
    var totalShots: Int?,
    var yellowCards: Int?,
)
