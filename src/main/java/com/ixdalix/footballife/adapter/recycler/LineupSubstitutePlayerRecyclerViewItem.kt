/*
 * Models the four kinds of row a lineup-substitutes list can hold: a home or away team header and
 * a home or away player, each wrapping exactly one DTO.
 */
package com.ixdalix.footballife.adapter.recycler

import com.ixdalix.footballife.dto.ss.player.SSLineupPlayer
import com.ixdalix.footballife.dto.ss.team.SSTeam

/**
 * Because the class is sealed, a when over these rows can cover all four subclasses without an
 * else branch.
 */
sealed class LineupSubstitutePlayerRecyclerViewItem {
    data class HomeTeam (
        var homeTeam: SSTeam,
    ) : LineupSubstitutePlayerRecyclerViewItem()

    data class AwayTeam (
        var awayTeam: SSTeam,
    ) : LineupSubstitutePlayerRecyclerViewItem()

    /**
     * Player rows carry no side field; the subclass alone tells home from away.
     */
    data class HomePlayer (
        var ssLineupPlayer: SSLineupPlayer,
    ) : LineupSubstitutePlayerRecyclerViewItem()

    data class AwayPlayer (
        var ssLineupPlayer: SSLineupPlayer,
    ) : LineupSubstitutePlayerRecyclerViewItem()
}
