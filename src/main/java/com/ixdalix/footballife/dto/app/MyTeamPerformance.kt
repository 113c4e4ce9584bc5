/*
 * Maps each raw performance map to a MyTeamPerformanceItem; a null list gives null items.
 */
package com.ixdalix.footballife.dto.app

data class MyTeamPerformance(
    var performance: List<Map<String, Map<String, String>>>?
) {
    val items get() = this.performance?.map { MyTeamPerformanceItem(it) }
}
