/*
 * Holds an optional previous event and an optional next event, with equality and hashing over
 * both, so two responses that both lack both events are equal.
 */
package com.ixdalix.footballife.dto.ss.event

data class SSNearEventsResponse(
    var previousEvent: SSEvent? = null,
    var nextEvent: SSEvent? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SSNearEventsResponse

        if (previousEvent != other.previousEvent) return false
        if (nextEvent != other.nextEvent) return false

        return true
    }

    override fun hashCode(): Int {
        // A null event adds 0 to the hash, so missing events still hash the same way each time.
        var result = previousEvent?.hashCode() ?: 0
        result = 31 * result + (nextEvent?.hashCode() ?: 0)
        return result
    }
}
