/*
 * Holds the RecyclerView view holders for a substitutes list, one per row kind. Player holders
 * share one layout and team holders share another. Each bind call hands its DTO to a custom view
 * with a flag, true for home and false for away.
 */
package com.ixdalix.footballife.adapter.recycler

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ixdalix.footballife.databinding.RowItemLineupSubstitutePlayerBinding
import com.ixdalix.footballife.databinding.RowItemLineupSubstituteTeamBinding
import com.ixdalix.footballife.dto.ss.player.SSLineupPlayer
import com.ixdalix.footballife.dto.ss.team.SSTeam

/**
 * Takes the generic ViewBinding so each subclass can pass its own generated binding; only its root
 * view goes to RecyclerView.
 */
sealed class LineupSubstitutePlayerViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    val TAG = "LineupSubstitutePlayerViewHolder"

    class HomeSubstitute(private val binding: RowItemLineupSubstitutePlayerBinding): LineupSubstitutePlayerViewHolder(binding) {
        fun bind(ssLineupPlayer: SSLineupPlayer) {
            // The true flag is the only difference from AwaySubstitute, which calls the same view
            // with false.
            binding.lspvRowLineupSubstitutePlayer.setSubstitutePlayer(ssLineupPlayer, true)
        }
    }

    class AwaySubstitute(private val binding: RowItemLineupSubstitutePlayerBinding): LineupSubstitutePlayerViewHolder(binding) {
        fun bind(ssLineupPlayer: SSLineupPlayer) {
            binding.lspvRowLineupSubstitutePlayer.setSubstitutePlayer(ssLineupPlayer, false)
        }
    }

    class HomeSubstituteTeam(private val binding: RowItemLineupSubstituteTeamBinding): LineupSubstitutePlayerViewHolder(binding) {
        fun bind(ssTeam: SSTeam) {
            // Same pattern for team headers: one shared team layout, with true here and false in
            // AwaySubstituteTeam.
            binding.lstvRowLineupSubstituteTeam.setTeam(ssTeam, true)
        }
    }

    class AwaySubstituteTeam(private val binding: RowItemLineupSubstituteTeamBinding): LineupSubstitutePlayerViewHolder(binding) {
        fun bind(ssTeam: SSTeam) {
            binding.lstvRowLineupSubstituteTeam.setTeam(ssTeam, false)
        }
    }
}
