/*
 * Shows a match's detail row followed by its incident rows in a RecyclerView, with one view holder
 * kind per item kind. getItemViewType turns each item's class into an int code, onCreateViewHolder
 * turns that code into a holder with its inflated layout, and onBindViewHolder casts the item back
 * to the class that holder expects, so these three mappings must stay in step. The items list is
 * the only state. updateEventDetails and updateEventLiveGraph fill a single EventItem kept at the
 * top, while updateIncidents replaces every other row.
 */
package com.ixdalix.footballife.adapter.recycler

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixdalix.footballife.databinding.RowItemEventIncidentContainerBinding
import com.ixdalix.footballife.databinding.RowItemIncidentCardBinding
import com.ixdalix.footballife.databinding.RowItemIncidentEventDetailBinding
import com.ixdalix.footballife.databinding.RowItemIncidentGoalBinding
import com.ixdalix.footballife.databinding.RowItemIncidentInjuryTimeBinding
import com.ixdalix.footballife.databinding.RowItemIncidentPenaltyShotBinding
import com.ixdalix.footballife.databinding.RowItemIncidentPeriodBinding
import com.ixdalix.footballife.databinding.RowItemIncidentSubstitutionBinding
import com.ixdalix.footballife.databinding.RowItemIncidentVarDecisionBinding
import com.ixdalix.footballife.dto.ss.event.SSEvent
import com.ixdalix.footballife.dto.ss.event.SSEventGraph
import com.ixdalix.footballife.dto.ss.incident.BaseIncidentRecyclerViewItem

class BaseIncidentRecyclerAdapter : RecyclerView.Adapter<BaseIncidentRecyclerViewHolder>() {

    companion object {

        /**
         * View type codes that getItemViewType returns and onCreateViewHolder reads back. Only
         * their distinctness matters, since each code must pick exactly one holder class.
         */
        const val ITEM_TYPE_EVENT_INCIDENT_CONTAINER = 99
        const val ITEM_TYPE_EVENT = 100
        const val ITEM_TYPE_GOAL = 1
        const val ITEM_TYPE_CARD = 2
        const val ITEM_TYPE_INJURY_TIME = 3
        const val ITEM_TYPE_SUBSTITUTION = 4
        const val ITEM_TYPE_PENALTY_SHOT = 5
        const val ITEM_TYPE_PERIOD = 6
        const val ITEM_TYPE_VAR_DECISION = 7
    }

    /**
     * Assigning a new list stores that same list object, with no copy, and redraws everything. The
     * update methods below change the list in place, which skips this setter, so each sends its
     * own notify call.
     */
    var items: MutableList<BaseIncidentRecyclerViewItem> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Runs only for codes from getItemViewType. Each branch inflates its row layout with parent
     * but does not attach it, because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseIncidentRecyclerViewHolder {
        return when (viewType) {
            ITEM_TYPE_EVENT_INCIDENT_CONTAINER -> {
                val binding = RowItemEventIncidentContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BaseIncidentRecyclerViewHolder.EventIncidentContainerHolder(binding)
            }

            ITEM_TYPE_EVENT -> {
                val binding = RowItemIncidentEventDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BaseIncidentRecyclerViewHolder.EventHolder(binding)
            }

            ITEM_TYPE_GOAL -> {
                val binding = RowItemIncidentGoalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BaseIncidentRecyclerViewHolder.GoalIncidentHolder(binding)
            }

            ITEM_TYPE_CARD -> {
                val binding = RowItemIncidentCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BaseIncidentRecyclerViewHolder.CardIncidentHolder(binding)
            }

            ITEM_TYPE_INJURY_TIME -> {
                val binding = RowItemIncidentInjuryTimeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BaseIncidentRecyclerViewHolder.InjuryTimeIncidentHolder(binding)
            }

            ITEM_TYPE_SUBSTITUTION -> {
                val binding = RowItemIncidentSubstitutionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BaseIncidentRecyclerViewHolder.SubstitutionIncidentHolder(binding)
            }

            ITEM_TYPE_PENALTY_SHOT -> {
                val binding = RowItemIncidentPenaltyShotBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BaseIncidentRecyclerViewHolder.PenaltyShotIncidentHolder(binding)
            }

            ITEM_TYPE_PERIOD -> {
                val binding = RowItemIncidentPeriodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BaseIncidentRecyclerViewHolder.PeriodIncidentHolder(binding)
            }

            ITEM_TYPE_VAR_DECISION -> {
                val binding = RowItemIncidentVarDecisionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BaseIncidentRecyclerViewHolder.VarDecisionIncidentHolder(binding)
            }

            else -> throw IllegalArgumentException("")
        }
    }

