/*
 * Names one statistics group and holds its items, a list that may be null.
 */
package com.ixdalix.footballife.dto.ss.eventstatistics

data class SSEventStatisticsGroup(var groupName: String, var statisticsItems: List<SSEventStatisticsItem>?) {
}
