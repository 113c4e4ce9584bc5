package com.ixdalix.footballife.dto.ss.category

import com.ixdalix.footballife.dto.ss.event.SSEvent

/**
 * One category of the day's live-scores list. events and isEventsLoading are not sent by the
 * server; the screen fills them when the category is expanded.
 */
data class SSLiveEventCategory(
    var category: SSCategory,
    var totalEvents: Int,
    var uniqueTournamentIds: List<Int>?
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; copy resets it to
     * null.
     */
    var events: List<SSEvent>? = null
    var isEventsLoading: Boolean = false
}
