package com.ixdalix.footballife.dto.ss.event

/**
 * events is null when the payload lacks it; the live-scores view model replaces it with the
 * date-filtered list.
 */
data class SSEventListResponse(
    var events: List<SSEvent>?
)
