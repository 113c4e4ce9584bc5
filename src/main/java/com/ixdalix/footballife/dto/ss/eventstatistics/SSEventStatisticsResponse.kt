/*
 * Top of the response chain: periods hold groups, and groups hold items.
 */
package com.ixdalix.footballife.dto.ss.eventstatistics

data class SSEventStatisticsResponse(var statistics: List<SSEventStatisticsPeriod>?) {
}
