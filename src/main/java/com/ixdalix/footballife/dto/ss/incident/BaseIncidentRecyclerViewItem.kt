package com.ixdalix.footballife.dto.ss.incident

import com.ixdalix.footballife.dto.ss.event.SSEvent
import com.ixdalix.footballife.dto.ss.event.SSEventGraph

/**
 * This is base RecyclerView item for Incidents.
 * RecyclerView items hold SSEvent, SSEventGraph data or a single Incident.
 *
 * Root class [BaseIncidentRecyclerViewItem]
 * ⌊- class [EventItem] takes both [SSEvent] and [SSEventGraph].
 * ⌊- class [EventIncidentContainerItem] takes a list of [BaseIncidentRecyclerViewItem].
 * ⌊- class [CardIncidentItem] takes a [CardIncident].
 * ⌊- class [GoalIncidentItem] takes a [GoalIncident].
 * ⌊- class [PeriodIncidentItem] takes a [PeriodIncident].
 * ⌊- class [PenaltyShotIncidentItem] takes a [PenaltyShotIncident].
 * ⌊- class [SubstitutionIncidentItem] takes a [SubstitutionIncident].
 * ⌊- class [InjuryTimeIncidentItem] takes an [InjuryTimeIncident].
 * ⌊- class [VarDecisionIncidentItem] takes a [VarDecisionIncident].
 */
sealed class BaseIncidentRecyclerViewItem {

    /**
     * Both fields are nullable and mutable, so the event and its graph can be set at different
     * times on the same item.
     */
    data class EventItem(
        var ssEvent: SSEvent? = null,
        var ssEventGraph: SSEventGraph? = null
    ) : BaseIncidentRecyclerViewItem()

    /**
     * Groups several incident items into one row; it may hold any subclass, including another
     * container.
     */
    data class EventIncidentContainerItem(
        val incidents: List<BaseIncidentRecyclerViewItem>
    ) : BaseIncidentRecyclerViewItem()

    /**
     * Each single-incident item wraps exactly one non-null incident, so a type check on the item
     * tells which incident type it holds.
     */
    data class CardIncidentItem(val cardIncident: CardIncident) : BaseIncidentRecyclerViewItem()

    data class GoalIncidentItem(val goalIncident: GoalIncident) : BaseIncidentRecyclerViewItem()

    data class PeriodIncidentItem(val periodIncident: PeriodIncident) : BaseIncidentRecyclerViewItem()

    data class PenaltyShotIncidentItem(val penaltyShotIncident: PenaltyShotIncident) : BaseIncidentRecyclerViewItem()

    data class SubstitutionIncidentItem(val substitutionIncident: SubstitutionIncident) : BaseIncidentRecyclerViewItem()

    data class InjuryTimeIncidentItem(val injuryTimeIncident: InjuryTimeIncident) : BaseIncidentRecyclerViewItem()

    data class VarDecisionIncidentItem(val varDecisionIncident: VarDecisionIncident) : BaseIncidentRecyclerViewItem()
}
