package com.ixdalix.footballife.dto.ss.statistics

/**
 * topPlayers is null when the payload lacks it.
 */
data class SSTopPlayersResponse(
    var topPlayers: SSTopPlayersData?
)
