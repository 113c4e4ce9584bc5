/*
 * Holds the row view holders for the incident list, one subclass per row kind. Each subclass keeps
 * the generated binding of its own layout, and its bind passes the fields of one item into the
 * single custom view in that layout; nothing else is stored. The adapter chooses the subclass from
 * the item's type code and casts the item to match before calling bind.
 */
package com.ixdalix.footballife.adapter.recycler

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.ixdalix.footballife.databinding.RowItemEventIncidentContainerBinding
import com.ixdalix.footballife.databinding.RowItemIncidentCardBinding
import com.ixdalix.footballife.databinding.RowItemIncidentEventDetailBinding
import com.ixdalix.footballife.databinding.RowItemIncidentGoalBinding
import com.ixdalix.footballife.databinding.RowItemIncidentInjuryTimeBinding
import com.ixdalix.footballife.databinding.RowItemIncidentPenaltyShotBinding
import com.ixdalix.footballife.databinding.RowItemIncidentPeriodBinding
import com.ixdalix.footballife.databinding.RowItemIncidentSubstitutionBinding
import com.ixdalix.footballife.databinding.RowItemIncidentVarDecisionBinding
import com.ixdalix.footballife.dto.ss.incident.BaseIncidentRecyclerViewItem

/**
 * Being sealed, the holder kinds are fixed to those declared here, and the root of the binding
 * becomes the row's itemView.
 */
sealed class BaseIncidentRecyclerViewHolder(
    binding: ViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    val TAG = "BaseIncidentRecyclerViewHolder"

    class EventIncidentContainerHolder(
        private val binding: RowItemEventIncidentContainerBinding
    ) : BaseIncidentRecyclerViewHolder(binding) {

        /**
         * Hands the item's whole incidents list to the container view in a single call.
         */
        fun bind(eventIncidentContainerItem: BaseIncidentRecyclerViewItem.EventIncidentContainerItem) {
            binding.eicdRowEventIncidentContainer.setIncidents(eventIncidentContainerItem.incidents)
        }
    }

    class EventHolder(
        private val binding: RowItemIncidentEventDetailBinding
    ) : BaseIncidentRecyclerViewHolder(binding) {

        /**
         * Each part is applied only when it is set. After updateEventDetails but before
         * updateEventLiveGraph the item has ssEvent but no graph, so only setEvent runs; a null
         * field makes no call at all.
         */
        fun bind(eventItem: BaseIncidentRecyclerViewItem.EventItem) {
            eventItem.ssEvent?.also {
                binding.mtnevRowEventDetail.setEvent(it)
            }

            eventItem.ssEventGraph?.also {
                binding.mtnevRowEventDetail.loadLiveGraph(it)
            }
        }
    }

    class GoalIncidentHolder(
        private val binding: RowItemIncidentGoalBinding
    ) : BaseIncidentRecyclerViewHolder(binding) {

        /**
         * Like the holders below, this forwards the single incident the item carries to the view
         * in its layout, with one call per bind.
         */
        fun bind(goalIncidentItem: BaseIncidentRecyclerViewItem.GoalIncidentItem) {
            binding.givRowGoalIncident.setGoalIncident(goalIncidentItem.goalIncident)
        }
    }

    class CardIncidentHolder(
        private val binding: RowItemIncidentCardBinding
    ) : BaseIncidentRecyclerViewHolder(binding) {

        fun bind(cardIncidentItem: BaseIncidentRecyclerViewItem.CardIncidentItem) {
            binding.civRowCardIncident.setCardIncident(cardIncidentItem.cardIncident)
        }
    }

    class InjuryTimeIncidentHolder(
        private val binding: RowItemIncidentInjuryTimeBinding
    ) : BaseIncidentRecyclerViewHolder(binding) {

        /**
         * The same pattern applies to injury time rows: no null check is made here, so the item's
         * injuryTimeIncident reaches the view as it is.
         */
        fun bind(injuryTimeIncidentItem: BaseIncidentRecyclerViewItem.InjuryTimeIncidentItem) {
            binding.itivRowInjuryTimeIncident.setInjuryTimeIncident(injuryTimeIncidentItem.injuryTimeIncident)
        }
    }

    class SubstitutionIncidentHolder(
        private val binding: RowItemIncidentSubstitutionBinding
    ) : BaseIncidentRecyclerViewHolder(binding) {

        fun bind(substitutionIncidentItem: BaseIncidentRecyclerViewItem.SubstitutionIncidentItem) {
            binding.sivRowSubstitutionIncident.setSubstitutionIncident(substitutionIncidentItem.substitutionIncident)
        }
    }

    class PenaltyShotIncidentHolder(
        private val binding: RowItemIncidentPenaltyShotBinding
    ) : BaseIncidentRecyclerViewHolder(binding) {

        fun bind(penaltyShotIncidentItem: BaseIncidentRecyclerViewItem.PenaltyShotIncidentItem) {
            binding.psivRowPenaltyShotIncident.setPenaltyShotIncident(penaltyShotIncidentItem.penaltyShotIncident)
        }
    }

    class PeriodIncidentHolder(
        private val binding: RowItemIncidentPeriodBinding
    ) : BaseIncidentRecyclerViewHolder(binding) {

        fun bind(periodIncidentItem: BaseIncidentRecyclerViewItem.PeriodIncidentItem) {
            // The item's periodIncident goes straight to the view, and none of its fields are
            // checked here.
            binding.pivRowInjuryPeriodIncident.setPeriodIncident(periodIncidentItem.periodIncident)
        }
    }

    class VarDecisionIncidentHolder(
        private val binding: RowItemIncidentVarDecisionBinding
    ) : BaseIncidentRecyclerViewHolder(binding) {

        /**
         * The item's varDecisionIncident is passed unchanged to its view, which ends the list of
         * row kinds this adapter can draw.
         */
        fun bind(varDecisionIncidentItem: BaseIncidentRecyclerViewItem.VarDecisionIncidentItem) {
            binding.vdivRowVarDecisionIncident.setVarDecisionIncident(varDecisionIncidentItem.varDecisionIncident)
        }
    }
}
