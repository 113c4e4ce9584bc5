/*
 * Holds the season list and treats its first entry as current; first() throws if the list is
 * empty.
 */
package com.ixdalix.footballife.dto.ss.season

data class SSSeasonsResponse(
    var seasons: List<SSSeason>
) {
    val current: SSSeason get() {
        return seasons.first()
    }
}
