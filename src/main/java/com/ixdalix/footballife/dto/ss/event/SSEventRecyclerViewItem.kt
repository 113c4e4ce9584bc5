package com.ixdalix.footballife.dto.ss.event

/**
 * Rows of the fixture lists: a match, or the title of the tournament whose matches follow.
 */
sealed class SSEventRecyclerViewItem {
    /**
     * The class is sealed, so a `when` over the rows only needs these two cases.
     */
    data class EventItem(val ssEvent: SSEvent) : SSEventRecyclerViewItem()

    data class TournamentTitle(val title: String) : SSEventRecyclerViewItem()
}