    /**
     * The cast cannot fail while getItemViewType and onCreateViewHolder agree, because the holder
     * was created for this position's type code and so its item is the matching class.
     */
    override fun onBindViewHolder(holder: BaseIncidentRecyclerViewHolder, position: Int) {
        val item = items[position]

        when (holder) {
            is BaseIncidentRecyclerViewHolder.EventHolder -> holder.bind(item as BaseIncidentRecyclerViewItem.EventItem)
            is BaseIncidentRecyclerViewHolder.EventIncidentContainerHolder -> holder.bind(item as BaseIncidentRecyclerViewItem.EventIncidentContainerItem)
            is BaseIncidentRecyclerViewHolder.CardIncidentHolder -> holder.bind(item as BaseIncidentRecyclerViewItem.CardIncidentItem)
            is BaseIncidentRecyclerViewHolder.GoalIncidentHolder -> holder.bind(item as BaseIncidentRecyclerViewItem.GoalIncidentItem)
            is BaseIncidentRecyclerViewHolder.InjuryTimeIncidentHolder -> holder.bind(item as BaseIncidentRecyclerViewItem.InjuryTimeIncidentItem)
            is BaseIncidentRecyclerViewHolder.PenaltyShotIncidentHolder -> holder.bind(item as BaseIncidentRecyclerViewItem.PenaltyShotIncidentItem)
            is BaseIncidentRecyclerViewHolder.PeriodIncidentHolder -> holder.bind(item as BaseIncidentRecyclerViewItem.PeriodIncidentItem)
            is BaseIncidentRecyclerViewHolder.SubstitutionIncidentHolder -> holder.bind(item as BaseIncidentRecyclerViewItem.SubstitutionIncidentItem)
            is BaseIncidentRecyclerViewHolder.VarDecisionIncidentHolder -> holder.bind(item as BaseIncidentRecyclerViewItem.VarDecisionIncidentItem)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        // This when is an expression with no else branch, so it compiles only while it covers
        // every subclass of BaseIncidentRecyclerViewItem; adding an item kind fails here until
        // that kind gets a code.
        return when (item) {
            is BaseIncidentRecyclerViewItem.CardIncidentItem -> ITEM_TYPE_CARD
            is BaseIncidentRecyclerViewItem.EventIncidentContainerItem -> ITEM_TYPE_EVENT_INCIDENT_CONTAINER
            is BaseIncidentRecyclerViewItem.EventItem -> ITEM_TYPE_EVENT
            is BaseIncidentRecyclerViewItem.GoalIncidentItem -> ITEM_TYPE_GOAL
            is BaseIncidentRecyclerViewItem.InjuryTimeIncidentItem -> ITEM_TYPE_INJURY_TIME
            is BaseIncidentRecyclerViewItem.SubstitutionIncidentItem -> ITEM_TYPE_SUBSTITUTION
            is BaseIncidentRecyclerViewItem.PenaltyShotIncidentItem -> ITEM_TYPE_PENALTY_SHOT
            is BaseIncidentRecyclerViewItem.PeriodIncidentItem -> ITEM_TYPE_PERIOD
            is BaseIncidentRecyclerViewItem.VarDecisionIncidentItem -> ITEM_TYPE_VAR_DECISION
        }
    }

    /**
     * Sets the match data on the EventItem, creating it first when absent. For [GoalIncidentItem,
     * CardIncidentItem] it inserts an EventItem at 0, making three rows, then the loop finds it at
     * index 0, stores ssEvent and redraws row 0.
     */
    fun updateEventDetails(ssEvent: SSEvent) {
        // A list without an EventItem, empty or holding incidents that arrived first, gets one at
        // the top.
        if (items.none { it is BaseIncidentRecyclerViewItem.EventItem }) {
            items.add(0, BaseIncidentRecyclerViewItem.EventItem())
            notifyItemInserted(0)
        }

        // The first EventItem found gets the data, wherever it sits, and break stops after it, so
        // at most one row is redrawn.
        for (i in items.indices) {
            if (items[i] is BaseIncidentRecyclerViewItem.EventItem) {
                (items[i] as BaseIncidentRecyclerViewItem.EventItem).ssEvent = ssEvent

                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * updateEventDetails keeps the EventItem first. When the list is empty or does not start with
     * one, the graph is dropped, not stored.
     */
    fun updateEventLiveGraph(ssEventGraph: SSEventGraph) {
        if (items.firstOrNull() !is BaseIncidentRecyclerViewItem.EventItem) {
            return
        }

        (items[0] as BaseIncidentRecyclerViewItem.EventItem).ssEventGraph = ssEventGraph
        // Rebinding row 0 makes EventHolder apply both the stored ssEvent and this graph, as long
        // as each is set.
        notifyItemChanged(0)
    }

    /**
     * Keeps EventItem rows and replaces all others. For example, [EventItem, GoalIncidentItem,
     * CardIncidentItem] with incidents [PeriodIncidentItem] becomes [EventItem,
     * PeriodIncidentItem]. New incidents are appended after the kept rows, so an EventItem at the
     * top stays first.
     */
    fun updateIncidents(incidents: List<BaseIncidentRecyclerViewItem>) {
        if (items.isNotEmpty()) {
            // removeAll drops every element equal to one in the filtered list, which holds only
            // non-EventItem rows, so EventItem rows survive.
            items.removeAll(
                items.filter {
                    it !is BaseIncidentRecyclerViewItem.EventItem
                }
            )
        }

        items.addAll(incidents)
        // A full redraw is sent because the removal and the append shift many positions at once.
        notifyDataSetChanged()
    }
}
