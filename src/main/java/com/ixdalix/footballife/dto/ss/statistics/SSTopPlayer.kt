package com.ixdalix.footballife.dto.ss.statistics

import com.ixdalix.footballife.dto.ss.player.SSPlayer
import com.ixdalix.footballife.dto.ss.team.SSTeam

/**
 * A ranked player with the team he played for. playedEnough is false for players below the
 * appearance threshold of the ranking.
 */
data class SSTopPlayer(
    var player: SSPlayer,
    var team: SSTeam,
    var statistics: SSTopPlayersStatisticsItem,
    var playedEnough: Boolean
)
