/*
 * One match period's statistics, made of named groups in a list that may be null.
 */
package com.ixdalix.footballife.dto.ss.eventstatistics

data class SSEventStatisticsPeriod(var period: String, var groups: List<SSEventStatisticsGroup>?) {
}
