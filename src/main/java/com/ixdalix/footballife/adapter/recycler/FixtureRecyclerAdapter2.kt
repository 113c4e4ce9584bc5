/*
 * Feeds a RecyclerView a mixed list of event rows and tournament title rows. Each position's item
 * subtype picks a view type number, and onCreateViewHolder inflates the matching layout into an
 * EventHolder or TitleHolder. onBindViewHolder then casts the item back to its subtype for that
 * holder. The cast holds only while the holder built for a position's view type is bound to an
 * item of that same subtype.
 */
package com.ixdalix.footballife.adapter.recycler

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixdalix.footballife.databinding.RowItemFixtureBinding
import com.ixdalix.footballife.databinding.RowItemFixtureTitleBinding
import com.ixdalix.footballife.dto.ss.event.SSEventRecyclerViewItem

class FixtureRecyclerAdapter2(
    items: List<SSEventRecyclerViewItem>
) : RecyclerView.Adapter<FixtureRecyclerViewHolder>() {

    /**
     * View type codes that getItemViewType and onCreateViewHolder must agree on.
     */
    companion object {
        val ITEM_TYPE_EVENT = 1
        val ITEM_TYPE_TOURNAMENT_TITLE = 2
    }

    /**
     * Assigning here swaps the backing list without calling any notify method on the adapter.
     */
    var items: List<SSEventRecyclerViewItem> = items
        set(value) {
            field = value
        }

    override fun getItemCount(): Int =
        items.count()

    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is SSEventRecyclerViewItem.EventItem -> ITEM_TYPE_EVENT
            is SSEventRecyclerViewItem.TournamentTitle -> ITEM_TYPE_TOURNAMENT_TITLE
        }

    /**
     * Uses the position as the id, so a row's id follows its slot in the list rather than the item
     * in it.
     */
    override fun getItemId(position: Int): Long =
        position.toLong()

    /**
     * Any view type other than the two codes throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FixtureRecyclerViewHolder =
        when (viewType) {
            ITEM_TYPE_EVENT -> {
                val binding = RowItemFixtureBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FixtureRecyclerViewHolder.EventHolder(binding)
            }
            ITEM_TYPE_TOURNAMENT_TITLE -> {
                val binding = RowItemFixtureTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FixtureRecyclerViewHolder.TitleHolder(binding)
            }
            else -> throw IllegalArgumentException("")
        }

    override fun onBindViewHolder(holder: FixtureRecyclerViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is FixtureRecyclerViewHolder.EventHolder -> {
                holder.bind(item as SSEventRecyclerViewItem.EventItem)
            }
            is FixtureRecyclerViewHolder.TitleHolder -> {
                holder.bind(item as SSEventRecyclerViewItem.TournamentTitle)
            }
        }
    }
}
