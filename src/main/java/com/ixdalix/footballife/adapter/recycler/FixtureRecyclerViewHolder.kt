/*
 * Holds the two row kinds for the fixture list as a sealed hierarchy, so code matching on a holder
 * can cover exactly EventHolder and TitleHolder. Each keeps its own binding and pushes one item's
 * data into the inflated views.
 */
package com.ixdalix.footballife.adapter.recycler

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.ixdalix.footballife.databinding.RowItemFixtureBinding
import com.ixdalix.footballife.databinding.RowItemFixtureTitleBinding
import com.ixdalix.footballife.dto.ss.event.SSEventRecyclerViewItem

sealed class FixtureRecyclerViewHolder(
    binding: ViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    val TAG = "FixtureRecyclerViewHolder"

    data class EventHolder(private val binding: RowItemFixtureBinding) :
        FixtureRecyclerViewHolder(binding) {
        fun bind(eventItem: SSEventRecyclerViewItem.EventItem) {
            // Passes the item's ssEvent to the row view's setEvent, which is where the row gets
            // filled.
            binding.mtnevRowFixture.setEvent(eventItem.ssEvent)
        }
    }

    data class TitleHolder(private val binding: RowItemFixtureTitleBinding) :
        FixtureRecyclerViewHolder(binding) {
        fun bind(titleItem: SSEventRecyclerViewItem.TournamentTitle) {
            binding.tvRowFixtureTitle.text = titleItem.title
        }
    }
}
