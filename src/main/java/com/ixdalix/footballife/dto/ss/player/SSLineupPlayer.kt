/*
 * One player's lineup entry: shirt and jersey numbers, position, substitute and captain flags, and
 * optional statistics.
 */
package com.ixdalix.footballife.dto.ss.player

data class SSLineupPlayer
(
    var player: SSPlayer,
    var shirtNumber: Int,
    var jerseyNumber: String,
    var position: String,
    var substitute: Boolean,
    var captain: Boolean,
    var statistics: SSPlayerStatistics?
)
