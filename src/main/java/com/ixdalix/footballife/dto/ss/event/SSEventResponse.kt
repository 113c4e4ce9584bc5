package com.ixdalix.footballife.dto.ss.event

/**
 * event is null when the JSON has no "event" key.
 */
data class SSEventResponse(
    var event: SSEvent?
)
