/*
 * Holds score values split into current, display, per-period, normal-time and aggregated figures,
 * any of which may be null; equality compares all six.
 */
package com.ixdalix.footballife.dto.ss.event

data class SSScore(
    var current: Int?,
    var display: Int?,
    var period1: Int?,
    var period2: Int?,
    var normaltime: Int?,
    var aggregated: Int?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SSScore

        if (current != other.current) return false
        if (display != other.display) return false
        if (period1 != other.period1) return false
        if (period2 != other.period2) return false
        if (normaltime != other.normaltime) return false
        if (aggregated != other.aggregated) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so a null and a zero give the same hash, but equals still
        // tells them apart.
        var result = current ?: 0
        result = 31 * result + (display ?: 0)
        result = 31 * result + (period1 ?: 0)
        result = 31 * result + (period2 ?: 0)
        result = 31 * result + (normaltime ?: 0)
        result = 31 * result + (aggregated ?: 0)
        return result
    }
}
