/*
 * Top-level wrapper carrying a list of standings tables.
 */
package com.ixdalix.footballife.dto.ss.standings

data class SSStandingsResponse(
    var standings: List<SSStandings>
)
