/*
 * Feeds a RecyclerView the substitute section of a lineup, with player rows and team rows for each
 * side. Each item subtype maps to one of four view type codes. Home and away players inflate the
 * same player layout, and home and away teams the same team layout, but each side gets its own
 * holder class. onBindViewHolder casts the item back to the subtype its holder expects and passes
 * on the player or team it carries.
 */
package com.ixdalix.footballife.adapter.recycler

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixdalix.footballife.databinding.RowItemLineupSubstitutePlayerBinding
import com.ixdalix.footballife.databinding.RowItemLineupSubstituteTeamBinding

class LineupSubstitutePlayerAdapter : RecyclerView.Adapter<LineupSubstitutePlayerViewHolder>() {

    /**
     * Player codes are 1 and 2 and team codes are 11 and 12; the values only need to be distinct
     * and to match between getItemViewType and onCreateViewHolder.
     */
    companion object {
        val ITEM_TYPE_HOME_SUBSTITUTE_PLAYER = 1
        val ITEM_TYPE_AWAY_SUBSTITUTE_PLAYER = 2
        val ITEM_TYPE_HOME_SUBSTITUTE_TEAM = 11
        val ITEM_TYPE_AWAY_SUBSTITUTE_TEAM = 12
    }

    override fun getItemCount(): Int =
        items.count()

    /**
     * Starts empty, so the list shows no rows until items are set, and each assignment redraws
     * every row through notifyDataSetChanged.
     */
    var items: List<LineupSubstitutePlayerRecyclerViewItem> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The when is used as a value with no else, so its four cases must cover every subtype of the
     * item type.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is LineupSubstitutePlayerRecyclerViewItem.HomePlayer -> ITEM_TYPE_HOME_SUBSTITUTE_PLAYER
            is LineupSubstitutePlayerRecyclerViewItem.AwayPlayer -> ITEM_TYPE_AWAY_SUBSTITUTE_PLAYER
            is LineupSubstitutePlayerRecyclerViewItem.HomeTeam -> ITEM_TYPE_HOME_SUBSTITUTE_TEAM
            is LineupSubstitutePlayerRecyclerViewItem.AwayTeam -> ITEM_TYPE_AWAY_SUBSTITUTE_TEAM
        }

    /**
     * For example, an AwayTeam item yields code 12, which inflates the team layout into an
     * AwaySubstituteTeam holder; an unknown code throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LineupSubstitutePlayerViewHolder =
        when (viewType) {
            ITEM_TYPE_HOME_SUBSTITUTE_PLAYER -> {
                val binding = RowItemLineupSubstitutePlayerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                LineupSubstitutePlayerViewHolder.HomeSubstitute(binding)
            }
            ITEM_TYPE_AWAY_SUBSTITUTE_PLAYER -> {
                val binding = RowItemLineupSubstitutePlayerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                LineupSubstitutePlayerViewHolder.AwaySubstitute(binding)
            }
            ITEM_TYPE_HOME_SUBSTITUTE_TEAM -> {
                val binding = RowItemLineupSubstituteTeamBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                LineupSubstitutePlayerViewHolder.HomeSubstituteTeam(binding)
            }
            ITEM_TYPE_AWAY_SUBSTITUTE_TEAM -> {
                val binding = RowItemLineupSubstituteTeamBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                LineupSubstitutePlayerViewHolder.AwaySubstituteTeam(binding)
            }
            else -> throw IllegalArgumentException("")
        }

    /**
     * The casts assume the holder at this position was created for this item's view type; a
     * mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: LineupSubstitutePlayerViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is LineupSubstitutePlayerViewHolder.AwaySubstitute -> {
                item as LineupSubstitutePlayerRecyclerViewItem.AwayPlayer
                holder.bind(item.ssLineupPlayer)
            }
            is LineupSubstitutePlayerViewHolder.HomeSubstitute -> {
                item as LineupSubstitutePlayerRecyclerViewItem.HomePlayer
                holder.bind(item.ssLineupPlayer)
            }
            is LineupSubstitutePlayerViewHolder.HomeSubstituteTeam -> {
                item as LineupSubstitutePlayerRecyclerViewItem.HomeTeam
                holder.bind(item.homeTeam)
            }
            is LineupSubstitutePlayerViewHolder.AwaySubstituteTeam -> {
                item as LineupSubstitutePlayerRecyclerViewItem.AwayTeam
                holder.bind(item.awayTeam)
            }
        }
    }
}
