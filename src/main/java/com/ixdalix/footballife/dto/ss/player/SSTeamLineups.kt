/*
 * One side's lineup; every field is nullable, so callers must handle each being absent.
 */
package com.ixdalix.footballife.dto.ss.player

data class SSTeamLineups(

    var players: List<SSLineupPlayer>?,
    var formation: String?,
    var playerColor: SSPlayerShirtColor?,
    var goalkeeperColor: SSPlayerShirtColor?
)
