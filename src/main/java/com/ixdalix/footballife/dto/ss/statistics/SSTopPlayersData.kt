package com.ixdalix.footballife.dto.ss.statistics

/**
 * One ranked list per statistic, best first; a statistic the payload lacks stays null.
 */
data class SSTopPlayersData(
    var goals: List<SSTopPlayer>?,
    var assists: List<SSTopPlayer>?,
    var yellowCards: List<SSTopPlayer>?,
    var redCards: List<SSTopPlayer>?,
    var scoringFrequency: List<SSTopPlayer>?,
    var accuratePasses: List<SSTopPlayer>?
)
