package com.ixdalix.footballife.adapter.recycler

import com.ixdalix.footballife.dto.ss.event.SSEvent
import com.ixdalix.footballife.util.enums.EventH2HItemType

/**
 * One row of the head-to-head list: a tournament header (tournamentName), a past meeting (ssEvent)
 * or the bottom info row; eventH2HItemType tells which field is set.
 */
data class EventH2HItem(
    val tournamentName: String? = null,
    val ssEvent: SSEvent? = null,
    val eventH2HItemType: EventH2HItemType
)
