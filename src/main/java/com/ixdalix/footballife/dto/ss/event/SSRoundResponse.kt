/*
 * Pairs the current round with the list of rounds, comparing and hashing both, so two responses
 * are equal only when their lists match element by element in the same order.
 */
package com.ixdalix.footballife.dto.ss.event

data class SSRoundResponse(
    var currentRound: SSRoundInfo?,
    var rounds: List<SSRoundInfo>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SSRoundResponse

        if (currentRound != other.currentRound) return false
        if (rounds != other.rounds) return false

        return true
    }

    override fun hashCode(): Int {
        var result = currentRound?.hashCode() ?: 0
        result = 31 * result + (rounds?.hashCode() ?: 0)
        return result
    }
}
