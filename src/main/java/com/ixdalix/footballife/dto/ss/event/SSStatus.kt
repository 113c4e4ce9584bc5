/*
 * Carries a numeric status code with its description and type text, and names the known status
 * words as constants; equality and hashing use all three fields.
 */
package com.ixdalix.footballife.dto.ss.event

data class SSStatus(
    var code: Int,
    var description: String,
    var type: String
) {
    /**
     * Ten status words, all lowercase with no separators, for example "inprogress" and
     * "notstarted".
     */
    companion object {
        const val STATUS_POSTPONED = "postponed"
        const val STATUS_CANCELED = "canceled"
        const val STATUS_IN_PROGRESS = "inprogress"
        const val STATUS_SUSPENDED = "suspended"
        const val STATUS_INTERRUPTED = "interrupted"
        const val STATUS_WILL_CONTINUE = "willcontinue"
        const val STATUS_FINISHED = "finished"
        const val STATUS_PRELIMINARY = "preliminary"
        const val STATUS_DELAYED = "delayed"
        const val STATUS_NOT_STARTED = "notstarted"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SSStatus

        if (code != other.code) return false
        if (description != other.description) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // code seeds the hash before both strings, which are non-null and so need no null
        // fallback.
        var result = code
        result = 31 * result + description.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }
}
