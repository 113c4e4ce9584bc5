/*
 * Value holder for one graph point, pairing a minute offset with an integer value; equality and
 * hashing cover both fields.
 */
package com.ixdalix.footballife.dto.ss.event

data class SSGraphPoint(
        var minute: Float,
        var value: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SSGraphPoint

        // Minutes match only when compareTo returns zero.
        if (minute.compareTo(other.minute) != 0) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = minute.hashCode()
        result = 31 * result + value
        return result
    }
}
