package com.ixdalix.footballife.adapter.recycler

import com.ixdalix.footballife.dto.ss.event.SSEvent
import com.ixdalix.footballife.util.enums.EventH2HItemType

/**
 * A row of the head-to-head list: a tournament name, a past match, or the closing info row.
 */
data class EventH2HItem(
    val tournamentName: String? = null,
    val ssEvent: SSEvent? = null,
    val eventH2HItemType: EventH2HItemType
)
