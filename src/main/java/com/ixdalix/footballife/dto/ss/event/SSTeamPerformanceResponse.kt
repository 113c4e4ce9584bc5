/*
 * Pairs an optional list of events with an optional map from string keys to double points;
 * equality needs the same events in the same order and the same map entries in any order.
 */
package com.ixdalix.footballife.dto.ss.event

data class SSTeamPerformanceResponse(
    var events: List<SSEvent>? = null,
    var points: Map<String, Double>? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SSTeamPerformanceResponse

        if (events != other.events) return false
        if (points != other.points) return false

        return true
    }

    override fun hashCode(): Int {
        var result = events?.hashCode() ?: 0
        result = 31 * result + (points?.hashCode() ?: 0)
        return result
    }
}
