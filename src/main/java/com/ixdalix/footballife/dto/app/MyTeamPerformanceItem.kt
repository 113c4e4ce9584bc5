package com.ixdalix.footballife.dto.app

// Maps the result key to a single entry of event name to score.
data class MyTeamPerformanceItem(val item: Map<String, Map<String, String>>) {

    /**
     * Only the first key counts and must parse as an integer, else this throws; an empty map also
     * throws.
     */
    val result get() = this.item.keys.first().toInt()

    /**
     * The inner map's first key is the event name; a missing entry gives "".
     */
    val eventName: String get() = this.item[this.result.toString()]?.keys?.first() ?: ""

    val eventScore: String get() = this.item[this.result.toString()]?.get(eventName) ?: ""
}
